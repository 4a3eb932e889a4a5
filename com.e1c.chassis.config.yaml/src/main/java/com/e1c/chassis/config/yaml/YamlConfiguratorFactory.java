/*
 * Builds configurators for named configuration classes, backed by YAML files under one folder. The
 * constructor stores the folder and then wraps it in a YamlFileLayout inside a creating delegate.
 * getConfigurator checks its arguments and forwards to that delegate. The folder must be assigned
 * before the delegate is built, because newYamlFileLayout reads that field.
 */
package com.e1c.chassis.config.yaml;

import static com.e1c.chassis.gears.base.GearsPreconditions.checkArgument;

import com.e1c.annotations.Nonnull;
import com.e1c.chassis.config.ConfigException;
import com.e1c.chassis.config.IConfigurator;
import com.e1c.chassis.config.IConfiguratorFactory;
import com.e1c.chassis.config.internal.yaml.IConfiguratorFactoryDelegate;
import com.e1c.chassis.config.internal.yaml.YamlCreatingConfiguratorFactoryDelegate;
import com.e1c.chassis.config.internal.yaml.YamlFileLayout;

import java.nio.file.Path;

public final class YamlConfiguratorFactory implements IConfiguratorFactory
{
  private IConfiguratorFactoryDelegate yamlDelegate;
  private Path configFolder;


  public YamlConfiguratorFactory(@Nonnull Path configFolder)
  {
    checkArgument(configFolder != null, "configFolder must not be null");

    this.configFolder = configFolder;

    // The delegate is built once per factory, so every getConfigurator call shares the same
    // delegate and layout.
    yamlDelegate = newYamlConfiguratorFactoryDelegate();
  }


  public <C> IConfigurator<C> getConfigurator(@Nonnull String configName, @Nonnull Class<C> configClass) throws ConfigException
  {
    checkArgument(configName != null, "configName must not be null");
    checkArgument(configClass != null, "configClass must not be null");

    // Any ConfigException thrown by the delegate passes straight to the caller.
    return yamlDelegate.getConfigurator(configName, configClass);
  }


  private IConfiguratorFactoryDelegate newYamlConfiguratorFactoryDelegate()
  {
    YamlFileLayout layout = newYamlFileLayout();
    return new YamlCreatingConfiguratorFactoryDelegate(layout);
  }


  private YamlFileLayout newYamlFileLayout()
  {
    return new YamlFileLayout(configFolder);
  }
}
