/*
 * Unchecked ConfigException for a configuration that fails its schema, optionally wrapping a
 * cause.
 */
package com.e1c.chassis.config;

/** Конфигурация не соответствует своей схеме. */
public class InvalidConfigException extends ConfigException {

  public InvalidConfigException(String message) {
    super(message);
  }

  public InvalidConfigException(String message, Throwable cause) {
    super(message, cause);
  }
}
