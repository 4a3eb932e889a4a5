/** Программный интерфейс конфигураций компонентов. */
module com.e1c.chassis.config {
  // Only the API package is exported; implementations live in other modules.
  exports com.e1c.chassis.config;
}
