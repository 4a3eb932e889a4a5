/** Схемы типизированных конфигураций в формате YAML. */
module com.e1c.chassis.config.schema.yaml {
  // Transitive, so users of this module see ISchema and the exceptions in its signatures.
  requires transitive com.e1c.chassis.config.schema;
  requires com.e1c.g5i18n;
  requires org.yaml.snakeyaml;

  exports com.e1c.chassis.config.schema.yaml;
}
