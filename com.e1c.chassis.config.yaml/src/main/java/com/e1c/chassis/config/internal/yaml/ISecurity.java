package com.e1c.chassis.config.internal.yaml;

/**
 * Permission checks for reading and for changing settings; both report denial with
 * SecurityException.
 */
interface ISecurity {

  /**
   * Проверить разрешение на чтение настроек.
   *
   * @throws SecurityException если доступ запрещён.
   */
  void checkGetPermission() throws SecurityException;

  /**
   * Проверить разрешение на изменение настроек.
   *
   * @throws SecurityException если доступ запрещён.
   */
  void checkSetPermission() throws SecurityException;
}
