/*
 * Maps a config name to YAML file paths under the root folder. For the name server, the main file
 * is root/server.yml and the pending save file is root/server.yml.new.
 */
package com.e1c.chassis.config.internal.yaml;

import java.nio.file.Path;

public class YamlFileLayout extends AbstractFileLayout implements IFileLayout {

  /**
   * Расширение файла конфигурации.
   */
  private static final String YML_CONFIG_FILE_SUFFIX = ".yml";

  public YamlFileLayout(Path rootFolder) {
    super(rootFolder);
  }

  @Override
  public Path getConfigFile(String configName) {
    return getRootFolder().resolve(configName + YML_CONFIG_FILE_SUFFIX);
  }

  @Override
  public Path getNewConfigFile(String configName) {
    return getRootFolder().resolve(configName + YML_CONFIG_FILE_SUFFIX + NEW_CONFIG_FILE_SUFFIX);
  }

}
