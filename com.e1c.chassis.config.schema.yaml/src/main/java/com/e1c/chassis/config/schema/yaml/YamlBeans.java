/*
 * Converts between JavaBeans, nested plain maps and YAML text with SnakeYAML, and applies schema
 * types to such maps. Beans take a text round trip: toMap dumps a bean and reloads it as maps, and
 * toBean dumps a map and reloads it as the bean class. Each conversion builds its own Yaml, and
 * loads run inside convert, so a YAMLException surfaces as TypedConfigException, including the one
 * asMap throws for a document that is not a mapping.
 */
package com.e1c.chassis.config.schema.yaml;

import com.e1c.chassis.config.schema.ISchema;
import com.e1c.chassis.config.schema.TypedConfigException;
import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

/** Преобразование между java-бинами и документами YAML. */
final class YamlBeans {

  private YamlBeans() {
  }

  static <V> Map<String, V> read(InputStream in) throws TypedConfigException {
    // An empty stream loads as null and fails in asMap, as a list or scalar does.
    return convert(() -> asMap(newYaml().load(in)));
  }

  static void write(Map<String, Object> document, OutputStream out) {
    newYaml().dump(document, new OutputStreamWriter(out, StandardCharsets.UTF_8));
  }

  static Map<String, Object> toMap(Object bean) throws TypedConfigException {
    Yaml yaml = newYaml();
    // Tag.MAP dumps the root as a plain mapping, not a class-tagged object, so the untyped load
    // returns a map; null properties come back as null values.
    return convert(() -> asMap(yaml.load(yaml.dumpAs(bean, Tag.MAP, null))));
  }

  static <T> T toBean(Map<String, Object> document, Class<T> beanClass) throws TypedConfigException {
    Yaml yaml = newYaml();
    // Keys without a matching bean property are skipped, as set up in newYaml.
    return convert(() -> yaml.loadAs(yaml.dump(document), beanClass));
  }

  private static <T> T convert(Supplier<T> conversion) throws TypedConfigException {
    try {
      return conversion.get();
    }
    catch (YAMLException e) {
      throw new TypedConfigException(IMessagesList.Messages.yaml_error__0(e.getMessage()), e);
    }
  }

  /** Дополняет документ и вложенные документы значениями по умолчанию из схемы. */
  static Map<String, Object> withDefaults(Map<String, Object> document, String typeName, ISchema schema) {
    // Example: take T {x: {type: integer, default: 1}, t: {type: U}} and U {y: {type: boolean,
    // default: false}}; an empty document becomes {x: 1, t: {y: false}}. An unknown typeName
    // changes nothing.
    schema.getTypes().getOrDefault(typeName, Map.of()).forEach((name, property) -> {
      Object type = property.get("type");
      if (schema.getTypes().containsKey(type)) {
        // putIfAbsent also replaces an explicit null; a scalar or list already there is kept and
        // not descended into.
        document.putIfAbsent(name, new LinkedHashMap<>());
        if (document.get(name) instanceof Map) {
          withDefaults(asMap(document.get(name)), (String) type, schema);
        }
      }
      else if (!document.containsKey(name) && property.containsKey("default")) {
        document.put(name, property.get("default"));
      }
    });
    return document;
  }

  /** Проверяет, что значение соответствует типу: string, integer, boolean, list или типу схемы. */
  static boolean fits(Object value, Object type, ISchema schema) {
    return switch (String.valueOf(type)) {
      case "string" -> value instanceof String;
      // SnakeYAML picks one of these three classes for a YAML integer, by its size.
      case "integer" -> value instanceof Integer || value instanceof Long || value instanceof BigInteger;
      case "boolean" -> value instanceof Boolean;
      case "list" -> value instanceof List;
      // Any map fits a schema type here, and a null value fits no type at all.
      default -> schema.getTypes().containsKey(type) && value instanceof Map;
    };
  }

  @SuppressWarnings("unchecked")
  static <V> Map<String, V> asMap(Object document) throws YAMLException {
    if (!(document instanceof Map)) {
      throw new YAMLException(IMessagesList.Messages.documentIsNotMapping());
    }
    // Only the outer object is checked; keys and values are cast unchecked.
    return (Map<String, V>) document;
  }

  private static Yaml newYaml() {
    DumperOptions dumperOptions = new DumperOptions();
    dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    Representer representer = new Representer(dumperOptions);
    // Yaml shares this PropertyUtils with the Constructor, so loadAs skips keys the bean lacks.
    representer.getPropertyUtils().setSkipMissingProperties(true);
    LoaderOptions loaderOptions = new LoaderOptions();
    return new Yaml(new Constructor(loaderOptions), representer, dumperOptions, loaderOptions);
  }

  @Localizable
  interface IMessagesList {
    IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

    @DefaultString("YAML error: {0}")
    String yaml_error__0(String reason);

    @DefaultString("The YAML document is not a mapping.")
    String documentIsNotMapping();

    @DefaultString("Schema type {0} is not a mapping of properties.")
    String type__0__is_not_a_mapping_of_properties(String typeName);

    @DefaultString("Property {0} has unknown type {1}.")
    String property__0__has_unknown_type__1(String property, Object type);

    @DefaultString("Default of property {0} does not fit its type {1}.")
    String default_of_property__0__does_not_fit_type__1(String property, Object type);

    @DefaultString("Type {0} is not described in the schema.")
    String type__0__is_not_described(String typeName);

    @DefaultString("Property {0} is required.")
    String property__0__is_required(String property);

    @DefaultString("Property {0} does not fit its type {1}.")
    String property__0__does_not_fit_type__1(String property, Object type);
  }
}
