/*
 * Reads and writes one named configuration as a YAML file located by the file layout, using two
 * files when saving. A save writes the full new content to the .new file, closes it, then deletes
 * the main file and renames .new into its place. The recover method settles whatever state an
 * interrupted save left and is run before first use. Loading parses the main file through a
 * schema-aware YamlConfigPersister and turns a missing file into ConfigNotFoundException.
 */
package com.e1c.chassis.config.internal.yaml;

import com.e1c.chassis.config.ConfigException;
import com.e1c.chassis.config.ConfigNotFoundException;
import com.e1c.chassis.config.schema.IConfigPersister;
import com.e1c.chassis.config.schema.ISchema;
import com.e1c.chassis.config.schema.TypedConfigException;
import com.e1c.chassis.config.schema.yaml.YamlConfigPersister;
import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class YamlPersister<C> implements IPersister<C> {

  /** Журнал. */
  private static final Logger LOGGER = LoggerFactory.getLogger(YamlPersister.class);

  /**
   * Layout.
   */
  private final IFileLayout layout;

  /**
   * Имя конфигурации.
   */
  private final String configName;

  /**
   * Тип конфигурации.
   */
  private final Class<C> configClass;

  /**
   * Схема конфигурации.
   */
  private final ISchema schema;


  YamlPersister(IFileLayout layout, String configName, Class<C> configClass, ISchema schema) {
    this.layout = layout;
    this.configName = configName;
    this.configClass = configClass;
    this.schema = schema;
  }

  @Override
  public C load() throws ConfigNotFoundException, ConfigException {
    Path configFile = this.layout.getConfigFile(this.configName);

    LOGGER.debug("Loading config, path: {}...", configFile);

    IConfigPersister<C> persister = new YamlConfigPersister<>(this.schema);

    try (InputStream in = Files.newInputStream(configFile)) {
      // loadAndUpdate parses the stream against the schema into an instance of the config class.
      C config = persister.loadAndUpdate(in, this.configClass);
      LOGGER.info(IMessagesList.Messages.configLoadedSuccessfully(configFile));
      return config;
    }
    catch (NoSuchFileException e) {
      // NoSuchFileException is a subclass of IOException, so it must be caught before the general
      // clause below to be reported as not-found.
      throw new ConfigNotFoundException(IMessagesList.Messages.config_file_does_not_exist__0(configFile), e);
    }
    catch (IOException | TypedConfigException e) {
      throw new ConfigException(IMessagesList.Messages.config_load_error_path__0(configFile), e);
    }
  }

  @Override
  public void recover() throws ConfigException {
    Path file = this.layout.getConfigFile(this.configName);

    LOGGER.debug("Recovering config, path: {}...", file);

    // Проверяем наличие файла конфигурации настроек.
    Path newFile = this.layout.getNewConfigFile(this.configName);
    // Both files present means a save stopped before the old main file was deleted, so the
    // previous main file is kept and the .new copy is discarded. A main file without .new needs
    // nothing.
    if (Files.exists(file)) {
      if (Files.exists(newFile)) {
        try {
          Files.delete(newFile);
          LOGGER.debug("Config is recovered, path: {}.", file);
        }
        catch (IOException e) {
          throw new ConfigException(IMessagesList.Messages.failed_to_delete_file__0(newFile));
        }
      }
    }
    else {
      // Main file missing with .new present means a save stopped after the delete, so .new is
      // renamed to become the main file. If neither exists nothing changes, and load later reports
      // ConfigNotFoundException.
      if (Files.exists(newFile)) {
        try {
          Files.move(newFile, file);
          LOGGER.debug("Config is recovered, path: {}.", file);
        }
        catch (IOException e) {
          throw new ConfigException(IMessagesList.Messages.failed_to_rename_file__0__to_file__1(newFile, file));
        }
      }
    }

    LOGGER.debug("Recovery is not neccessary for config {} .", file);
  }

  @Override
  public void save(C config) throws ConfigException {
    Path file = this.layout.getConfigFile(this.configName);

    // Определяем путь к временному файлу конфигурации.
    Path newFile = this.layout.getNewConfigFile(this.configName);

    LOGGER.debug("Saving config, path: {}...", file);

    // Сохраняем конфигурацию настроек во временный файл.
    try (OutputStream out = Files.newOutputStream(newFile)) {
      IConfigPersister<C> persister = new YamlConfigPersister<>(this.schema);

      // When a main file exists, it is read as input together with the new config. Otherwise the
      // config is written from scratch.
      if (Files.exists(file)) {
        try (InputStream in = Files.newInputStream(file)) {
          persister.save(in, config, out);
        }
      }
      else {
        persister.save(config, out);
      }
    }
    catch (IOException | TypedConfigException e) {
      throw new ConfigException(IMessagesList.Messages.config_save_error_path__0(file), e);
    }

    // Пытаемся удалить предыдущее состояние файла конфигурации.
    if (Files.exists(file)) {
      try {
        Files.delete(file);
      }
      catch (IOException e) {
        throw new ConfigException(IMessagesList.Messages.failed_to_delete_file__0(file));
      }
    }

    // Переименовываем временный файл в файл конфигурации.
    try {
      Files.move(newFile, file);
    }
    catch (IOException e) {
      // Если не удалось, то состояние файла конфигурации не определено и лучше завершиться с ошибкой.
      throw new ConfigException(IMessagesList.Messages.failed_to_rename_file__0__to_file__1(newFile, file));
    }

    LOGGER.info(IMessagesList.Messages.configSavedSuccessfully(file));
  }

  @Localizable
  interface IMessagesList {
    IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

    @DefaultString("Config file {0} does not exist.")
    String config_file_does_not_exist__0(Path configFile);

    @DefaultString("Failed to delete file {0}.")
    String failed_to_delete_file__0(Path file);

    @DefaultString("Config load error, path: {0}.")
    String config_load_error_path__0(Path path);

    @DefaultString("Config save error, path: {0}.")
    String config_save_error_path__0(Path path);

    @DefaultString("Failed to rename file {0} to file {1}.")
    String failed_to_rename_file__0__to_file__1(Path sourceFile, Path targetFile);

    @DefaultString("Config is saved successfully, path: {0}.")
    String configSavedSuccessfully(Path file);

    @DefaultString("Config is loaded successfully, path: {0}.")
    String configLoadedSuccessfully(Path file);
  }
}
