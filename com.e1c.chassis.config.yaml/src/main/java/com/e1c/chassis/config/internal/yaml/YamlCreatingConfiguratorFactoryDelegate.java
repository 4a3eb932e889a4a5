/*
 * Builds a new YamlConfigurator on every request. It finds the schema resource next to the config
 * class, then loads and validates that schema. It then creates a YamlPersister over the shared
 * file layout and runs its recovery step, so leftovers of an interrupted save are settled before
 * the first read. Finally it wraps everything with security keyed by the config name. Nothing is
 * cached here, so each call yields a separate configurator with its own in-memory state and
 * version.
 */
package com.e1c.chassis.config.internal.yaml;

import com.e1c.chassis.config.ConfigException;
import com.e1c.chassis.config.schema.ISchema;
import com.e1c.chassis.config.schema.ISchemaLoader;
import com.e1c.chassis.config.schema.ISchemaValidator;
import com.e1c.chassis.config.schema.TypedConfigException;
import com.e1c.chassis.config.schema.yaml.YamlSchemaLoader;
import com.e1c.chassis.config.schema.yaml.YamlSchemaValidator;
import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

import java.io.IOException;
import java.io.InputStream;

public class YamlCreatingConfiguratorFactoryDelegate implements IConfiguratorFactoryDelegate {

  /** Layout. */
  private YamlFileLayout layout;

  /** Суффикс файла схемы конфигурации. */
  private static final String YAML_SCHEMA_SUFFIX = ".schema.yml";

  /**
   * Конструктор.
   *
   * @param layout layout
   */
  public YamlCreatingConfiguratorFactoryDelegate(YamlFileLayout layout) {
    this.layout = layout;
  }

  @Override
  public <C> IConfiguratorInternal<C> getConfigurator(String configName, Class<C> configClass)
      throws ConfigException {
    return getYamlConfigurator(configName, configClass);
  }

  protected <C> IConfiguratorInternal<C> getYamlConfigurator(String configName, Class<C> configClass)
      throws ConfigException {
    try {
      ISchemaLoader schemaLoader = new YamlSchemaLoader();
      // Example: for a class named ServerConfig the resource looked up is ServerConfig.schema.yml.
      // Class.getResourceAsStream resolves it relative to that class's package.
      String schemaFileName = configClass.getSimpleName() + YAML_SCHEMA_SUFFIX;
      try (InputStream in = configClass.getResourceAsStream(schemaFileName)) {
        if (in == null) {
          String message =
              IMessagesList.Messages.schema__0__is_not_found_in_package__1(schemaFileName, configClass.getPackage().getName());
          throw new ConfigException(message);
        }

        ISchema schema = schemaLoader.loadSchema(in);

        ISchemaValidator schemaValidator = new YamlSchemaValidator();
        schemaValidator.validate(schema);

        IPersister<C> persister = new YamlPersister<C>(
            this.layout, configName, configClass, schema);
        // Recovery runs before any load, so a leftover .new file is discarded or promoted before
        // the configurator reads the main file.
        persister.recover();

        ISecurity security = new Security(configName);
        return new YamlConfigurator<C>(security, configClass, schema, persister);
      }
    }
    catch (IOException | TypedConfigException e) {
      String message = IMessagesList.Messages.failed_to_get_config(configName);
      throw new ConfigException(message, e);
    }
  }

  @Localizable
  interface IMessagesList {
    IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

    @DefaultString("Schema {0} is not found in package {1}.")
    String schema__0__is_not_found_in_package__1(String schemaName, String packageName);

    @DefaultString("Failed to get config \"{0}\".")
    String failed_to_get_config(String configName);
  }
}
