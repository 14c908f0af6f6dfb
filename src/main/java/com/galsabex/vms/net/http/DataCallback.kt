/*
 * Receives either a successful typed response or an ApiErrorBean.
 */
package com.galsabex.vms.net.http

interface DataCallback<T:ApiResponse> {
  fun onResult(result:T)
  fun onError(error:ApiErrorBean)
}
