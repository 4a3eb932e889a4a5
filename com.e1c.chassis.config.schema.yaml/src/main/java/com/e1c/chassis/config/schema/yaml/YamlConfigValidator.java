/*
 * Checks a bean against the schema type named by its class's simple name. It first turns the bean
 * into plain maps with toMap, then walks the schema's properties recursively until the first
 * failure.
 */
package com.e1c.chassis.config.schema.yaml;

import static com.e1c.chassis.config.schema.yaml.YamlBeans.IMessagesList.Messages;

import com.e1c.chassis.config.schema.ConfigValidationException;
import com.e1c.chassis.config.schema.IConfigValidator;
import com.e1c.chassis.config.schema.ISchema;
import com.e1c.chassis.config.schema.TypedConfigException;

import java.util.Map;

public class YamlConfigValidator<C> implements IConfigValidator<C> {

  @Override
  public void validateConfig(C config, ISchema schema) throws ConfigValidationException {
    String typeName = config.getClass().getSimpleName();
    if (!schema.getTypes().containsKey(typeName)) {
      throw new ConfigValidationException(Messages.type__0__is_not_described(typeName));
    }
    Map<String, Object> document;
    try {
      document = YamlBeans.toMap(config);
    }
    catch (TypedConfigException e) {
      throw new ConfigValidationException(e.getMessage());
    }
    // Prefixes build dotted paths such as tls.enabled.
    validate(document, typeName, schema, "");
  }

  private static void validate(Map<String, Object> document, String typeName, ISchema schema, String prefix)
      throws ConfigValidationException {
    // Walks schema properties, not document keys, so extra keys go unchecked; this type is known,
    // because the caller or fits checked it.
    for (Map.Entry<String, Map<String, Object>> property : schema.getTypes().get(typeName).entrySet()) {
      String name = prefix + property.getKey();
      Object value = document.get(property.getKey());
      Object type = property.getValue().get("type");
      // Catches a missing key and a null property alike; only a boolean true means required.
      if (value == null) {
        if (Boolean.TRUE.equals(property.getValue().get("required"))) {
          throw new ConfigValidationException(Messages.property__0__is_required(name));
        }
      }
      else if (!YamlBeans.fits(value, type, schema)) {
        throw new ConfigValidationException(Messages.property__0__does_not_fit_type__1(name, type));
      }
      else if (value instanceof Map) {
        // fits passed for a map only if type names a schema type, so the cast holds.
        validate(YamlBeans.asMap(value), (String) type, schema, name + ".");
      }
    }
  }
}
