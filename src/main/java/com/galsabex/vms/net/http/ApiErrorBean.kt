/*
 * Error value passed to DataCallback.onError. isSucceed is always false, and an empty message is
 * replaced with the localized text for its code.
 */
package com.galsabex.vms.net.http

import android.text.TextUtils

class ApiErrorBean private constructor(
  override var code:Int = ApiErrorCode.SUCCEED,
  err:String = ""
):ApiResponse {
  constructor() : this(ApiErrorCode.SUCCEED, "")

  override val isSucceed: Boolean = false
  override var err:String = err
    get() = if (TextUtils.isEmpty(field)) ApiErrorCode.getErrorString(code) else field

  companion object {
    fun create(
      code:Int = ApiErrorCode.SUCCEED,
      err:String = ""
    ):ApiErrorBean {
      return ApiErrorBean(code, err)
    }
  }

}
