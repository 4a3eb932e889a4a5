/*
 * Example that opens the server configuration in folder args[0]. When no server.yml exists, it
 * writes a first one with host localhost, then prints the configuration with its version. With a
 * non-empty args[1], it saves a copy using that port and prints the new version, and any
 * ConfigException exits with code 1.
 */
package com.e1c.chassis.config.yaml.example;

import com.e1c.chassis.config.ConfigException;
import com.e1c.chassis.config.IConfigurator;
import com.e1c.chassis.config.VersionedConfig;
import com.e1c.chassis.config.yaml.YamlConfiguratorFactory;

import java.nio.file.Files;
import java.nio.file.Path;

/** Пример: конфигурация server в папке args[0], с портом args[1], если он дан. */
public final class Main {

  public static void main(String[] args) {
    // args[0] is required; without it this throws before any configuration work.
    Path folder = Path.of(args[0]);
    try {
      IConfigurator<ServerConfig> configurator =
          new YamlConfiguratorFactory(folder).getConfigurator("server", ServerConfig.class);
      if (!Files.exists(folder.resolve("server.yml"))) {
        ServerConfig config = configurator.createJavaBean(ServerConfig.class);
        config.setHost("localhost");
        configurator.setConfig(config);
      }
      VersionedConfig<ServerConfig> versioned = configurator.getVersionedConfig();
      print(versioned);
      if (args.length > 1 && !args[1].isEmpty()) {
        // Works on a copy so the printed versioned config stays unchanged.
        ServerConfig copy = configurator.copyConfig(versioned.getConfig());
        // A non-numeric port throws NumberFormatException, which the catch below does not handle.
        copy.setPort(Integer.valueOf(args[1]));
        configurator.validateConfig(copy);
        configurator.setConfig(copy);
        configurator.getConfigIfVersionChanged(versioned.getVersion()).ifPresent(Main::print);
      }
    }
    catch (ConfigException e) {
      System.out.println(e.getMessage());
      System.exit(1);
    }
  }

  private static void print(VersionedConfig<ServerConfig> versioned) {
    ServerConfig config = versioned.getConfig();
    System.out.println("version " + versioned.getVersion() + ": host=" + config.getHost() + " port=" + config.getPort()
        + " tags=" + config.getTags() + " tls.enabled=" + config.getTls().getEnabled());
  }
}
