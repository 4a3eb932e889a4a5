/** Пример конфигурации сервера. */
module com.e1c.chassis.config.yaml.example {
  requires com.e1c.chassis.config.yaml;

  // Reflective access lets SnakeYAML and the configurator build and read ServerConfig.
  opens com.e1c.chassis.config.yaml.example to com.e1c.chassis.config.yaml, org.yaml.snakeyaml;
}
