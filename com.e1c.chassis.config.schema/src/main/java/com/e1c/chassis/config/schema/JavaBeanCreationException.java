/*
 * Checked TypedConfigException for beans that cannot be built, with an optional underlying cause.
 */
package com.e1c.chassis.config.schema;

/**
 * Java-бин конфигурации не удалось создать.
 */
public class JavaBeanCreationException extends TypedConfigException {

  public JavaBeanCreationException(String message) {
    super(message);
  }

  public JavaBeanCreationException(String message, Throwable cause) {
    super(message, cause);
  }
}
