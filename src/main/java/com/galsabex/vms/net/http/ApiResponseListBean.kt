package com.galsabex.vms.net.http

/**
 * Envelope of every list answer: `{"code":0,"err":"","data":[...]}`. Error bodies are parsed into
 * it too, so every field has a default that Gson can start from.
 */
class ApiResponseListBean<T>(
  override var code:Int = ApiErrorCode.SUCCEED,
  override var err:String = "",
  var data:MutableList<T> = mutableListOf()
):ApiResponse {
  override val isSucceed:Boolean
    get() = code == ApiErrorCode.SUCCEED

  fun isEmpty() = data.isEmpty()
}
