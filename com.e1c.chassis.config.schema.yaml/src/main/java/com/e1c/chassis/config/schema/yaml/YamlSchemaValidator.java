/*
 * Checks each property description of a loaded schema: its type must be built in or a schema type,
 * and any default must fit that type.
 */
package com.e1c.chassis.config.schema.yaml;

import static com.e1c.chassis.config.schema.yaml.YamlBeans.IMessagesList.Messages;

import com.e1c.chassis.config.schema.ISchema;
import com.e1c.chassis.config.schema.ISchemaValidator;
import com.e1c.chassis.config.schema.TypedConfigException;

import java.util.Map;
import java.util.Set;

public class YamlSchemaValidator implements ISchemaValidator {

  /**
   * Встроенные типы свойств.
   */
  private static final Set<String> PLAIN_TYPES = Set.of("string", "integer", "boolean", "list");

  @Override
  public void validate(ISchema schema) throws TypedConfigException {
    for (Map.Entry<String, Map<String, Map<String, Object>>> type : schema.getTypes().entrySet()) {
      for (Map.Entry<String, Map<String, Object>> property : type.getValue().entrySet()) {
        String name = type.getKey() + "." + property.getKey();
        Object propertyType = property.getValue().get("type");
        // The null test must come first, since a Set.of set throws NullPointerException from
        // contains(null).
        if (propertyType == null
            || !PLAIN_TYPES.contains(propertyType) && !schema.getTypes().containsKey(propertyType)) {
          throw new TypedConfigException(Messages.property__0__has_unknown_type__1(name, propertyType));
        }
        // Example: {type: integer, default: one} fails because one loads as a string. An explicit
        // null default fits no type, and the inside of a map default for a schema type is not
        // checked.
        if (property.getValue().containsKey("default")
            && !YamlBeans.fits(property.getValue().get("default"), propertyType, schema)) {
          throw new TypedConfigException(Messages.default_of_property__0__does_not_fit_type__1(name, propertyType));
        }
      }
    }
  }
}
