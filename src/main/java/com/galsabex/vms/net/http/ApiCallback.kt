/*
 * Turns a Retrofit callback for single-object replies into a DataCallback. A transport failure
 * becomes ERR_NETWORK, and a non-2xx reply or any thrown exception becomes ERR_UNKNOWN. A reply
 * the server marks as failed passes on its own code and message.
 */
package com.galsabex.vms.net.http

import com.galsabex.vms.net.http.ApiErrorCode.ERR_NETWORK
import com.galsabex.vms.net.http.ApiErrorCode.ERR_UNKNOWN
import org.alvonor.kotlinx.logi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallback<T:ApiResponse>(
  private val callback:DataCallback<T>,
  private val saveAction:((T)->Unit)? = null
) :Callback<T> {

  override fun onFailure(call:Call<T>, t:Throwable) {
    t.printStackTrace()
    logi("onFailedMsg: ${t.message}")
    callback.onError(ApiErrorBean.create(ERR_NETWORK))
  }

  override fun onResponse(call:Call<T>, response:Response<T>) {
    try {
      if (response.isSuccessful) {
        // A null body throws here, and the catch below reports it as ERR_UNKNOWN.
        val apiResponse = response.body()!!
        if (apiResponse.isSucceed) {
          // The save action runs before the caller is notified, so the data is already stored when
          // onResult runs.
          saveAction?.invoke(apiResponse)
          callback.onResult(apiResponse)
        } else {
          callback.onError(ApiErrorBean.create(apiResponse.code, apiResponse.err))
        }
      } else {
        val responseBody = response.errorBody()
        val err = if (responseBody == null) "" else String(responseBody.bytes(), Charsets.UTF_8)
        callback.onError(ApiErrorBean.create(ERR_UNKNOWN, err))
      }
    } catch (exception:Exception) {
      exception.printStackTrace()
      callback.onError(ApiErrorBean.create(ERR_UNKNOWN))
    }
  }
}
