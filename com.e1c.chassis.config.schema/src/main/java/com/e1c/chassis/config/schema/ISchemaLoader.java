/*
 * Contract for reading an ISchema from a byte stream.
 */
package com.e1c.chassis.config.schema;

import java.io.InputStream;

public interface ISchemaLoader {

  /** Загружает схему. */
  ISchema loadSchema(InputStream in) throws TypedConfigException;
}
