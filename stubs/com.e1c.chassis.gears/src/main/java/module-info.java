/** Заменитель библиотеки com.e1c.chassis.gears производителя: только то, что вызывает проект. */
module com.e1c.chassis.gears {
  exports com.e1c.chassis.gears.base;
}
