/*
 * Checked exception for a configuration that breaks its schema, with a message only.
 */
package com.e1c.chassis.config.schema;

/**
 * Конфигурация не соответствует схеме.
 */
public class ConfigValidationException extends TypedConfigException {

  public ConfigValidationException(String message) {
    super(message);
  }
}
