/*
 * A DataCallback for responses that carry a list of items.
 */
package com.galsabex.vms.net.http

interface DataListCallback<T>:DataCallback<ApiResponseListBean<T>>
