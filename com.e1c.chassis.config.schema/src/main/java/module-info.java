/** Схемы типизированных конфигураций. */
module com.e1c.chassis.config.schema {
  // Exports interfaces and exceptions; the YAML implementation lives in its own module.
  exports com.e1c.chassis.config.schema;
}
