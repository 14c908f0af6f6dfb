/*
 * Common shape of server replies: status code, message and success flag.
 */
package com.galsabex.vms.net.http

interface ApiResponse {
  var code:Int
  var err:String
  val isSucceed:Boolean
}
