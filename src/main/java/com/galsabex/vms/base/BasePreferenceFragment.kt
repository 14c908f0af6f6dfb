/*
 * Base for preference screens that places the preference list inside a shared frame with a toolbar
 * and sends back navigation to the navigation controller. onCreate walks the preference tree once.
 * Each leaf gets the shared row layout and a change listener that calls preferenceChanged, where a
 * subclass hook can take over a change before the summary is rewritten. onCreateView is final and
 * nests whatever createView returns inside contentLayout. The system back button (handled only
 * while resumed) and the toolbar's home button both lead to onBackPressed, which tries
 * customHandleBack before navigateUp.
 */
package com.galsabex.vms.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.galsabex.libx.addCallback
import com.galsabex.libx.hideSoftInput
import com.galsabex.vms.R
import com.galsabex.vms.databinding.FragmentBaseBinding

abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    private lateinit var binding: FragmentBaseBinding

    private var backCallback: OnBackPressedCallback? = null

    protected open val noActionBar: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate runs onCreatePreferences, so preferenceScreen can only be walked after
        // that call.
        initPreferenceLayouts(preferenceScreen)
    }

    // Applies the common layout and change handling to every leaf preference, recursing into groups.
    private fun initPreferenceLayouts(preferenceGroup: PreferenceGroup) {
        val preferenceCount = preferenceGroup.preferenceCount
        for (i in 0 until preferenceCount) {
            val preference = preferenceGroup.getPreference(i)
            if (preference is PreferenceGroup)
                initPreferenceLayouts(preference) else {
                preference.layoutResource = R.layout.layout_preference
                preference.onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { changedPreference, newValue ->
                        preferenceChanged(changedPreference, newValue)
                        // Returning true lets the framework store every new value, whatever
                        // preferenceChanged did with it.
                        return@OnPreferenceChangeListener true
                    }
                // The summary becomes the dialog's text, so the edit box opens with the value on
                // screen; a summary of "8080" starts the dialog at "8080".
                if (preference is EditTextPreference) {
                    preference.summary?.let {
                        preference.text = it.toString()
                    }
                }
            }
        }
    }

    protected open fun preferenceChanged(preference: Preference, value: Any) {
        // A hook that returns true keeps the summary unchanged; otherwise the summary shows
        // value.toString(), for example "true" for a switch.
        if (onPreferenceChanged(preference, value)) return
        preference.summary = value.toString()
    }

    protected open fun onPreferenceChanged(preference: Preference, newValue: Any): Boolean {
        return false
    }

    protected open fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBaseBinding.inflate(inflater, container, false)
        // contentLayout is passed as the parent so the created view gets its layout params, and it
        // is attached by hand because it comes back unattached.
        val createdView = createView(inflater, binding.contentLayout, savedInstanceState)
        if (null != createdView) binding.contentLayout.addView(createdView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // listView exists only once the base onCreateView has run, so the divider is added here.
        listView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding always receives the flag; the toolbar setup below runs only when an action
        // bar is wanted.
        binding.noActionBar = noActionBar
        if (noActionBar) return
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            if (canBack) {
                // Without this, taps on the home arrow never reach onOptionsItemSelected.
                setHasOptionsMenu(true)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (canBack) {
            // The callback is registered on every resume and removed in onPause, so only the
            // visible screen handles back presses.
            backCallback = requireActivity().onBackPressedDispatcher.addCallback {
                onBackPressed()
            }
        }
    }

    override fun onPause() {
        backCallback?.remove()

        hideSoftInput()

        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The result of onBackPressed tells the menu system whether the tap was handled.
            android.R.id.home -> onBackPressed()
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Read in both onActivityCreated and onResume, so an override should stay constant for the
     * fragment's life.
     */
    protected open val canBack: Boolean = true

    fun onBackPressed(): Boolean {
        if (customHandleBack()) return true
        // navigateUp returns false when there is nothing to pop.
        return findNavController().navigateUp()
    }

    protected open fun customHandleBack(): Boolean = false
}
