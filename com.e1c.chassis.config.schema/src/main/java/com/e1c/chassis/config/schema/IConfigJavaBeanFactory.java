package com.e1c.chassis.config.schema;

/**
 * Beans built here start from schema defaults, not from a file.
 */
public interface IConfigJavaBeanFactory {

  /** Создаёт java-бин типа схемы со значениями по умолчанию. */
  <J> J createJavaBean(Class<J> clazz) throws JavaBeanCreationException;
}
