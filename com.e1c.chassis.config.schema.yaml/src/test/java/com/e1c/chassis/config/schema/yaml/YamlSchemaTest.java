/*
 * Tests that schema loading rejects malformed text, that schema validation rejects unknown types
 * and unfit defaults, and that config validation names the offending property.
 */
package com.e1c.chassis.config.schema.yaml;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.chassis.config.schema.ConfigValidationException;
import com.e1c.chassis.config.schema.ISchema;
import com.e1c.chassis.config.schema.TypedConfigException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class YamlSchemaTest {

  private static ISchema schema(String text) throws TypedConfigException {
    // Loads a schema from inline UTF-8 text.
    return new YamlSchemaLoader().loadSchema(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
  }

  @Test
  void loaderRejectsTextThatIsNotSchema() {
    // The flow mapping is unclosed, so SnakeYAML's parse error arrives as TypedConfigException.
    assertThrows(TypedConfigException.class, () -> schema("T: {x: {type: string"));
    // A list at the root is not a mapping.
    assertThrows(TypedConfigException.class, () -> schema("[T, x]"));
    // Property x is described by a string, not a map.
    assertThrows(TypedConfigException.class, () -> schema("T: {x: string}"));
  }

  @Test
  void validatorRejectsUnknownTypeAndUnfitDefault() throws Exception {
    YamlSchemaValidator validator = new YamlSchemaValidator();
    // Valid, including t, whose type T refers to itself.
    validator.validate(schema("T: {x: {type: integer, default: 1}, t: {type: T}}"));
    assertThrows(TypedConfigException.class, () -> validator.validate(schema("T: {x: {type: int}}")));
    // A property with no type fails.
    assertThrows(TypedConfigException.class, () -> validator.validate(schema("T: {x: {default: 1}}")));
    assertThrows(TypedConfigException.class, () -> validator.validate(schema("T: {x: {type: integer, default: one}}")));
  }

  @Test
  void configValidatorRejectsValueOfWrongType() throws Exception {
    ConfigValidationException e = assertThrows(ConfigValidationException.class,
        () -> new YamlConfigValidator<Bean>().validateConfig(new Bean(), schema("Bean: {value: {type: integer}}")));
    // The message must name the property.
    assertTrue(e.getMessage().contains("value"), e.getMessage());
  }

  public static class Bean {
    private String value = "text";

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }
  }
}
