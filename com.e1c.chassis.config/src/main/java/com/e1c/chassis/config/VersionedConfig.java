package com.e1c.chassis.config;

/**
 * Конфигурация вместе с её версией.
 *
 * @param <C> тип конфигурации
 */
public final class VersionedConfig<C> {

  /**
   * Конфигурация.
   */
  private final C config;

  /**
   * Версия конфигурации.
   */
  private final long version;

  /**
   * Keeps the given reference as is; the configurator supplies the copy.
   */
  private VersionedConfig(C config, long version) {
    this.config = config;
    this.version = version;
  }

  public static <C> VersionedConfig<C> of(C config, long version) {
    return new VersionedConfig<>(config, version);
  }

  public C getConfig() {
    return config;
  }

  public long getVersion() {
    return version;
  }
}
