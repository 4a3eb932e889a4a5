/*
 * Creates beans that hold only schema defaults: the class's simple name selects the schema type,
 * withDefaults fills an empty map, and toBean builds the bean from it.
 */
package com.e1c.chassis.config.schema.yaml;

import static com.e1c.chassis.config.schema.yaml.YamlBeans.IMessagesList.Messages;

import com.e1c.chassis.config.schema.IConfigJavaBeanFactory;
import com.e1c.chassis.config.schema.ISchema;
import com.e1c.chassis.config.schema.JavaBeanCreationException;
import com.e1c.chassis.config.schema.TypedConfigException;

import java.util.LinkedHashMap;

public class YamlConfigJavaBeanFactory implements IConfigJavaBeanFactory {

  /**
   * Схема конфигурации.
   */
  private final ISchema schema;

  public YamlConfigJavaBeanFactory(ISchema schema) {
    this.schema = schema;
  }

  @Override
  public <J> J createJavaBean(Class<J> clazz) throws JavaBeanCreationException {
    // Simple name only, so the package is ignored and Outer.Inner is looked up as Inner.
    String typeName = clazz.getSimpleName();
    if (!schema.getTypes().containsKey(typeName)) {
      throw new JavaBeanCreationException(Messages.type__0__is_not_described(typeName));
    }
    try {
      return YamlBeans.toBean(YamlBeans.withDefaults(new LinkedHashMap<>(), typeName, schema), clazz);
    }
    catch (TypedConfigException e) {
      // Keeps the message and cause of the conversion failure.
      throw new JavaBeanCreationException(e.getMessage(), e);
    }
  }
}
