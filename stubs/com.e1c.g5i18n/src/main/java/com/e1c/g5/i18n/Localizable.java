// Заменитель библиотеки производителя com.e1c.g5i18n.
package com.e1c.g5.i18n;

/**
 * Отмечает интерфейс локализуемых сообщений.
 */
public @interface Localizable {
}
