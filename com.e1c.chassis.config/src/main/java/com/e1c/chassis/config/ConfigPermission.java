/*
 * BasicPermission for reading or changing one configuration: the factories prefix the name with
 * get. or set., so "server" gives set.server, and a grant of set.* covers every name.
 */
package com.e1c.chassis.config;

import java.security.BasicPermission;

/**
 * Разрешение на чтение ("get.имя") или изменение ("set.имя") конфигурации.
 */
public final class ConfigPermission extends BasicPermission {

  private ConfigPermission(String name) {
    super(name);
  }

  public static ConfigPermission newGetInstance(String configName) {
    return new ConfigPermission("get." + configName);
  }

  public static ConfigPermission newSetInstance(String configName) {
    return new ConfigPermission("set." + configName);
  }
}
