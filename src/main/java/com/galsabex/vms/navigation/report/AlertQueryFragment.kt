/*
 * Queries alert reports for the selected alert types. A three-column grid of checkboxes built from
 * R.array.alert_types picks the types. onQuery sends the matching alert names to ReportRepository,
 * and onResult prepares the rows and navigates with them under "alerts".
 */
package com.galsabex.vms.navigation.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsabex.libx.setTitle
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseQueryFragment
import com.galsabex.vms.base.adapter.CheckboxAdapter
import com.galsabex.vms.bean.AlertReport
import com.galsabex.vms.bean.setup
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.repository.ReportRepository
import org.alvonor.kotlinx.getStringArrayByLocale
import java.util.Locale

class AlertQueryFragment : BaseQueryFragment<AlertReport>() {

    /**
     * Lazy because requireContext needs an attached fragment. Its positions follow the order of
     * R.array.alert_types, which onQuery relies on.
     */
    private val mAdapter by lazy {
        CheckboxAdapter(requireContext(), R.array.alert_types)
    }

    override fun onCreateRadioView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.radio_alert, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.report_alert)
        val rv = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        rv.adapter = mAdapter
        rv.layoutManager = GridLayoutManager(requireContext(), 3)
        // Selects the first type only when nothing is selected, so an existing selection in this
        // adapter is kept.
        if (mAdapter.selectedItemPositions.isEmpty())
            mAdapter.setItemSelected(0)
    }

    override fun onQuery(callback: DataListCallback<AlertReport>): Boolean {
        val num = mAdapter.selectedNum
        // With no type selected, a hint is shown and false is returned without calling the
        // repository.
        if (num == 0) {
            toast(R.string.tips_select_alert_type)
            return false
        }
        // Names are resolved with Locale.CHINESE rather than the display locale. Index 9 is then
        // replaced with a fixed literal.
        val chineseAlertNames = getStringArrayByLocale(requireContext(), R.array.alert_types, Locale.CHINESE)
        chineseAlertNames[9] = "主电源掉电"
        // Keeps each name whose index is a selected position. For example, positions {0, 9} give
        // two names, the second being the literal.
        val selection = chineseAlertNames.filterIndexed { index, _ -> mAdapter.selectedItemPositions.contains(index) }.toTypedArray()
        ReportRepository.getAlertReport(selectedVehicle!!, begin, end, callback, *selection)
        return true
    }

    override fun onResult(dataList: MutableList<AlertReport>) {
        dataList.forEach { it.setup(requireContext()) }
        val action = AlertQueryFragmentDirections.toAlertReport()
        // The bundle key "alerts" must match AlertReportFragment.key.
        findNavController().navigate(action.actionId, bundleOf("alerts" to dataList))
    }

}
