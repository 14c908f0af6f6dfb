/*
 * Shows a vehicle configuration screen built from the pref_config_data preference XML and sends
 * the entered values to the vehicle over TCP. onActivityCreated takes the vehicle from the
 * activity-scoped VehModel into currentVeh, then initPreferences fills the read-only entries from
 * it and sets input rules on each edit dialog. On confirm, each preference in screen order becomes
 * a title, an optional encoded value and a separator in one byte buffer. That buffer goes to
 * TcpApi.setConfig at the vehicle's ipaddress, and a result dialog then leaves the screen.
 */
package com.galsabex.vms.navigation.vehicle.cfg

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import com.galsabex.libx.setTitle
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.base.BasePreferenceFragment
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.databinding.FragmentVehConfigBinding
import com.galsabex.vms.net.tcp.TcpApi
import com.galsabex.vms.net.tcp.TcpProtocols
import com.galsabex.vms.ui.dialog.DateTimeDialog
import com.galsabex.vms.ui.dialog.MessageDialog
import com.galsabex.vms.ui.dialog.ProgressDialogFragment
import com.galsabex.vms.vm.VehModel
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import kotlin.math.min
import org.alvonor.kotlinx.getFormatString

class VehConfigFragment : BasePreferenceFragment() {

    private val vehModel: VehModel by activityViewModels()

