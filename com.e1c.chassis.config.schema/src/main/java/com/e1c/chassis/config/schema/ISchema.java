package com.e1c.chassis.config.schema;

import java.util.Map;

/**
 * The loader supplies the types through a lambda.
 */
public interface ISchema {

  /** Получает типы схемы: имя типа -> имя свойства -> описание свойства (type, required, default). */
  Map<String, Map<String, Map<String, Object>>> getTypes();
}
