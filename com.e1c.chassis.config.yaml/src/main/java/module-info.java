/** Конфигурация компонентов, использующих YAML формат. */
module com.e1c.chassis.config.yaml {
  requires transitive com.e1c.chassis.config;
  requires transitive com.e1c.annotations;
  requires com.e1c.chassis.gears;
  requires transitive com.e1c.chassis.config.schema.yaml;
  requires transitive com.e1c.chassis.config.schema;
  requires com.e1c.g5i18n;
  requires org.slf4j;

  // Only the public API package is exported, so this internal package stays inaccessible to other
  // modules.
  exports com.e1c.chassis.config.yaml;

  // Lets the i18n module reflect into this package, whose package-private IMessagesList interfaces
  // are instantiated by LocalizableFactory.create.
  opens com.e1c.chassis.config.internal.yaml to com.e1c.g5i18n;
}
