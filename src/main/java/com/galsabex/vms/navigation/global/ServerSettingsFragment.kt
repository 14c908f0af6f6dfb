/*
 * Lets the user edit and save the HTTP server address and port, plus a separate center address and
 * port, kept in shared preferences through SPUtils. onViewCreated fills the fields from saved
 * values, falling back to ApiConfig defaults. It also wires the save button and the port field's
 * Done key to saveConfig. saveConfig checks and writes the server pair first, then the center
 * pair, and leaves the screen only when both succeed; a bad field shows a toast and stops there.
 * The "using same IP" checkbox is saved the moment it changes, not on save.
 */
package com.galsabex.vms.navigation.global

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseFragment
import com.galsabex.vms.net.ApiConfig
import com.galsabex.vms.net.http.API
import com.galsabex.vms.repository.UserRepository
import com.galsabex.vms.util.SPUtils
import java.util.regex.Pattern

class ServerSettingsFragment : BaseFragment() {

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_server_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isSame = getUsingSameIp()
        requireView().findViewById<AppCompatCheckBox>(R.id.using_same_ip).isChecked = isSame
        // Only the center IP field is hidden; the center port field stays editable either way.
        requireView().findViewById<TextInputLayout>(R.id.center_ip_layout).visibility = if (isSame) View.GONE else View.VISIBLE

        requireView().findViewById<TextInputEditText>(R.id.ip_view).setText(getSavedIp())
        requireView().findViewById<TextInputEditText>(R.id.port_view).setText(getSavedPort().toString())
        requireView().findViewById<TextInputEditText>(R.id.center_ip_view).setText(getSavedCenterIp())
        requireView().findViewById<TextInputEditText>(R.id.center_port_view).setText(getSavedCenterPort().toString())

        requireView().findViewById<AppCompatCheckBox>(R.id.using_same_ip).setOnCheckedChangeListener { _, isChecked ->
            setUsingSameIp(isChecked)
            requireView().findViewById<TextInputLayout>(R.id.center_ip_layout).visibility = if (isChecked) View.GONE else View.VISIBLE
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_save).setOnClickListener {
            if (saveConfig()) {
                // Goes back only after a successful save; a failed check keeps the form open with
                // its toast shown.
                requireActivity().onBackPressed()
            }
        }

        // Done on the port field saves like the button and returns true whether or not the save
        // passed; any other IME action returns false.
        requireView().findViewById<TextInputEditText>(R.id.port_view).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (saveConfig()) {
                    requireActivity().onBackPressed()
                }
                true
            } else {
                false
            }
        }
    }

    private fun setUsingSameIp(value: Boolean) {
        SPUtils.edit { putBoolean("using_same_ip", value) }
    }

    private fun getUsingSameIp(): Boolean {
        return SPUtils.getBoolean("using_same_ip", true)
    }

    private fun getSavedIp(): String {
        return getSavedIpByKey("server_ip")
    }

    private fun getSavedPort(): Int {
        return getSavedPortByKey("server_port", ApiConfig.DEFAULT_HTTP_PORT)
    }

    private fun getSavedCenterIp(): String {
        // With the same-IP flag on, the center IP mirrors the saved server IP and the stored
        // "center_ip" value is ignored.
        return if (getUsingSameIp()) getSavedIp() else getSavedIpByKey("center_ip")
    }

    private fun getSavedCenterPort(): Int {
        return getSavedPortByKey("center_port", ApiConfig.DEFAULT_TCP_PORT)
    }

    private fun getSavedIpByKey(key: String): String {
        val value = SPUtils.getString(key)
        return value.ifEmpty { ApiConfig.DEFAULT_IP }
    }

    private fun getSavedPortByKey(key: String, defaultPort: Int): Int {
        val value = SPUtils.getInt(key)
        // A stored 0 counts as unset, so a key never written yields the default, e.g.
        // DEFAULT_TCP_PORT for "center_port".
        return if ( 0 != value) value else defaultPort
    }

    private fun saveServer(): Boolean {
        val ipString = requireView().findViewById<TextInputEditText>(R.id.ip_view).text?.toString()
        if (ipString.isNullOrEmpty()) {
            toast(R.string.tips_input_ip)
            return false
        }
        val portString = requireView().findViewById<TextInputEditText>(R.id.port_view).text?.toString()
        if (portString.isNullOrEmpty()) {
            toast(R.string.tips_input_port)
            return false
        }

        val pattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}")
        val matcher = pattern.matcher(ipString)
        if (!matcher.matches()) {
            toast(R.string.tips_ip_illegal)
            return false
        }
        // Non-numeric or too-large text turns into 0, so the range check below rejects it just
        // like "0" or "70000".
        val port = if (TextUtils.isEmpty(portString)) 0 else try {
            portString!!.toInt()
        } catch (e: Exception) {
            0
        }
        if (port <= 0 || port > 65535) {
            toast(R.string.tips_port_illegal)
            return false
        }

        val savedIpString = getSavedIp()
        val savedPort = getSavedPort()

        // Each value is written only when it differs from what the getters report, so an untouched
        // default is not stored.
        if (savedIpString != ipString) {
            SPUtils.edit { putString("server_ip", ipString) }
        }
        if (savedPort != port) {
            SPUtils.edit { putInt("server_port", port) }
        }

        // API.clearApi() runs only when the IP or the port actually changed.
        if (savedIpString != ipString || savedPort != port) {
            API.clearApi()
        }

        return true
    }

    private fun saveCenter(): Boolean {
        val isSame = getUsingSameIp()
        val ipString: String?
        if (isSame) {
            // Reads the server IP that saveServer has just stored, so this relies on saveConfig
            // calling saveServer first.
            ipString = getSavedIp()
        } else {
            ipString = requireView().findViewById<TextInputEditText>(R.id.center_ip_view).text?.toString()
            if (ipString.isNullOrEmpty()) {
                toast(R.string.tips_input_center_ip)
                return false
            }
        }
        val portString = requireView().findViewById<TextInputEditText>(R.id.center_port_view).text?.toString()
        if (portString.isNullOrEmpty()) {
            toast(R.string.tips_input_center_port)
            return false
        }

        if (!isSame) {
            val pattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}")
            val matcher = pattern.matcher(ipString.orEmpty())
            if (!matcher.matches()) {
                toast(R.string.tips_center_ip_illegal)
                return false
            }
        }

        val port = if (TextUtils.isEmpty(portString)) 0 else try {
            portString!!.toInt()
        } catch (e: Exception) {
            0
        }
        if (port <= 0 || port > 65535) {
            toast(R.string.tips_center_port_illegal)
            return false
        }

        val savedIpString = getSavedCenterIp()
        val savedPort = getSavedCenterPort()

        // With same-IP on, both sides come from getSavedIp and are equal, so "center_ip" is left
        // unwritten.
        if (savedIpString != ipString) {
            SPUtils.edit { putString("center_ip", ipString) }
        }
        if (savedPort != port) {
            SPUtils.edit { putInt("center_port", port) }
        }

        return true
    }

    private fun saveConfig(): Boolean {
        // ApiConfig.clear() runs when nobody is logged in, before any check, so it happens even if
        // the save then fails. The && runs saveCenter only after saveServer has succeeded and
        // stored the server IP.
        if (!UserRepository.isLogin) ApiConfig.clear()
        return saveServer() && saveCenter()
    }
}
