/*
 * Checked base exception for schema and typed-configuration errors, extended by
 * ConfigValidationException and JavaBeanCreationException.
 */
package com.e1c.chassis.config.schema;

/**
 * Ошибка схемы или типизированной конфигурации.
 */
public class TypedConfigException extends Exception {

  public TypedConfigException(String message) {
    super(message);
  }

  public TypedConfigException(String message, Throwable cause) {
    super(message, cause);
  }
}
