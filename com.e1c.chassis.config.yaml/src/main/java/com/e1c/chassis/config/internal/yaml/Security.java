/*
 * Checks read and write permissions for one named configuration against the installed
 * SecurityManager. Each check passes silently when no SecurityManager is installed.
 */
package com.e1c.chassis.config.internal.yaml;

import com.e1c.chassis.config.ConfigPermission;

import java.security.Permission;

class Security implements ISecurity {

  /**
   * Разрешение на чтение настроек.
   */
  private final Permission getPermission;

  /**
   * Разрешение на обновление настроек.
   */
  private final Permission setPermission;


  /**
   * Both permissions are built once from the config name, so every later check reuses the same
   * objects.
   */
  Security(String name) {
    this.getPermission = ConfigPermission.newGetInstance(name);
    this.setPermission = ConfigPermission.newSetInstance(name);
  }

  @Override
  public void checkGetPermission() throws SecurityException {
    checkPermission(getPermission);
  }

  @Override
  public void checkSetPermission() throws SecurityException {
    checkPermission(setPermission);
  }

  private void checkPermission(final Permission permission) throws SecurityException {
    SecurityManager sm = System.getSecurityManager();
    // With no SecurityManager set, nothing is checked. Otherwise a denied permission raises
    // SecurityException out of checkPermission.
    if (sm != null) {
      sm.checkPermission(permission);
    }
  }
}
