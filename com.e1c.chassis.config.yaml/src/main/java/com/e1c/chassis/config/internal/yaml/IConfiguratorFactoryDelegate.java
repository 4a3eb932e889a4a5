/*
 * Defines the contract for getting an internal configurator for a config name and a Java config
 * type.
 */
package com.e1c.chassis.config.internal.yaml;

import com.e1c.chassis.config.ConfigException;

public interface IConfiguratorFactoryDelegate {

  <C> IConfiguratorInternal<C> getConfigurator(String configName, Class<C> configClass)
      throws ConfigException;
}
