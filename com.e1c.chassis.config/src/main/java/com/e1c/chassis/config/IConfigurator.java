package com.e1c.chassis.config;

import java.util.Optional;

/**
 * Getters return copies, so changing a returned bean never affects the stored config.
 */
public interface IConfigurator<C> {

  /** Получает копию конфигурации. */
  C getConfig();

  /** Получает копию конфигурации вместе с её версией. */
  VersionedConfig<C> getVersionedConfig();

  /** Получает конфигурацию, если её версия отличается от данной. */
  Optional<VersionedConfig<C>> getConfigIfVersionChanged(long oldVersion);

  /** Проверяет и сохраняет конфигурацию. */
  void setConfig(C config) throws ConfigException;

  /** Создаёт java-бин конфигурации со значениями по умолчанию. */
  <J> J createJavaBean(Class<J> clazz) throws ConfigException;

  /** Проверяет конфигурацию по схеме. */
  void validateConfig(C config) throws InvalidConfigException;

  /** Создаёт глубокую копию конфигурации. */
  <K> K copyConfig(K config) throws ConfigException;
}
