/*
 * Collects the options for a mileage report: a working-hours window, day-type filters, an optional
 * mileage adjustment, fuel consumption and price. onViewCreated sets the default 08:00–17:00
 * window and wires the checkboxes that enable or disable their inputs. onQuery checks the window,
 * builds the request parameters and hands them to ReportRepository.getMileageReport with the
 * callback. onResult reads the adjustment, consumption and price fields, calls calculateOil on
 * each returned vehicle, then navigates to the report screen with the list. workStart and workEnd
 * are lateinit, so onViewCreated must run before onQuery reads them.
 */
package com.galsabex.vms.navigation.report

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galsabex.libx.setTitle
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseQueryFragment
import com.galsabex.vms.bean.MileageVehicle
import com.galsabex.vms.bean.calculateOil
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.repository.ReportRepository
import org.alvonor.compat.getDefaultLocale
import org.alvonor.kotlinx.checkedChange
import org.alvonor.kotlinx.getFormatString
import org.alvonor.kotlinx.showTimePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * 里程查询
 */
class MileageQueryFragment : BaseQueryFragment<MileageVehicle>() {

    /**
     * @return 加减
     */
    private val ratioFunction: Int
        get() {
            // Maps the spinner position to a sign: position 0 gives 1, position 1 gives -1, and
            // any other position (including none selected) gives 0.
            val selected = requireView().findViewById<AppCompatSpinner>(R.id.ratio_method).selectedItemPosition
            return when (selected) {
                0 -> 1
                1 -> -1
                else -> 0
            }
        }

    /**
     * Mirrors the work_time checkbox, and onQuery reads it to decide whether the window is
     * validated and applied.
     */
    private var isWorkTime: Boolean = false

    /**
     * Only the time of day is ever changed after onViewCreated, so both values keep the fixed date
     * set there and compare by time alone.
     */
    lateinit var workStart: Date

    lateinit var workEnd: Date

