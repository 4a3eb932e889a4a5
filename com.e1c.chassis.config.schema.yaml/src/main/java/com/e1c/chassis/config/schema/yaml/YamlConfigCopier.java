package com.e1c.chassis.config.schema.yaml;

import com.e1c.chassis.config.schema.TypedConfigException;

public final class YamlConfigCopier {

  private YamlConfigCopier() {
  }

  /**
   * Создаёт глубокую копию конфигурации через YAML.
   *
   * @param config конфигурация
   * @return копия.
   * @throws TypedConfigException если конфигурацию не удалось преобразовать.
   */
  @SuppressWarnings("unchecked")
  public static <K> K copyConfig(K config) throws TypedConfigException {
    return (K) YamlBeans.toBean(YamlBeans.toMap(config), config.getClass());
  }
}
