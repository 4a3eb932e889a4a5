package com.e1c.chassis.config.schema;

/**
 * The schema is passed per call rather than held.
 */
public interface IConfigValidator<C> {

  /** Проверяет конфигурацию по схеме. */
  void validateConfig(C config, ISchema schema) throws ConfigValidationException;
}
