/*
 * Builds and caches the Retrofit instance that API uses, pointed at ApiConfig.baseUrl and sending
 * all calls through one shared OkHttp client. The base URL is read only when newRetrofit runs.
 * clearRetrofit() makes the next getRetrofit() rebuild with the current URL, while the lazily
 * built client is reused.
 */
package com.galsabex.vms.net.http

import com.galsabex.vms.net.ApiConfig
import com.galsabex.vms.repository.UserRepository
import org.alvonor.compat.defaultLocale
import org.alvonor.kotlinx.logi
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiBuilder {

  @Synchronized
  fun getRetrofit():Retrofit {
    if (retrofit == null) newRetrofit()
    return retrofit!!
  }

  private var retrofit:Retrofit? = null

  private fun newRetrofit() {
    retrofit = Retrofit.Builder()
      .baseUrl(ApiConfig.baseUrl)
      .addConverterFactory(GsonConverterFactory.create())
      .client(client)
      .build()
  }

  fun clearRetrofit() {
    retrofit = null
  }

  private val client by lazy {
    OkHttpClient.Builder()
      .connectTimeout(20L, TimeUnit.SECONDS)
      .readTimeout(3L, TimeUnit.MINUTES)
      .writeTimeout(3L, TimeUnit.MINUTES)
      .addInterceptor(
        object : Interceptor {
          // Sets the language header on every request and adds the user token to every request
          // except login.
          override fun intercept(chain:Interceptor.Chain):Response {
            val request = chain.request()
            val path = request.url().toString()
            val locale = defaultLocale
            // the login query carries the password, so only its path is logged
            val loggedPath = if (path.contains("login")) request.url().encodedPath() else path
            this@ApiBuilder.logi("response:$loggedPath, $locale")
            val headerBuilder = Headers.Builder()
              .add("Accept-Language", "${locale.language}-${locale.country},${locale.language};q=0.8")
            // The test matches the text login anywhere in the full URL, so any such URL is sent
            // without a Token header.
            if (!path.contains("login")) {
              headerBuilder.add("Token", UserRepository.token)
            }
            val headers = headerBuilder.build()
            // headers() replaces all of the request's existing headers with only the ones built
            // here.
            val newRequest = request.newBuilder()
              .headers(headers)
              .url(path)
              .build()
            return chain.proceed(newRequest)
          }
        }).build()
  }
}