    /**
     * Set in onActivityCreated; if VehModel holds no vehicle it stays unassigned and the screen is
     * closed instead.
     */
    private lateinit var currentVeh: Vehicle

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_config_data)
    }

    /**
     * The preference list view is created with prefContentLayout as its parent for layout params,
     * then added into that layout so it sits inside the screen's own layout, which holds the
     * confirm and close buttons.
     */
    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val binding = FragmentVehConfigBinding.inflate(inflater, container, false)

        val prefView = super.createView(
            inflater, binding.prefContentLayout, savedInstanceState
        )

        prefView?.let { binding.prefContentLayout.addView(it) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(R.id.btn_confirm).setOnClickListener {
            val os = ByteArrayOutputStream()
            // Titles are picked by preference position, so veh_cfg_titles needs at least as many
            // entries as the screen has preferences, in the same order.
            val titles = it.resources.getStringArray(R.array.veh_cfg_titles)
            val prefGroup = preferenceScreen as PreferenceGroup
            for (i in 0 until prefGroup.preferenceCount) {
                val preference = prefGroup.getPreference(i)

                val title = titles[i]
                os.write(title.toByteArray(Charset.forName("ASCII")))

                // The summary holds the value; a preference with no summary adds only its title
                // and the separator.
                val value = preference.summary?.toString()
                value?.let {
                    // Matches on the preference key. max_speed is sent as one byte,
                    // because write(Int) keeps only the low 8 bits. calibrated_speed is sent as
                    // three big-endian bytes, so 70000 (0x011170) becomes 01 11 70. Any other
                    // value is sent as ASCII, cut to at most 30 bytes.
                    when (preference.key) {
                        "max_speed" -> os.write(it.toInt())
                        "calibrated_speed" -> it.toInt().let { value ->
                            os.write(byteArrayOf((value shr 16).toByte(), (value shr 8).toByte(), value.toByte()))
                        }
                        else -> it.toByteArray(Charset.forName("ASCII")).also { bytes ->
                            os.write(bytes, 0, min(30, bytes.size))
                        }
                    }
                }

                os.write(TcpProtocols.VEH_CONFIG_SPLIT)
            }
            // For example, a max_speed of "120" adds the single byte 0x78 after its title.
            val data = os.toByteArray()
            ProgressDialogFragment.show(childFragmentManager)
            // The callback argument is null on failure, which picks the failure message below.
            TcpApi.setConfig(currentVeh.ipaddress, data) {
                ProgressDialogFragment.dismiss()
                // The callback may arrive off the main thread, so the dialog is shown on the UI
                // thread; a screen already left shows none.
                activity?.runOnUiThread {
                    MessageDialog.show(
                        childFragmentManager,
                        R.string.title_result,
                        if (it == null) R.string.msg_config_failed else R.string.msg_config_success
                    ).onClick {
                        // Leaves the screen after the result is acknowledged, whether the send
                        // worked or not.
                        onBackPressed()
                    }
                }
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_close).setOnClickListener {
            onBackPressed()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setTitle(R.string.text_config_data)

        // The inner return leaves onActivityCreated, so initPreferences never runs without a
        // vehicle.
        currentVeh = kotlin.run {
            vehModel.vehicle ?: run {
                toast("Unknown vehicle.")
                requireActivity().onBackPressed()
                return
            }
        }
        initPreferences()
    }

    /**
     * Maps a preference key to an input category; both phone keys share one category, and unknown
     * keys get the normal rules.
     */
    private fun getPreferenceType(key: String): Int {
        return when (key) {
            "owner_id" -> TYPE_PREF_ID
            "owner_phone" -> TYPE_PREF_PHONE
            "agent_phone" -> TYPE_PREF_PHONE
            "max_speed" -> TYPE_PREF_MS
            "calibrated_speed" -> TYPE_PREF_CS
            else -> TYPE_PREF_NORMAL
        }
    }

    private fun initPreferences() {
        val prefGroup = preferenceScreen as PreferenceGroup
        for (i in 0 until prefGroup.preferenceCount) {
            val preference = prefGroup.getPreference(i)
            val key = preference.key
            if (preference is EditTextPreference) { // 修改对话框内容
                // The listener runs each time the edit dialog binds its EditText, so the rules
                // apply to every fresh dialog.
                preference.setOnBindEditTextListener { editText ->
                    when (getPreferenceType(key)) {
                        // Only characters in digits_identity can be typed.
                        TYPE_PREF_ID -> editText.keyListener =
                            DigitsKeyListener.getInstance(getString(R.string.digits_identity))
                        TYPE_PREF_PHONE -> {
                            editText.inputType = InputType.TYPE_CLASS_NUMBER
                            // Assigning filters replaces any existing ones, leaving a limit of 11
                            // digits.
                            editText.filters = arrayOf(InputFilter.LengthFilter(11))
                        }
                        TYPE_PREF_MS -> {
                            editText.inputType = InputType.TYPE_CLASS_NUMBER
                            // Limits max_speed to three digits, at most 999.
                            editText.filters = arrayOf(InputFilter.LengthFilter(3))
                        }
                        TYPE_PREF_CS -> {
                            editText.inputType = InputType.TYPE_CLASS_NUMBER
                            // Allows up to eight digits, so values up to 99999999 can be entered.
                            editText.filters = arrayOf(InputFilter.LengthFilter(8))
                        }
                        else -> editText.keyListener =
                            DigitsKeyListener.getInstance(getString(R.string.digits_no_chinese))
                    }
                }
            } else {
                // Preferences that are not edit fields only display values taken from the vehicle.
                when (key) {
                    "veh_no" -> preference.summary = currentVeh.ownno
                    "limiter_serial" -> preference.summary = currentVeh.ipaddress
                }
            }
        }
    }

    /**
     * fitting_date opens a date-only picker whose choice becomes the summary in yyyy-MM-dd form,
     * which confirm then sends as ASCII text.
     */
    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        when (preference?.key) {
            "fitting_date" -> {
                DateTimeDialog.show(childFragmentManager, bundleOf("title" to R.string.label_fitting_date))
                    .hideTime()
                    .setOnDatePickListener { date ->
                        preference?.summary = date.getFormatString("yyyy-MM-dd")
                    }
            }
            else -> return super.onPreferenceTreeClick(preference)
        }
        // Returning true marks the fitting_date click as handled; every other key goes to the base
        // class.
        return true
    }

    /**
     * These codes are only compared with each other in getPreferenceType and initPreferences, so
     * only their distinctness matters.
     */
    companion object {
        private const val TYPE_PREF_NORMAL = 0
        private const val TYPE_PREF_PHONE = 1
        private const val TYPE_PREF_ID = 2
        private const val TYPE_PREF_CS = 3
        private const val TYPE_PREF_MS = 4
    }
}
