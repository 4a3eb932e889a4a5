package com.e1c.chassis.config.internal.yaml;

import java.nio.file.Path;

/**
 * Maps a configuration name to its current file and to its pending new file.
 */
public interface IFileLayout {

  /**
   * Получает путь к файлу.
   *
   * @param configName имя файла
   * @return путь к файлу.
   */
  Path getConfigFile(String configName);

  /**
   * Получает путь к новому файлу.
   *
   * @param configName имя файла
   * @return путь к новому файлу.
   */
  Path getNewConfigFile(String configName);
}
