package com.e1c.chassis.config.schema;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The caller opens and closes the streams. Saving with an input keeps the old document's extra
 * keys.
 */
public interface IConfigPersister<C> {

  /** Читает конфигурацию и дополняет её значениями по умолчанию из схемы. */
  C loadAndUpdate(InputStream in, Class<C> configClass) throws TypedConfigException;

  /** Записывает конфигурацию. */
  void save(C config, OutputStream out) throws TypedConfigException;

  /** Записывает конфигурацию поверх прежнего документа, сохраняя его ключи, которых нет в конфигурации. */
  void save(InputStream in, C config, OutputStream out) throws TypedConfigException;
}
