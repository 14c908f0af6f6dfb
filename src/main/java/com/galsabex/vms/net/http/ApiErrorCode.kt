/*
 * Defines the numeric error codes used by the callbacks and maps each one to a localized string
 * resource.
 */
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
  const val ERR_ILLEGAL_ACCOUNT = 5
  const val ERR_ILLEGAL_TOKEN = 6
  const val ERR_DATA_PARSING = 101
  const val ERR_NETWORK = 102
  const val ERR_UNKNOWN = 103

  /**
   * Needs globalContext to be available. For example, code 6 resolves to the text_token_error
   * string.
   */
  fun getErrorString(code:Int):String = globalContext.getString(getErrorStringResource(code))

  fun getErrorStringResource(code:Int):Int {
    // Any code without its own branch, including ERR_UNKNOWN and server codes not listed here,
    // falls back to text_unknown_error.
    return when (code) {
      SUCCEED -> R.string.text_success
      ERR_NO_METHOD -> R.string.text_method_error
      ERR_ILLEGAL_ARGUMENT -> R.string.text_argument_error
      ERR_EXCEPTION -> R.string.text_exception_error
      ERR_PERMISSION_DENIED -> R.string.text_permission_denied
      ERR_ILLEGAL_ACCOUNT -> R.string.text_account_error
      ERR_ILLEGAL_TOKEN -> R.string.text_token_error
      ERR_DATA_PARSING -> R.string.text_data_error
      ERR_NETWORK -> R.string.text_network_error
      else -> R.string.text_unknown_error
    }
  }

}
