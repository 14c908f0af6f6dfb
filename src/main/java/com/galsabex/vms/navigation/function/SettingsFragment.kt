/*
 * Builds a settings screen from a preference XML resource, placed inside a custom layout that also
 * holds a logout button. Taps on the server settings and about preferences navigate to their
 * screens, and all other taps go to the base class. A change to a list preference sets its summary
 * from the entry list. The logout button calls the user repository's logout before navigating to
 * the login screen.
 */
package com.galsabex.vms.navigation.function

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.Navigation
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.galsabex.libx.get
import com.galsabex.libx.setTitle
import com.galsabex.vms.BuildConfig
import com.galsabex.vms.R
import com.galsabex.vms.base.BasePreferenceFragment
import com.galsabex.vms.databinding.FragmentSettingsBinding
import com.galsabex.vms.navigation.global.MainFragmentDirections
import com.galsabex.vms.repository.UserRepository

class SettingsFragment : BasePreferenceFragment() {
    override val canBack: Boolean
        get() = false

    override val noActionBar: Boolean
        get() = true

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The preference view the base class creates is added into the binding's prefContent
        // container, so the settings layout wraps it; if the base returns null, the layout is
        // returned without it.
        return FragmentSettingsBinding.inflate(inflater, container, false).apply {
            super.createView(inflater, container, savedInstanceState)?.let { prefContent.addView(it) }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(R.id.btn_logout).setOnClickListener {
            UserRepository.logout()
            Navigation.findNavController(requireActivity(), R.id.nav_host)
                .navigate(MainFragmentDirections.toLogin())
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_settings)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // After the title is set, the about preference, if found by its key, shows the app's
        // version name as its summary.
        setTitle(R.string.action_settings)
        get(KEY_ABOUT)?.summary = BuildConfig.VERSION_NAME
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Known keys navigate and return true to mark the click as handled; unknown keys are left
        // to the base class.
        val dest = when (preference.key) {
            KEY_SERVER_SETTINGS -> MainFragmentDirections.toServerSettings()
            KEY_ABOUT -> MainFragmentDirections.toAbout()
            else -> return super.onPreferenceTreeClick(preference)
        }
        Navigation.findNavController(requireActivity(), R.id.nav_host).navigate(dest)
        return true
    }

    override fun onPreferenceChanged(preference: Preference, newValue: Any): Boolean {
        return if (preference is ListPreference) {
            val stringValue = newValue.toString()
            // The new value is read as an index into the entries: an empty string, or one that
            // does not parse as an integer, falls back to 0, so "2" shows the third entry's text
            // and "abc" shows the first.
            val index = if (TextUtils.isEmpty(stringValue)) 0 else try {
                stringValue.toInt()
            } catch (e: Exception) {
                0
            }
            preference.setSummary(preference.entries[index])
            true
        } else {
            super.onPreferenceChanged(preference, newValue)
        }
    }

    companion object {
        private const val KEY_SERVER_SETTINGS = "server_settings"
        private const val KEY_ABOUT = "about"
    }
}
