/*
 * Deep-copies a bean by turning it into plain maps and building a fresh instance of its runtime
 * class.
 */
package com.e1c.chassis.config.schema.yaml;

import com.e1c.chassis.config.schema.TypedConfigException;

public final class YamlConfigCopier {

  private YamlConfigCopier() {
  }

  @SuppressWarnings("unchecked")
  public static <K> K copyConfig(K config) throws TypedConfigException {
    return (K) YamlBeans.toBean(YamlBeans.toMap(config), config.getClass());
  }
}
