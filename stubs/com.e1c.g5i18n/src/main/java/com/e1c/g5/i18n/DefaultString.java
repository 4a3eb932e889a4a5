// Заменитель библиотеки производителя com.e1c.g5i18n.
package com.e1c.g5.i18n;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Шаблон сообщения по умолчанию в формате {@link java.text.MessageFormat}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultString {

  /**
   * Шаблон сообщения.
   */
  String value();
}
