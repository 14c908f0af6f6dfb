/*
 * Resolves the HTTP base URL and the center host and port from saved settings. It reads SPUtils on
 * first access and keeps the result cached in memory. clear() empties the cache, so the next read
 * loads the settings again.
 */
package com.galsabex.vms.net

import com.galsabex.vms.util.SPUtils

object ApiConfig {
  private const val PROTOCOL = "http://"

  const val DEFAULT_IP = "203.0.113.10"
  const val DEFAULT_HTTP_PORT = 8005
  const val DEFAULT_TCP_PORT  = 4519

  private var usingHttpIp :String? = null
  private var usingHttpPort :Int = 0

  private var usingCenterIp :String? = null
  private var usingCenterPort:Int = 0

  private val httpIp:String
    get() {
      if (usingHttpIp.isNullOrEmpty()) {
        val saved = SPUtils.getString("server_ip")
        usingHttpIp = saved.ifEmpty { DEFAULT_IP }
      }
      return usingHttpIp!!
    }

  private val httpPort:Int
    get() {
      if (usingHttpPort == 0) {
        val saved = SPUtils.getInt("server_port")
        // A saved 0 counts as no setting, so 0 can never be used as a port and DEFAULT_HTTP_PORT
        // is returned instead.
        usingHttpPort = if (saved == 0) DEFAULT_HTTP_PORT else saved
      }
      return usingHttpPort
    }

  /**
   * Built again on every read, but from the cached host and port, so it changes only after
   * clear().
   */
  val baseUrl:String
    get() = "$PROTOCOL$httpIp:$httpPort"

  val centerIp:String
    get() {
      if (usingCenterIp.isNullOrEmpty()) {
        // When using_same_ip is true or was never saved, the center host comes from the server_ip
        // key, so both hosts match.
        val saved = SPUtils.getString(if (SPUtils.getBoolean("using_same_ip", true)) "server_ip" else "center_ip")
        usingCenterIp = saved.ifEmpty { DEFAULT_IP }
      }
      return usingCenterIp!!
    }

  val centerPort:Int
    get() {
      if (usingCenterPort == 0) {
        val saved = SPUtils.getInt("center_port")
        usingCenterPort = if (saved == 0) DEFAULT_TCP_PORT else saved
      }
      return usingCenterPort
    }

  fun clear() {
    usingHttpIp = null
    usingHttpPort = 0
    usingCenterIp = null
    usingCenterPort = 0
  }

}
