/*
 * Loads, saves and merges typed configurations as YAML, applying schema defaults on load.
 */
package com.e1c.chassis.config.schema.yaml;

import com.e1c.chassis.config.schema.IConfigPersister;
import com.e1c.chassis.config.schema.ISchema;
import com.e1c.chassis.config.schema.TypedConfigException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class YamlConfigPersister<C> implements IConfigPersister<C> {

  /**
   * Схема конфигурации.
   */
  private final ISchema schema;

  public YamlConfigPersister(ISchema schema) {
    this.schema = schema;
  }

  @Override
  public C loadAndUpdate(InputStream in, Class<C> configClass) throws TypedConfigException {
    // Read, then fill defaults for the class's schema type, then build the bean, so missing keys
    // get schema values.
    return YamlBeans.toBean(YamlBeans.withDefaults(YamlBeans.read(in), configClass.getSimpleName(), schema), configClass);
  }

  @Override
  public void save(C config, OutputStream out) throws TypedConfigException {
    YamlBeans.write(YamlBeans.toMap(config), out);
  }

  @Override
  public void save(InputStream in, C config, OutputStream out) throws TypedConfigException {
    // Old document keys absent from the bean survive, since the old document is the merge base.
    YamlBeans.write(merge(YamlBeans.read(in), YamlBeans.toMap(config)), out);
  }

  /** Переносит значения в документ, сохраняя во вложенных документах ключи, которых нет среди значений. */
  private static Map<String, Object> merge(Map<String, Object> document, Map<String, Object> values) {
    // Recurses only where both sides are maps; otherwise the value replaces, null included. For
    // example, {tls: {note: kept}} merged with {tls: {enabled: true}} gives {tls: {note: kept,
    // enabled: true}}.
    values.forEach((name, value) -> document.put(name, document.get(name) instanceof Map && value instanceof Map
        ? merge(YamlBeans.asMap(document.get(name)), YamlBeans.asMap(value)) : value));
    return document;
  }
}
