// Заменитель библиотеки производителя com.e1c.annotations.
package com.e1c.annotations;

/**
 * Отмечает значение, которое не может быть null.
 */
public @interface Nonnull {
}
