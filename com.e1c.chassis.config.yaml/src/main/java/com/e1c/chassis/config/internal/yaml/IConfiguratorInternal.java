/*
 * Extends the public configurator contract with access to the Java class of the configuration
 * being managed.
 */
package com.e1c.chassis.config.internal.yaml;

import com.e1c.chassis.config.IConfigurator;

interface IConfiguratorInternal<C> extends IConfigurator<C> {

  Class<C> getConfigClass();
}
