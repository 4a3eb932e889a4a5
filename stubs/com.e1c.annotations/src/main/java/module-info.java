/** Заменитель библиотеки com.e1c.annotations производителя: только то, что вызывает проект. */
module com.e1c.annotations {
  exports com.e1c.annotations;
}
