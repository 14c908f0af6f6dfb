package com.galsabex.vms.bean

import com.galsabex.vms.net.http.ApiErrorCode
import com.galsabex.vms.net.http.ApiResponse

/** Login answer: `{"code":0,"err":"","token":"..."}`. */
class LoginResponse(
  override var code:Int = ApiErrorCode.SUCCEED,
  override var err:String = "",
  var token:String = ""
):ApiResponse {
  override val isSucceed:Boolean
    get() = code == ApiErrorCode.SUCCEED
}

/** An answer that carries nothing but its code: `{"code":0,"err":""}`. */
class EmptyResponse(
  override var code:Int = ApiErrorCode.SUCCEED,
  override var err:String = ""
):ApiResponse {
  override val isSucceed:Boolean
    get() = code == ApiErrorCode.SUCCEED
}
