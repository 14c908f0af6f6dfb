package com.galsabex.vms.net.http

import com.galsabex.vms.R
import org.alvonor.kotlinx.globalContext

@Suppress("unused")
object ApiErrorCode {

  const val SUCCEED = 0
  const val ERR_NO_METHOD = 1
  const val ERR_ILLEGAL_ARGUMENT = 2
  const val ERR_EXCEPTION = 3
  const val ERR_PERMISSION_DENIED = 4
  const val ERR_ILLEGAL_ACCOUT = 5
  const val ERR_ILLEGAL_TOKEN = 6
  const val ERR_DATA_PARSING = 101
  const val ERR_NETWORK = 102
  const val ERR_UNKNOWN = 103

  fun getErrorString(code:Int):String = globalContext.getString(getErrorStringResource(code))

  fun getErrorStringResource(code:Int):Int {
    return when (code) {
      0 -> R.string.text_success
      1 -> R.string.text_method_error
      2 -> R.string.text_argument_error
      3 -> R.string.text_exception_error
      4 -> R.string.text_permission_denied
      5 -> R.string.text_account_error
      6 -> R.string.text_token_error
      101 -> R.string.text_data_error
      102 -> R.string.text_network_error
      else -> R.string.text_unknown_error
    }
  }

}
