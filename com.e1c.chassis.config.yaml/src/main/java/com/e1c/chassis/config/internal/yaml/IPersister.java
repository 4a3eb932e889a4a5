package com.e1c.chassis.config.internal.yaml;

import com.e1c.chassis.config.ConfigException;
import com.e1c.chassis.config.ConfigNotFoundException;

/**
 * Loads, recovers and saves one configuration. A missing source is reported as
 * ConfigNotFoundException, so callers can tell it apart from other read failures.
 */
interface IPersister<C> {

  /**
   * Загрузить конфигурацию из источника.
   *
   * @return загруженная конфигурация.
   * @throws ConfigNotFoundException в случае если файл конфигурации не существует, например.
   * @throws ConfigException         в случае других ошибок чтения из источника.
   */
  C load() throws ConfigNotFoundException, ConfigException;

  /**
   * Восстановить конфигурацию при необходимости.
   *
   * @throws ConfigException в случае ошибки восстановления.
   */
  void recover() throws ConfigException;

  /**
   * Сохранить конфигурацию в источник.
   *
   * @param config конфигурация.
   * @throws ConfigException в случае ошибки сохранения.
   */
  void save(C config) throws ConfigException;
}
