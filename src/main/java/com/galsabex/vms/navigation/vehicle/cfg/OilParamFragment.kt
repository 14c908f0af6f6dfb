/*
 * Edits a vehicle's fuel settings and saves them through VehicleRepository.setOil. The settings
 * are a sudden-fall threshold plus either a single tank capacity (percent mode) or an editable
 * table of scale/fuel rows. The rows live in mParams, which the adapter holds by reference, so
 * each row's text watchers write straight into the OilParam objects of that list and delete
 * removes from it. onViewCreated wires the add button, onActivityCreated sets up the RecyclerView
 * and adapter, and prepareSend validates the input, submits it and reports the outcome in a
 * dialog.
 */
package com.galsabex.vms.navigation.vehicle.cfg

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsabex.libx.setTitle
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseVehConfigFragment
import com.galsabex.vms.bean.EmptyResponse
import com.galsabex.vms.bean.OilParam
import com.galsabex.vms.databinding.ItemOilParamBinding
import com.galsabex.vms.net.http.ApiErrorBean
import com.galsabex.vms.net.http.DataCallback
import com.galsabex.vms.repository.VehicleRepository
import com.galsabex.vms.ui.dialog.MessageDialog
import com.galsabex.vms.ui.dialog.ProgressDialogFragment

class OilParamFragment : BaseVehConfigFragment() {

    /**
     * Row holder whose two watchers copy the scale and fuel fields into whichever OilParam is
     * currently bound, so a recycled row writes into its new item.
     */
    private class OilParamViewHolder(val binding: ItemOilParamBinding) : RecyclerView.ViewHolder(binding.root) {

        private var scaleWatcher: TextWatcher? = null
        private var fuelWatcher: TextWatcher? = null

        init {
            // -1 marks a value the user has not entered yet
            binding.scale.removeTextChangedListener(scaleWatcher)
            scaleWatcher =  binding.scale.doOnTextChanged { text, start, before, count ->
                if (text.isNullOrEmpty()) {
                    binding.oilParam?.scale = -1
                    return@doOnTextChanged
                }
                // Text that doesn't parse, such as "12a" or a value beyond Int range, is stored as
                // 0 rather than -1, so it passes validation.
                binding.oilParam?.scale = text.toString().toIntOrNull()?:0
            }

            binding.fuel.removeTextChangedListener(fuelWatcher)
            fuelWatcher = binding.fuel.doOnTextChanged { text, start, before, count ->
                if (text.isNullOrEmpty()) {
                    binding.oilParam?.fuel = -1
                    return@doOnTextChanged
                }
                binding.oilParam?.fuel = text.toString().toIntOrNull()?:0
            }
        }
    }

    private class OilParamAdapter(private val context : Context,private val objects: ArrayList<OilParam>) :
        RecyclerView.Adapter<OilParamViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): OilParamViewHolder {
            val inflater = ContextCompat.getSystemService(context, LayoutInflater::class.java)!!
            val binding = ItemOilParamBinding.inflate(inflater, parent, false)
            return OilParamViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return objects.size
        }

        override fun onBindViewHolder(holder: OilParamViewHolder, position: Int) {
            holder.binding.oilParam = objects[position]
            holder.binding.delete.setOnClickListener {
                // Removes the item from the shared mParams list, so the row is also gone from what
                // prepareSend submits.
                objects.removeAt(position)
                notifyDataSetChanged()
            }
        }
    }

    private val mParams = ArrayList<OilParam>()
    /**
     * Set in onActivityCreated; the add button uses it only after a click, and by then it is set.
     */
    private lateinit var mAdapter: OilParamAdapter

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_oil_param, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(R.id.add).setOnClickListener {
            // A new row is added only when the list is empty or the last row has both values
            // filled. For example, a last row with scale 10 and fuel -1 gives a toast instead.
            if (mParams.isNotEmpty()) {
                val last = mParams.last()
                if (last.scale == -1 || last.fuel == -1) {
                    toast(R.string.tips_param_error)
                    return@setOnClickListener
                }
            }
            mParams += OilParam(-1,-1)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun prepareSend(): Boolean {
        val fall = requireView().findViewById<AppCompatEditText>(R.id.oil_suddenly_fall).text?.toString()
        if (fall.isNullOrEmpty()) {
            toast(R.string.tips_param_error)
            return false
        }
        val isPercent = requireView().findViewById<AppCompatCheckBox>(R.id.percent).isChecked
        val capacity = requireView().findViewById<AppCompatEditText>(R.id.fuel_capatity).text?.toString()
        // Capacity is checked only in percent mode; in table mode it is not used.
        if (isPercent) {
            if (capacity.isNullOrEmpty()) {
                toast(R.string.tips_param_error)
                return false
            }
        } else {
            // In table mode every row must be complete; an empty table passes this check and is
            // sent as an empty list.
            if (mParams.any { it.scale == -1 || it.fuel == -1 }) {
                toast(R.string.tips_param_error)
                return false
            }
        }

        ProgressDialogFragment.show(childFragmentManager)

        // A fall value of "5" gives 5. In percent mode a capacity of "60" is sent as the single
        // row OilParam(0, 60), and the table is ignored.
        VehicleRepository.setOil(currentVeh,fall.toIntOrNull()?:0,if(isPercent){
            listOf(OilParam(0,capacity?.toIntOrNull()?:0))
        }else{
            mParams
        },object : DataCallback<EmptyResponse> {

            override fun onResult(result: EmptyResponse) {
                ProgressDialogFragment.dismiss()
                MessageDialog.show(childFragmentManager, R.string.title_result, R.string.msg_config_success)
                    .onClick {
                        // Both success and failure leave the screen once the dialog is clicked.
                        onBackPressed()
                    }
            }

            override fun onError(error: ApiErrorBean) {
                ProgressDialogFragment.dismiss()
                MessageDialog.show(childFragmentManager, R.string.title_result, R.string.msg_config_failed)
                    .onClick {
                        onBackPressed()
                    }
            }
        })

        // The save has already been started here and has its own result dialogs, so false is
        // returned whatever the outcome.
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.text_oil_params_settings)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        mAdapter = OilParamAdapter(requireContext(),mParams)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .adapter = mAdapter
    }
}
