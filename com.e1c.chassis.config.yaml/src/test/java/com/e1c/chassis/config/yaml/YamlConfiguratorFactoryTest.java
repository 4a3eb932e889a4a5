/*
 * Tests configurators built by YamlConfiguratorFactory over a fresh temporary folder, using the
 * configuration name "c" stored as c.yml and the beans TestConfig and Tls. They cover schema
 * lookup, recovery of a leftover c.yml.new, defaults, validation, saving that keeps unknown keys,
 * versions, deep copies and the set permission.
 */
package com.e1c.chassis.config.yaml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.chassis.config.ConfigException;
import com.e1c.chassis.config.ConfigNotFoundException;
import com.e1c.chassis.config.ConfigPermission;
import com.e1c.chassis.config.IConfigurator;
import com.e1c.chassis.config.InvalidConfigException;
import com.e1c.chassis.config.VersionedConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class YamlConfiguratorFactoryTest {

  /**
   * JUnit fills this with a new directory for each test and deletes it afterwards.
   */
  @TempDir
  Path folder;

  private IConfigurator<TestConfig> configurator() {
    return new YamlConfiguratorFactory(folder).getConfigurator("c", TestConfig.class);
  }

  @Test
  void getConfiguratorNeedsValidSchemaAndRecoversInterruptedSave() throws Exception {
    YamlConfiguratorFactory factory = new YamlConfiguratorFactory(folder);
    // The test class itself is refused, and the message must name
    // YamlConfiguratorFactoryTest.schema.yml.
    ConfigException e = assertThrows(ConfigException.class, () -> factory.getConfigurator("c", getClass()));
    assertTrue(e.getMessage().contains("YamlConfiguratorFactoryTest.schema.yml"));
    assertThrows(ConfigException.class, () -> factory.getConfigurator("c", Bad.class));

    // With no c.yml yet, a leftover c.yml.new is taken as the saved configuration.
    Files.writeString(folder.resolve("c.yml.new"), "host: saved\n");
    assertEquals("saved", configurator().getConfig().getHost());
    // Once c.yml exists, a later leftover .new is discarded: the value stays "saved" and the file
    // is deleted.
    Files.writeString(folder.resolve("c.yml.new"), "host: unfinished\n");
    assertEquals("saved", configurator().getConfig().getHost());
    assertFalse(Files.exists(folder.resolve("c.yml.new")));
  }

  @Test
  void getConfigFillsDefaultsAndRejectsMissingOrInvalidFile() throws Exception {
    IConfigurator<TestConfig> configurator = configurator();
    // There is no c.yml yet, so reading reports ConfigNotFoundException.
    assertThrows(ConfigNotFoundException.class, configurator::getConfig);
    Files.writeString(folder.resolve("c.yml"), "host: h\n");
    // The file has no tls key, so enabled comes from the schema defaults as false.
    assertFalse(configurator.getConfig().getTls().getEnabled());

    Files.writeString(folder.resolve("c.yml"), "tls: {enabled: true}\n");
    // A file without host is rejected as invalid.
    assertThrows(InvalidConfigException.class, () -> configurator().getConfig());
  }

  @Test
  void setConfigSavesKeepingUnknownKeysAndRaisesVersion() throws Exception {
    // extra and tls.note are keys the beans lack.
    Files.writeString(folder.resolve("c.yml"), "host: h\nextra: kept\ntls:\n  note: kept\n");
    IConfigurator<TestConfig> configurator = configurator();
    VersionedConfig<TestConfig> old = configurator.getVersionedConfig();
    TestConfig config = old.getConfig();
    config.setHost("new");
    configurator.setConfig(config);

    String saved = Files.readString(folder.resolve("c.yml"));
    // Both unknown keys survive the save, with note still nested under a two-space block indent.
    assertTrue(saved.contains("extra: kept") && saved.contains("  note: kept") && saved.contains("host: new"), saved);
    assertFalse(Files.exists(folder.resolve("c.yml.new")));
    long version = configurator.getVersionedConfig().getVersion();
    // The current version yields nothing; the old one yields the saved config.
    assertTrue(configurator.getConfigIfVersionChanged(version).isEmpty());
    assertEquals("new", configurator.getConfigIfVersionChanged(old.getVersion()).get().getConfig().getHost());

    config.setHost(null);
    assertThrows(InvalidConfigException.class, () -> configurator.setConfig(config));
    // A rejected config leaves the file unchanged.
    assertEquals(saved, Files.readString(folder.resolve("c.yml")));
  }

  @Test
  void createJavaBeanSetsDefaultsOfSchemaTypesOnly() {
    assertFalse(configurator().createJavaBean(TestConfig.class).getTls().getEnabled());
    assertThrows(ConfigException.class, () -> configurator().createJavaBean(Bad.class));
  }

  @Test
  void validateConfigNamesNullRequiredNestedProperty() {
    IConfigurator<TestConfig> configurator = configurator();
    TestConfig bean = configurator.createJavaBean(TestConfig.class);
    bean.setHost("h");
    bean.getTls().setEnabled(null);
    InvalidConfigException e = assertThrows(InvalidConfigException.class, () -> configurator.validateConfig(bean));
    // The message must carry the dotted path of the nested property.
    assertTrue(e.getMessage().contains("tls.enabled"), e.getMessage());
  }

  @Test
  void copyConfigIsDeep() {
    IConfigurator<TestConfig> configurator = configurator();
    TestConfig bean = configurator.createJavaBean(TestConfig.class);
    // Changing the copy's nested Tls must not touch the original.
    configurator.copyConfig(bean).getTls().setEnabled(true);
    assertFalse(bean.getTls().getEnabled());
    assertThrows(IllegalArgumentException.class, () -> configurator.copyConfig(null));
  }

  @Test
  void setConfigNeedsSetPermission() throws Exception {
    Files.writeString(folder.resolve("c.yml"), "host: h\n");
    IConfigurator<TestConfig> configurator = configurator();
    Permission refused = ConfigPermission.newSetInstance("c");
    // Refuses only set.c and allows every other check, so getConfig still works while setConfig
    // must fail. Installing a SecurityManager at run time works only where the JVM allows it.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission permission) {
        // BasicPermission equality compares class and name.
        if (permission.equals(refused)) {
          throw new SecurityException(permission.getName());
        }
      }
    });
    try {
      TestConfig config = configurator.getConfig();
      assertThrows(SecurityException.class, () -> configurator.setConfig(config));
    }
    finally {
      // Removes the manager so later tests run without it.
      System.setSecurityManager(null);
    }
  }

  static class Bad {
  }

  public static class TestConfig {
    private String host;
    private Tls tls;

    public String getHost() {
      return host;
    }

    public void setHost(String host) {
      this.host = host;
    }

    public Tls getTls() {
      return tls;
    }

    public void setTls(Tls tls) {
      this.tls = tls;
    }
  }

  public static class Tls {
    /**
     * Boxed, so enabled can be null, as validateConfigNamesNullRequiredNestedProperty needs.
     */
    private Boolean enabled;

    public Boolean getEnabled() {
      return enabled;
    }

    public void setEnabled(Boolean enabled) {
      this.enabled = enabled;
    }
  }
}
