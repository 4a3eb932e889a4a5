/** Заменитель библиотеки производителя com.e1c.chassis.gears. */
module com.e1c.chassis.gears {
  exports com.e1c.chassis.gears.base;
}
