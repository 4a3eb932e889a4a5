package com.e1c.chassis.config.internal.yaml;

import java.nio.file.Path;

/**
 * Holds the root folder shared by file layouts; subclasses build each file name under it.
 */
abstract class AbstractFileLayout implements IFileLayout {
  /**
   * Суффикс файла с новой версией конфигурации.
   */
  protected static final String NEW_CONFIG_FILE_SUFFIX = ".new";

  /**
   * Корневая папка конфигураций.
   */
  private final Path rootFolder;

  AbstractFileLayout(Path rootFolder) {
    this.rootFolder = rootFolder;
  }

  public Path getRootFolder() {
    return rootFolder;
  }
}
