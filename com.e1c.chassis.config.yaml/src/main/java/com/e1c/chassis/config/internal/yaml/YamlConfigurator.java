/*
 * Holds one YAML-backed configuration in memory, loading it lazily through the persister on first
 * read and validating it against the schema. On write it validates the new config, saves it
 * through the persister and replaces the cache. Reads check the get permission and writes check
 * the set permission through ISecurity. The cached config and its version counter are guarded by
 * the instance monitor, and each successful save increments the version so callers can poll
 * getConfigIfVersionChanged. Every read hands out a copy made by YamlConfigCopier rather than the
 * cached instance.
 */
package com.e1c.chassis.config.internal.yaml;

import com.e1c.annotations.Nonnull;
import com.e1c.chassis.config.ConfigException;
import com.e1c.chassis.config.InvalidConfigException;
import com.e1c.chassis.config.VersionedConfig;
import com.e1c.chassis.config.schema.ConfigValidationException;
import com.e1c.chassis.config.schema.IConfigJavaBeanFactory;
import com.e1c.chassis.config.schema.IConfigValidator;
import com.e1c.chassis.config.schema.ISchema;
import com.e1c.chassis.config.schema.JavaBeanCreationException;
import com.e1c.chassis.config.schema.TypedConfigException;
import com.e1c.chassis.config.schema.yaml.YamlConfigCopier;
import com.e1c.chassis.config.schema.yaml.YamlConfigJavaBeanFactory;
import com.e1c.chassis.config.schema.yaml.YamlConfigValidator;
import com.e1c.chassis.gears.base.GearsPreconditions;
import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

import java.util.Optional;

class YamlConfigurator<C> implements IConfiguratorInternal<C> {

  /**
   * Security-провайдер для настроек.
   */
  private final ISecurity security;

  /**
   * Механизм сохранения настроек.
   */
  private final IPersister<C> persister;

  /**
   * Тип конфигурации.
   */
  private final Class<C> configClass;

  /**
   * Схема конфигурации.
   */
  private final ISchema schema;

  /**
   * Провайдер для java-бинов конфигурации.
   */
  private final IConfigJavaBeanFactory javaBeanFactory;

  /**
   * Конфигурация.
   */
  private C config;

  /**
   * Версия конфигурации. Увеличивается на единицу при каждом сохранении конфигурации.
   */
  private long version = 0;

  YamlConfigurator(ISecurity security, Class<C> configClass, ISchema schema, IPersister<C> persister) {
    this.security = security;
    this.configClass = configClass;
    this.schema = schema;
    this.persister = persister;
    // The bean factory is built once from the same schema that validation uses.
    this.javaBeanFactory = new YamlConfigJavaBeanFactory(schema);
  }

  @Override
  public Class<C> getConfigClass() {
    return this.configClass;
  }

  @Override
  public C getConfig() {
    return getVersionedConfigInternal().getConfig();
  }

  @Override
  public VersionedConfig<C> getVersionedConfig() {
    return getVersionedConfigInternal();
  }

  @Override
  public Optional<VersionedConfig<C>> getConfigIfVersionChanged(long oldVersion) {
    // Returns empty only when the caller's version equals the current one. Example: a caller
    // holding 3 after two saves gets the config paired with version 5. The nested synchronized
    // block in getVersionedConfigInternal re-enters this same monitor.
    synchronized (this) {
      return (oldVersion == this.version) ? Optional.<VersionedConfig<C>>empty():
          Optional.of(getVersionedConfigInternal());
    }
  }

  @Override
  public void setConfig(C config) throws ConfigException {
    // Permission is checked before validation, so an unauthorized caller gets SecurityException
    // even for an invalid config.
    this.security.checkSetPermission();
    setYamlConfig(config);
  }

  @Override
  public <J> J createJavaBean(Class<J> clazz) throws ConfigException {
    try {
      return javaBeanFactory.createJavaBean(clazz);
    }
    catch (JavaBeanCreationException e) {
      String message = IMessagesList.Messages.failed_to_create_instance_of_class__0(clazz.getName());
      throw new ConfigException(message, e);
    }
  }

  @Override
  public void validateConfig(C config) throws InvalidConfigException {
    try {
      validateConfigInternal(config);
    }
    catch (ConfigValidationException e) {
      // Only the message is carried into the InvalidConfigException.
      throw new InvalidConfigException(e.getMessage());
    }
  }

  @Override
  public <K> K copyConfig(K config) throws ConfigException {
    GearsPreconditions.checkArgument(config != null, "config must not be null");

    try {
      // Works on any object type K, not only the managed config type C.
      return YamlConfigCopier.copyConfig(config);
    }
    catch (TypedConfigException ex) {
      throw new ConfigException(ex.getMessage(), ex);
    }
  }

  /**
   * Validation runs first, so an invalid config never reaches the persister. Under the lock, the
   * file is written before the cache and version change, so a failing save leaves both of them as
   * they were.
   */
  protected void setYamlConfig(C newConfig) throws ConfigException {
    try {
      validateConfigInternal(newConfig);
    }
    catch (ConfigValidationException e) {
      String message = IMessagesList.Messages.failedSaveConfig();
      throw new InvalidConfigException(message, e);
    }

    synchronized (this) {
      this.persister.save(newConfig);
      this.config = newConfig;
      this.version++;
    }
  }

  /**
   * Checks read permission, then under the lock loads and validates the config on first use and
   * caches it. The version is read in the same block, so the returned config and version belong
   * together. If load or validation throws, the cache stays null and the next read tries loading
   * again.
   */
  private @Nonnull VersionedConfig<C> getVersionedConfigInternal() {
    this.security.checkGetPermission();

    try {
      C localConfig;
      long localVersion;
      synchronized (this) {
        if (this.config == null) {
          C config = this.persister.load();
          validateConfigInternal(config);
          this.config = config;
          localConfig = config;
        }
        else {
          localConfig = this.config;
        }

        localVersion = this.version;
      }

      GearsPreconditions.checkState(localConfig != null, "localConfig is null");

      // The copy is made outside the lock, so the monitor is not held during copying and the
      // caller gets its own instance.
      localConfig = YamlConfigCopier.copyConfig(localConfig);

      return VersionedConfig.of(localConfig, localVersion);
    }
    catch (ConfigValidationException ex) {
      throw new InvalidConfigException(ex.getMessage());
    }
    catch (TypedConfigException ex) {
      throw new ConfigException(IMessagesList.Messages.failedLoadConfig(), ex);
    }
  }

  private void validateConfigInternal(C loadedConfig) throws ConfigValidationException {
    // A new validator is created on each call and checks the config against this configurator's
    // schema.
    IConfigValidator<C> configValidator = new YamlConfigValidator<>();
    configValidator.validateConfig(loadedConfig, this.schema);
  }

  @Localizable
  interface IMessagesList {
    IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

    @DefaultString("Failed to create instance of class {0}.")
    String failed_to_create_instance_of_class__0(String className);

    @DefaultString("Failed to save config.")
    String failedSaveConfig();

    @DefaultString("Failed to load config.")
    String failedLoadConfig();
  }
}
