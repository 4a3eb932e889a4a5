/*
 * Reads a schema as a YAML mapping of type names to mappings of property descriptions, and checks
 * only that shape.
 */
package com.e1c.chassis.config.schema.yaml;

import static com.e1c.chassis.config.schema.yaml.YamlBeans.IMessagesList.Messages;

import com.e1c.chassis.config.schema.ISchema;
import com.e1c.chassis.config.schema.ISchemaLoader;
import com.e1c.chassis.config.schema.TypedConfigException;

import java.io.InputStream;
import java.util.Map;

public class YamlSchemaLoader implements ISchemaLoader {

  @Override
  public ISchema loadSchema(InputStream in) throws TypedConfigException {
    Map<String, Map<String, Map<String, Object>>> types = YamlBeans.read(in);
    for (Map.Entry<String, ?> type : types.entrySet()) {
      // Example: "T: {x: string}" fails because property x is described by a string, not a map.
      if (!(type.getValue() instanceof Map)
          || !((Map<?, ?>) type.getValue()).values().stream().allMatch(Map.class::isInstance)) {
        throw new TypedConfigException(Messages.type__0__is_not_a_mapping_of_properties(type.getKey()));
      }
    }
    // The schema returns the same map on every call.
    return () -> types;
  }
}
