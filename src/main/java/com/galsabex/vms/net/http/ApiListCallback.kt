/*
 * Turns a Retrofit callback for list replies into a DataListCallback. Unlike ApiCallback, it also
 * parses the error body of a non-2xx reply as a list response. When the reply carries a token
 * error, it logs in again through UserRepository and sends the same request again once the new
 * login succeeds.
 */
package com.galsabex.vms.net.http

import com.galsabex.vms.bean.LoginResponse
import com.galsabex.vms.net.http.ApiErrorCode.ERR_ILLEGAL_TOKEN
import com.galsabex.vms.net.http.ApiErrorCode.ERR_NETWORK
import com.galsabex.vms.net.http.ApiErrorCode.ERR_UNKNOWN
import com.galsabex.vms.repository.UserRepository
import com.galsabex.vms.util.GsonUtils
import org.alvonor.kotlinx.logi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiListCallback<T> @JvmOverloads constructor(
  private val callback: DataListCallback<T>,
  private val saveAction: ((List<T>)->Unit)? = null
) :Callback<ApiResponseListBean<T>> {

  override fun onFailure(call:Call<ApiResponseListBean<T>>, t:Throwable) {
    logi("onFailureMsg: ${t.message}")
    callback.onError(ApiErrorBean.create(ERR_NETWORK))
  }

  override fun onResponse(
    call: Call<ApiResponseListBean<T>>,
    response: Response<ApiResponseListBean<T>>
  ) {
    try {
      val apiResponse = if (response.isSuccessful) {
        response.body()!!
      } else {
        val responseBody = response.errorBody()
        val err = if (responseBody == null) "" else String(responseBody.bytes(), Charsets.UTF_8)
        // If the error body cannot be parsed into this shape, the exception is caught below and
        // reported as ERR_UNKNOWN.
        GsonUtils.jsonToBean(err, ApiResponseListBean::class.java) as ApiResponseListBean<T>
      }
      if (apiResponse.isSucceed) {
        // The save action receives only the data list, and it runs before the caller is notified.
        saveAction?.invoke(apiResponse.data)
        callback.onResult(apiResponse)
      } else {
        if (apiResponse.code == ERR_ILLEGAL_TOKEN) {
          reCall(call)
        } else {
          callback.onError(ApiErrorBean.create(apiResponse.code, apiResponse.err))
        }
      }
    } catch (exception:Exception) {
      exception.printStackTrace()
      callback.onError(ApiErrorBean.create(ERR_UNKNOWN))
    }
  }

  private fun reCall(call:Call<ApiResponseListBean<T>>) {
    UserRepository.reLogin(object :DataCallback<LoginResponse> {
      override fun onResult(result:LoginResponse) {
        // A Call can run only once, so a clone is enqueued, and this same handler receives its
        // result.
        call.clone().enqueue(this@ApiListCallback)
      }
      override fun onError(error:ApiErrorBean) {
        logi("recall failure: ${error.code}")
        callback.onError(error)
      }
    })
  }
}