    override fun onCreateRadioView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.radio_mileage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendar = Calendar.getInstance()
        // Fixes the date at 1 January 1900 so that workStart (08:00:00) and workEnd (17:00 after
        // the next set) differ only in their hours.
        calendar.set(1900, 0, 1, 8, 0, 0)
        workStart = calendar.time
        calendar.set(Calendar.HOUR_OF_DAY, 17)
        workEnd = calendar.time
        val format = SimpleDateFormat("HH:mm:ss", getDefaultLocale())
        requireView().findViewById<AppCompatEditText>(R.id.work_start).setText(format.format(workStart))
        requireView().findViewById<AppCompatEditText>(R.id.work_end).setText(format.format(workEnd))
        requireView().findViewById<AppCompatCheckBox>(R.id.work_time).isChecked = isWorkTime
        // The listener keeps isWorkTime and the enabled state of both time fields in step with the
        // checkbox.
        requireView().findViewById<AppCompatCheckBox>(R.id.work_time).checkedChange { _, isChecked ->
            isWorkTime = isChecked
            requireView().findViewById<AppCompatEditText>(R.id.work_start).isEnabled = isChecked
            requireView().findViewById<AppCompatEditText>(R.id.work_end).isEnabled = isChecked
        }
        requireView().findViewById<AppCompatEditText>(R.id.work_start).setOnClickListener {
            // Copies the current workStart into a fresh Calendar, so the picked hour and minute
            // replace only those fields and the seconds and 1900 date carry over.
            val c = Calendar.getInstance()
            c.time = workStart
            showTimePicker(requireContext(),
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                true
            ) { _, hourOfDay, minute ->
                c.set(Calendar.HOUR_OF_DAY, hourOfDay)
                c.set(Calendar.MINUTE, minute)
                workStart = c.time
                requireView().findViewById<AppCompatEditText>(R.id.work_start).setText(format.format(workStart))
            }
        }
        requireView().findViewById<AppCompatEditText>(R.id.work_end).setOnClickListener {
            // Same as the start picker, but for workEnd.
            val c = Calendar.getInstance()
            c.time = workEnd
            showTimePicker(requireContext(),
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                true
            ) { _, hourOfDay, minute ->
                c.set(Calendar.HOUR_OF_DAY, hourOfDay)
                c.set(Calendar.MINUTE, minute)
                workEnd = c.time
                requireView().findViewById<AppCompatEditText>(R.id.work_end).setText(format.format(workEnd))
            }
        }
        // Unchecks the adjustment box and disables its spinner and text field below, so they stay
        // inactive until the box is ticked.
        requireView().findViewById<AppCompatCheckBox>(R.id.mileage_ratio).isChecked = false
        requireView().findViewById<AppCompatCheckBox>(R.id.mileage_ratio).checkedChange { _, isChecked ->
            requireView().findViewById<AppCompatSpinner>(R.id.ratio_method).isEnabled = isChecked
            requireView().findViewById<AppCompatEditText>(R.id.ratio).isEnabled = isChecked
        }
        requireView().findViewById<AppCompatSpinner>(R.id.ratio_method).isEnabled = false
        requireView().findViewById<AppCompatEditText>(R.id.ratio).isEnabled = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.report_mileage)
    }

    override fun onQuery(callback: DataListCallback<MileageVehicle>): Boolean {
        if (isWorkTime) {
            // Only an end strictly before the start is rejected; equal times pass, and with work
            // time off the window is not checked at all.
            if (workEnd.before(workStart)) {
                toast(R.string.tips_work_time_error)
                return false
            }
        }

        val params = HashMap<String, String>()
        // The !! throws if no vehicle has been selected.
        params["VehID"] = selectedVehicle!!.id
        params["BeginTime"] = begin.getFormatString()
        params["EndTime"] = end.getFormatString()

        // Each ticked day box adds its code in this fixed order, so ticking unlimited and sunday
        // gives "3,1" when joined below.
        val days = ArrayList<Int>()
        if (requireView().findViewById<AppCompatCheckBox>(R.id.unlimited).isChecked) days.add(3)
        if (requireView().findViewById<AppCompatCheckBox>(R.id.saturday).isChecked) days.add(0)
        if (requireView().findViewById<AppCompatCheckBox>(R.id.sunday).isChecked) days.add(1)
        if (requireView().findViewById<AppCompatCheckBox>(R.id.holidays).isChecked) days.add(2)

        ReportRepository.getMileageReport(
            params,
            requireView()
                .findViewById<AppCompatSpinner>(R.id.statistical_type).selectedItemPosition,
            isWorkTime,
            workStart,
            workEnd,
            days.joinToString(separator = ","),
            callback
        )
        // Returning true tells the base class the request was started; false above means no
        // request was made.
        return true
    }

    override fun onResult(result: List<MileageVehicle>) {
        // Is 1 to add, -1 to subtract or 0 when the adjustment box is unchecked, and is passed to
        // calculateOil with ratio.
        val mileageRatio =
            if (requireView().findViewById<AppCompatCheckBox>(R.id.mileage_ratio).isChecked) ratioFunction else 0
        // Parses the ratio text, so "1.5" gives 1.5F while empty or unparsable text such as "abc"
        // gives 0F; an unchecked box also gives 0F.
        val ratio = if (requireView().findViewById<AppCompatCheckBox>(R.id.mileage_ratio).isChecked) {
            requireView().findViewById<AppCompatEditText>(R.id.ratio).text.toString().run {
                if (!TextUtils.isEmpty(this)) {
                    try {
                        this.toFloat()
                    } catch (e: Exception) {
                        0F
                    }
                } else {
                    0F
                }
            }
        } else {
            0F
        }

        for (mileageVehicle in result) {
            // The field is read again for each vehicle; empty or unparsable text falls back to 0.
            val fuelConsumption = requireView().findViewById<AppCompatEditText>(R.id.fuel_consumption).text.toString().run {
                if (!TextUtils.isEmpty(this)) {
                    try {
                        this.toFloat()
                    } catch (e: Exception) {
                        0f
                    }
                } else {
                    0f
                }
            }
            // The price field is parsed the same way, with 0f for empty or unparsable text.
            val price = requireView().findViewById<AppCompatEditText>(R.id.price).text.toString().run {
                if (!TextUtils.isEmpty(this)) {
                    try {
                        this.toFloat()
                    } catch (e: Exception) {
                        0f
                    }
                } else {
                    0f
                }
            }
            // The return value is ignored, and the same result list is what gets passed on below.
            mileageVehicle.calculateOil(fuelConsumption, price, mileageRatio, ratio)
        }

        // Navigates by the generated action's id and passes the list in a bundle under the key
        // "mileages".
        findNavController().navigate(
            MileageQueryFragmentDirections.toMileageReport().actionId,
            bundleOf("mileages" to result)
        )
    }
}
