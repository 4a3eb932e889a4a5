// Заменитель библиотеки com.e1c.annotations производителя: только то, что вызывает проект.
package com.e1c.annotations;

/**
 * Отмечает значение, которое не может быть null.
 */
public @interface Nonnull {
}
