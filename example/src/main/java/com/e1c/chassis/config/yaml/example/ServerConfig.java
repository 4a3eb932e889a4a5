/*
 * JavaBean of the example's server configuration, which SnakeYAML reads and writes through its
 * public getters and setters.
 */
package com.e1c.chassis.config.yaml.example;

import java.util.List;

public class ServerConfig {

  /**
   * Имя хоста.
   */
  private String host;

  /**
   * Порт.
   */
  private Integer port;

  /**
   * Метки.
   */
  private List<String> tags;

  /**
   * Настройки TLS.
   */
  private Tls tls;

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  /**
   * Boxed types let an unset property stay null rather than 0 or false.
   */
  public Integer getPort() {
    return port;
  }

  public void setPort(Integer port) {
    this.port = port;
  }

  public List<String> getTags() {
    return tags;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  public Tls getTls() {
    return tls;
  }

  public void setTls(Tls tls) {
    this.tls = tls;
  }

  /**
   * Nested bean for the tls property; it is static and public so SnakeYAML can create it by
   * reflection.
   */
  public static class Tls {

    /**
     * Включён ли TLS.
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
