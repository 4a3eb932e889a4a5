/*
 * Contract for obtaining a typed configurator by configuration name and bean class.
 */
package com.e1c.chassis.config;

public interface IConfiguratorFactory {

  /** Получает конфигуратор конфигурации. */
  <C> IConfigurator<C> getConfigurator(String configName, Class<C> configClass) throws ConfigException;
}
