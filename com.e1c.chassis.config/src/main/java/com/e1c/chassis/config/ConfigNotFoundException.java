/*
 * ConfigException for a missing configuration, always constructed with a cause argument.
 */
package com.e1c.chassis.config;

/**
 * Конфигурация не найдена.
 */
public class ConfigNotFoundException extends ConfigException {

  public ConfigNotFoundException(String message, Throwable cause) {
    super(message, cause);
  }
}
