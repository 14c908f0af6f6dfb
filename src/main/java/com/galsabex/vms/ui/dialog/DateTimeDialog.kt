/*
 * Shows a reusable date-and-time picker dialog and reports the chosen moment as a Date. show
 * reuses the fragment tagged "DateTime" if there is one and shows it at once. Arguments carry a
 * title resource, an isStart flag and an optional initial Date, which onActivityCreated applies
 * once the views exist. The OK button builds a Calendar from both pickers and passes its time to
 * the listener. TimePicker uses hour and minute on API 23 and above, and currentHour and
 * currentMinute on older versions.
 */
package com.galsabex.vms.ui.dialog

import android.app.AlertDialog
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.galsabex.libx.setTitle
import com.galsabex.libx.showNowAllowingStateLoss
import com.galsabex.libx.transact
import com.galsabex.vms.databinding.DialogDatePickerBinding
import java.util.Calendar
import java.util.Date

class DateTimeDialog : BaseDialogFragment() {
    companion object {
        @JvmOverloads
        fun show(fm: FragmentManager, args: Bundle? = null): DateTimeDialog {
            val oldFragment = fm.findFragmentByTag("DateTime")
            // An instance that is already added is removed before it is shown again under the same
            // tag.
            if (oldFragment?.isAdded == true) fm.transact { remove(oldFragment) }
            return ((oldFragment ?: DateTimeDialog()) as DateTimeDialog).apply {
                // When args is null, a reused instance keeps its previous arguments.
                if (args != null) arguments = args
                showNowAllowingStateLoss(fm, "DateTime")
            }
        }
    }

    private var onDatePick: OnDatePickListener? = null
    /**
     * This is read once per instance, and a missing key gives false, so the dialog then behaves as
     * an end-time picker.
     */
    private val isStart: Boolean by lazy { requireArguments().getBoolean("isStart") }
    private lateinit var binding: DialogDatePickerBinding

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DialogDatePickerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onCreateBuilder(): AlertDialog.Builder {
        return super.onCreateBuilder()
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val cal = Calendar.getInstance()
                val hour = if (SDK_INT >= Build.VERSION_CODES.M) binding.timePicker.hour else binding.timePicker.currentHour
                val minute = if (SDK_INT >= Build.VERSION_CODES.M) binding.timePicker.minute else binding.timePicker.currentMinute
                // Start at midnight gets second 1; an end time gets second 59 unless it is midnight
                val second = if (isStart) (if (hour == 0 && minute == 0) 1 else 0) else if (hour == 0 && minute == 0) 0 else 59
                // DatePicker months are zero-based like Calendar's, so they pass straight through.
                // Milliseconds are left from getInstance, so an end time of 17:30 becomes 17:30:59
                // plus the current millisecond.
                binding.datePicker.run { cal.set(year, month, dayOfMonth, hour, minute, second) }
                onDatePick?.onDatePick(cal.time)
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(requireArguments().getInt("title"))
        binding.timePicker.setIs24HourView(true)
        // Start pickers default to 00:00, and a supplied date below overrides this.
        if (isStart) {
            if (SDK_INT >= Build.VERSION_CODES.M) {
                binding.timePicker.hour = 0
            } else {
                binding.timePicker.currentHour = 0
            }
            if (SDK_INT >= Build.VERSION_CODES.M) {
                binding.timePicker.minute = 0
            } else {
                binding.timePicker.currentMinute = 0
            }
        }
        (requireArguments().getSerializable("date") as? Date)?.let { date ->
            Calendar.getInstance().apply {
                time = date
                // The null listener means only the initial values are set and date changes are not
                // observed.
                binding.datePicker.init(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DATE), null)
                if (SDK_INT >= Build.VERSION_CODES.M) {
                    binding.timePicker.hour = get(Calendar.HOUR_OF_DAY)
                } else {
                    binding.timePicker.currentHour = get(Calendar.HOUR_OF_DAY)
                }
                if (SDK_INT >= Build.VERSION_CODES.M) {
                    binding.timePicker.minute = get(Calendar.MINUTE)
                } else {
                    binding.timePicker.currentMinute = get(Calendar.MINUTE)
                }
            }
        }
    }

    fun interface OnDatePickListener {
        fun onDatePick(date: Date)
    }

    /**
     * Returns the dialog so it can be chained after show.
     */
    fun setOnDatePickListener(action: (Date) -> Unit) = apply {
        onDatePick = OnDatePickListener { action(it) }
    }

    /**
     * This touches binding, so it works only after createView has run; the hidden picker's values
     * are still read when OK is pressed.
     */
    fun hideTime() = apply { binding.timePicker.visibility = View.GONE }
}
