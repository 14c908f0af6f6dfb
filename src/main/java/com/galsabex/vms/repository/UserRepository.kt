/*
 * Caches the login credentials, login type and session token in memory, backed by SPUtils storage,
 * and runs login, re-login and logout. Each property getter loads its value from SPUtils on first
 * read, and each setter updates both the cache and storage. A login call stores the credentials
 * and token, and logout clears the token and resets vehicle, socket and API config state.
 */
package com.galsabex.vms.repository

import com.galsabex.vms.bean.LoginResponse
import com.galsabex.vms.net.ApiConfig
import com.galsabex.vms.net.http.API
import com.galsabex.vms.net.http.ApiCallback
import com.galsabex.vms.net.http.DataCallback
import com.galsabex.vms.net.tcp.SocketClient
import com.galsabex.vms.util.SPUtils

/**
 * User and authentication data repository.
 */
object UserRepository {

    private var savedToken: String? = null
    private var savedName: String? = null
    private var savedPwd: String? = null
    private var savedType: Int = 0

    /**
     * True only for a non-empty token, so the token read may go to storage.
     */
    val isLogin: Boolean get() = token.isNotEmpty()

    var token: String
        get() {
            if (savedToken == null) {
                savedToken = SPUtils.getString("token")
            }
            return savedToken!!
        }
        set(value) {
            savedToken = value
            SPUtils.edit { putString("token", value) }
        }

    var username: String
        get() {
            if (savedName == null) {
                savedName = SPUtils.getString("username")
            }
            return savedName!!
        }
        set(value) {
            savedName = value
            SPUtils.edit { putString("username", value) }
        }

    var password: String
        get() {
            if (savedPwd == null) {
                savedPwd = SPUtils.getString("password")
            }
            return savedPwd!!
        }
        set(value) {
            savedPwd = value
            SPUtils.edit { putString("password", value) }
        }

    var loginType: Int
        get() {
            // Zero marks "not loaded", so after setting loginType to 0 the next read goes back to
            // storage, which gives 1 when no value is stored.
            if (savedType == 0) {
                savedType = SPUtils.getInt("loginType", 1)
            }
            return savedType
        }
        set(value) {
            savedType = value
            SPUtils.edit { putInt("loginType", value) }
        }

    fun login(username: String, password: String, type: Int, callback: DataCallback<LoginResponse>) {
        // Credentials, type and result.token are written only inside the lambda handed to
        // ApiCallback, not before the request.
        API.instance.login(username, password, type).enqueue(ApiCallback(callback) { result ->
            this@UserRepository.username = username
            this@UserRepository.password = password
            this@UserRepository.loginType = type
            token = result.token
        })
    }

    fun reLogin(callback: DataCallback<LoginResponse>) {
        // Replays the saved username, password and loginType, so it relies on an earlier login
        // having stored them.
        login(username, password, loginType, callback)
    }

    fun logout() {
        SPUtils.edit { remove("token") }
        // Nulling the cache makes the next token read reload from storage, where the key was just
        // removed; username, password and loginType stay saved for reLogin.
        savedToken = null
        VehicleRepository.clear()
        SocketClient.disconnect()
        ApiConfig.clear()
    }
}
