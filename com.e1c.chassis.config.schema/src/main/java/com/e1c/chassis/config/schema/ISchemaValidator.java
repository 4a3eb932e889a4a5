/*
 * Contract for checking a loaded schema, failing with TypedConfigException.
 */
package com.e1c.chassis.config.schema;

public interface ISchemaValidator {

  /** Проверяет схему. */
  void validate(ISchema schema) throws TypedConfigException;
}
