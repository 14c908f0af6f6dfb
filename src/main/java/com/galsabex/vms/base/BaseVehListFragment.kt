/*
 * Provides an abstract list screen showing vehicle groups and vehicles, with pull-to-refresh, a
 * text filter and selection checkboxes. After the activity is created, the subclass's adapter is
 * installed and filled through onLoadData. Pull-to-refresh logs in again, reloads vehicle data
 * through VehicleRepository, then refills the list and calls onRefreshComplete. Typing a query
 * swaps in a second adapter of matching vehicles and sends clicks to onSearchItemClick; clearing
 * it restores the main adapter. Checkbox changes write selection into the repository's shared
 * group and vehicle lists, pushing it down to child groups and vehicles and up through parent
 * groups.
 */
package com.galsabex.vms.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.bean.LoginResponse
import com.galsabex.vms.bean.VehGroup
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.databinding.ItemVehGroupBinding
import com.galsabex.vms.databinding.ItemVehicleBinding
import com.galsabex.vms.event.OnlineEvent
import com.galsabex.vms.net.http.ApiErrorBean
import com.galsabex.vms.net.http.DataCallback
import com.galsabex.vms.repository.UserRepository
import com.galsabex.vms.repository.VehicleRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.alvonor.kotlinx.checkedChange
import org.alvonor.kotlinx.get

/**
 * 车辆列表界面基类
 */
abstract class BaseVehListFragment<T> : BaseListFragment() {
    /**
     * 车辆列表项目的数据类型，可能是分组也可能是车辆。
     *
     * @property isGroup 是否是分组
     * @property obj 数据对象
     */
    data class VehicleItem<T>(val obj: T) {
        /**
         * Computed once, at construction, from the runtime type; any object that is not a VehGroup
         * is drawn as a vehicle row.
         */
        val isGroup = obj is VehGroup
    }

    /**
     * Assigned in onActivityCreated from onCreateAdapter; reading it earlier throws because it is
     * lateinit.
     */
    protected lateinit var mAdapter: VehicleItemAdapter

    // 当前界面是否处于查询模式
    private var searchMode = false
    //查询结果数据列表
    private val searchList by lazy { arrayListOf<Vehicle>() }
    // 查询结果适配器
    private val searchAdapter: VehicleAdapter by lazy { VehicleAdapter(requireContext(), searchList) }

    // 注册事件总线以接收车辆在线状态变化通知
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts from attach to detach, so online events can arrive while the fragment
        // has no view; onlineChanged touches only adapters, not views, in that case.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        // Pairs with the register call in onAttach, so a fragment that attaches again registers
        // again.
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_veh_list, container, false)

    /**
     * 关联下拉刷新和搜索操作处理
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A pull starts the re-login and reload chain in refresh, which ends in finishRefresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            refresh()
        }
        requireView().findViewById<SearchView>(R.id.search_veh).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to the search view's default handling, since
                // filtering already runs on every text change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each change of the text, including clearing it, refilters the list at once.
                onSearch(newText)
                return true
            }
        })
    }

    /**
     * 创建适配器并加载数据
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter must exist before loadData, because loadData clears and fills mAdapter.
        mAdapter = onCreateAdapter()
        listAdapter = mAdapter
        loadData()
    }

    /**
     * 当车辆在线状态变化时，更新查询结果列表的显示，或交由子类处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onlineChanged(event: OnlineEvent) {
        // While searching, only the result list is redrawn, and only when it holds the changed
        // vehicle, matched by Vehicle's equals; the subclass hook is not called in that case.
        if (searchMode) {
            if (searchList.contains(event.vehicle))
                searchAdapter.notifyDataSetChanged()
        } else
            onlineChanged(event.vehicle)
    }

    /**
     * Does nothing by default; subclasses override it to redraw their own rows.
     */
    protected open fun onlineChanged(vehicle: Vehicle) {

    }

    override fun onResume() {
        super.onResume()
        // Focus moves from the search field to the list each time the screen resumes.
        requireView().findViewById<SearchView>(R.id.search_veh).clearFocus()
        requireView().findViewById<ListView>(android.R.id.list).requestFocus()
    }

    //加载子类提供的数据列表
    private fun loadData() {
        // The subclass fills the emptied adapter in onLoadData, and the list is redrawn once
        // afterwards.
        mAdapter.clear()
        onLoadData(mAdapter)
        mAdapter.notifyDataSetChanged()
    }

    //刷新界面数据显示，首先重新登录，然后在获取车辆相关数据
    private fun refresh() {
        // Two calls run in a chain: re-login first, then the vehicle reload, whose callback gets
        // null on success, so finishRefresh(true) runs; any non-null value gives
        // finishRefresh(false) and the failure toast.
        UserRepository.reLogin(object : DataCallback<LoginResponse> {
            override fun onResult(result: LoginResponse) {
                VehicleRepository.loadVehicleData {
                    finishRefresh(it == null)
                }
            }

            override fun onError(error: ApiErrorBean) {
                // A failed login skips the vehicle reload entirely.
                finishRefresh(false)
            }
        })
    }

    //提交界面刷新完成后，回调子类方法进行刷新完成后续处理
    internal fun finishRefresh(complete: Boolean = true) {
        // The spinner always stops. The list is reloaded and the subclass hook runs only on
        // success. On failure, a toast is shown and the old data stays. A screen left before the
        // refresh ended has no view, and nothing is done.
        val refreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout) ?: return
        refreshLayout.isRefreshing = false
        if (complete) {
            loadData()
            onRefreshComplete()
        } else {
            toast(R.string.tips_refresh_failed)
        }
    }

    /**
     * 车辆列表界面已经完成刷新时，由子类实现的方法。
     */
    protected open fun onRefreshComplete() {

    }

    //请求加载子类提供的列表数据
    protected open fun onLoadData(adapter: VehicleItemAdapter) {

    }

    //根据当前查询条件进行过滤查询并显示查询结果
    private fun onSearch(text: String?) {
        // Null, empty or all-space text ends search mode and puts back the main adapter; the old
        // results stay in searchList but are no longer shown.
        if (text.isNullOrBlank()) {
            listAdapter = mAdapter
            searchMode = false
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled = true
        } else {
            // Pull-to-refresh stays off while results are shown, because refresh reloads only the
            // main adapter.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled = false
            searchMode = true
            listAdapter = searchAdapter
            // Results are rebuilt from scratch on each query, then drawn once.
            searchAdapter.clear()
            searchInternal(text)
            searchAdapter.notifyDataSetChanged()
        }
    }

    //根据当前查询条件进行过滤查询，将查询结果添加到搜索结果显示列表中
    private fun searchInternal(text: String) {
        // With no saved vehicles nothing is added and the result list stays empty. Matching is a
        // case-sensitive substring test on name or ownno: query "A1" matches the name "XA12" but
        // not "xa12".
        VehicleRepository.savedVehicles?.let { vehicles ->
            ArrayList<Vehicle>().apply {
                vehicles.forEach {
                    val name = it.name
                    val ownno = it.ownno
                    if (name.contains(text) || ownno.contains(text))
                        add(it)
                }
            }
        }?.let {
            searchAdapter.addAll(it)
        }
    }

    /**
     * 列表项被点击后，根据是否处于搜索模式分开处理。
     */
    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        // A result click looks up the group whose id equals the vehicle's gid; if there are no
        // saved groups or none matches, the click is ignored.
        if (searchMode) {
            searchAdapter[position]?.let { vehicle ->
                VehicleRepository.savedGroups?.let { allGroups ->
                    allGroups.firstOrNull { vehicle.gid == it.id }?.let {
                        onSearchItemClick(it, vehicle)
                    }
                }
            }
        } else
            if (!requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing)
                // Main-list clicks are dropped while the refresh spinner is showing.
                onItemClick(l, v, position, id)
    }

    /**
     * 搜索结果列表项被点击后由子类实现的方法。
     * @param group 搜索结果的车辆右属分组
     * @param vehicle 搜索结果车辆对象
     */
    protected open fun onSearchItemClick(group: VehGroup, vehicle: Vehicle) {

    }

    /**
     * 列表项被点击后由子类实现的方法。
     */
    protected open fun onItemClick(l: ListView, v: View, position: Int, id: Long) {

    }

    /**
     * Called once per onActivityCreated; the returned adapter becomes mAdapter and the list's
     * adapter.
     */
    protected abstract fun onCreateAdapter(): VehicleItemAdapter

    /**
     * 车辆列表项适配器基类。负责进行分组列表项和车辆列表项的绑定操作。
     *
     * @constructor Init with the given [context] for this a array adapter instance.
     */
    open class VehicleItemAdapter(context: Context) :
        ArrayAdapter<VehicleItem<*>>(context, 0) {
        /**
         * The two ids returned by getItemViewType, which decide whether a row uses the group or
         * the vehicle binding.
         */
        companion object {
            // 分组列表项类型
            private const val VIEW_TYPE_GROUP = 0
            // 车辆列表项类型
            private const val VIEW_TYPE_VEHICLE = 1
        }

        /**
         * 根据项类型创建对应的列表项绑定对象。
         * @param viewType 列表项类型
         * @param parent 父级容器
         */
        private fun createBinding(viewType: Int, parent: ViewGroup): ViewDataBinding {
            // Throws if the system gives no LayoutInflater.
            val inflater = ContextCompat.getSystemService(context, LayoutInflater::class.java)!!
            return if (viewType == VIEW_TYPE_GROUP) {
                ItemVehGroupBinding.inflate(inflater, parent, false)
            } else {
                ItemVehicleBinding.inflate(inflater, parent, false)
            }
        }

        /**
         * 实现列表项的绑定过程调用
         *
         * @param position 列表项下标索引
         * @param convertView 列表项显示视图
         * @param parent 列表容器
         *
         * @return 显示该列表项的视图
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewType = getItemViewType(position)
            // A recycled view is reused only when its binding class matches this row's type; a
            // group row cannot be reused for a vehicle or the other way round. A view with no
            // binding fails both type checks and is inflated again.
            val binding = if (convertView == null) {
                createBinding(viewType, parent)
            } else {
                DataBindingUtil.getBinding<ViewDataBinding>(convertView).run {
                    if (viewType == VIEW_TYPE_GROUP) {
                        if (this is ItemVehGroupBinding) this else createBinding(viewType, parent)
                    } else {
                        if (this is ItemVehicleBinding) this else createBinding(viewType, parent)
                    }
                }
            }
            if (viewType == VIEW_TYPE_GROUP)
                // The cast holds because the binding was chosen from the same viewType.
                onBindingGroup(binding as ItemVehGroupBinding, position)
            else
                onBindingVehicle(binding as ItemVehicleBinding, position)
            return binding.root
        }

        /**
         * 实现车辆分组列表项的绑定处理。主要是进行车辆信息标签点击事件绑定和分组选择状态变化
         * 时的处理
         * @param binding 分组列表项绑定对象
         * @param position 当前处理项的在列表内的下标索引
         */
        private fun onBindingGroup(binding: ItemVehGroupBinding, position: Int) {
            (get(position)?.obj as? VehGroup)?.let { group ->
                // A recycled row still holds its former group's listener, and the binding would
                // otherwise set the box on the next frame through this group's listener: unticking
                // a partly ticked group would clear its vehicles. The box takes its state first.
                binding.checkbox.setOnCheckedChangeListener(null)
                // executePendingBindings applies the group's values now rather than on the next
                // frame, so the box is already in its final state when the new listener is added
                // below.
                binding.group = group
                binding.executePendingBindings()
                binding.info.setOnClickListener {
                    onGroupInfoClick(group)
                }
                // Added last, so the state set by the binding does not call selectGroup.
                binding.checkbox.checkedChange { _, isChecked ->
                    selectGroup(group, isChecked)
                }
            }
        }

        /**
         * 根据指定的分组的选择状态变化对应的更新相关联分组和车辆的状态
         *
         * @param group 状态发生改变的分组
         * @param isSelected 分组当前是否被选中
         */
        private fun selectGroup(group: VehGroup, isSelected: Boolean) {
            // Works top-down then bottom-up: set this group's flag, select its direct vehicles,
            // recurse into every group whose pid is this id, then recompute the ancestors.
            // Example: ticking A with child B sets A, A's vehicles, B and B's vehicles; B's
            // changeParent then rechecks A and finds all children set, so A stays 1.
            group.selectedFlag = if (isSelected) 1 else 0
            VehicleRepository.savedVehicles?.let {
                it.forEach { vehicle ->
                    if (vehicle.gid == group.id)
                        vehicle.isSelected = isSelected
                }
            }
            // hasChild gates the recursion, so child groups are visited only when it returns true.
            if (group.hasChild()) {
                VehicleRepository.savedGroups?.let { groups ->
                    groups.filter { it.pid == group.id }.forEach { child ->
                        selectGroup(child, isSelected)
                    }
                }
            }
            changeParent(group.pid)
        }

        /**
         * 发生车辆分组选择状态变化时，更新上级分组的选择状态处理。
         * @param pid 上级分组的id编号
         */
        private fun changeParent(pid: String) {
            // A parent's flag becomes 1 only when every child group has flag 1 and every vehicle
            // whose gid is its id is selected; no vehicle list, or no children at all, counts as
            // true. Example: parent with vehicles v1 ticked and v2 not gives 0. The walk then
            // repeats for each ancestor until a pid is empty.
            VehicleRepository.savedGroups?.let { groups ->
                groups.firstOrNull { it.id == pid }?.let { g ->
                    val allSelected = groups.filter { it.pid == g.id }.all { it.selectedFlag == 1 } &&
                            (VehicleRepository.savedVehicles?.filter { it.gid == g.id }
                                ?.all { it.isSelected } ?: true)
                    g.selectedFlag = if (allSelected) 1 else 0
                    if (g.pid.isNotEmpty()) changeParent(g.pid)
                }
            }
        }

        /**
         * 车辆列表项界面绑定处理。
         * @param binding 车辆列表项界面绑定对象
         * @param position 当前处理项的在列表内的下标索引
         */
        private fun onBindingVehicle(binding: ItemVehicleBinding, position: Int) {
            (get(position)?.obj as Vehicle?)?.let { vehicle ->
                binding.vehicle = vehicle
                // Ticking a vehicle updates it, then recomputes its group and every ancestor group
                // through changeParent.
                binding.checkbox.checkedChange { _, isChecked ->
                    vehicle.isSelected = isChecked
                    changeParent(vehicle.gid)
                }
            }
        }

        /**
         * 实现获取指定下标列表项的类型实现
         *
         * @param position 列表项下标索引
         *
         * @return 该列表项对应的换类型标识
         */
        override fun getItemViewType(position: Int): Int = get(position)?.run {
            // A row with no item falls back to the base adapter's type.
            if (isGroup) VIEW_TYPE_GROUP else VIEW_TYPE_VEHICLE
        } ?: super.getItemViewType(position)

        /**
         * 车辆分组分信息点击事件处理，由子类实现。
         * @param group 已点击信息按钮的车辆分组
         */
        protected open fun onGroupInfoClick(group: VehGroup) {

        }
    }

    /**
     * 带有视图绑定的列表适配器。实现针对类型化绑定列表的视图处理
     *
     * @param T 记录数据类型
     * @param B 记录显示视图绑定类型
     * @constructor Init with the given [context], [layoutId] and [objects] for this
     * vehicle list adapter instance.
     */
    protected open class VehListAdapter<T, B : ViewDataBinding>(
        context: Context,
        private val layoutId: Int,
        objects: List<T>
    ) : ArrayAdapter<T>(context, layoutId, objects) {
        /**
         * 实现列表项的绑定处理
         *
         * @param position 列表项位置
         * @param convertView 列表项绑定视图对象
         * @param parent 列表容器
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // New rows are inflated from layoutId through data binding; recycled rows reuse the
            // binding stored on the view. If the system gives no inflater, the plain ArrayAdapter
            // view is returned and onBinding is not called.
            val binding = if (convertView == null) {
                val inflater = ContextCompat.getSystemService(context, LayoutInflater::class.java)
                    ?: return super.getView(position, convertView, parent)
                DataBindingUtil.inflate(inflater, layoutId, parent, false)!!
            } else {
                DataBindingUtil.getBinding<ViewDataBinding>(convertView)!!
            } as B
            // Subclasses fill the row here; the base does nothing.
            onBinding(binding, position)
            return binding.root
        }

        /**
         * 当列表项产生时回调的方法。由子类实现
         *
         * @param binding 当前项目绑定对象
         * @param position 列表项位置
         */
        protected open fun onBinding(binding: B, position: Int) {

        }
    }

    /**
     * 车辆分组查询结果列表项适配器
     *
     * @constructor Init with the given [context] and [objects] for this vehicle adapter instance.
     */
    private class VehicleAdapter(context: Context, objects: List<Vehicle>) :
        VehListAdapter<Vehicle, ItemVehicleBinding>(context, R.layout.item_vehicle, objects) {
        /**
         * A result row's toggle updates the vehicle, then sets the flag only on the group whose id
         * equals its gid.
         */
        override fun onBinding(binding: ItemVehicleBinding, position: Int) {
            get(position)?.let { vehicle ->
                binding.vehicle = vehicle
                binding.checkbox.checkedChange { _, isChecked ->
                    vehicle.isSelected = isChecked
                    // Example: a group of three vehicles with two ticked; ticking the third makes
                    // all three selected, so that group's flag becomes 1. With no saved vehicles
                    // no group changes.
                    VehicleRepository.savedVehicles?.let { vs ->
                        val allSelected = vs
                            .filter { it.gid == vehicle.gid }.all { it.isSelected }
                        VehicleRepository.savedGroups?.let { gs ->
                            gs.firstOrNull { it.id == vehicle.gid }?.let {
                                it.selectedFlag = if (allSelected) 1 else 0
                            }
                        }
                    }
                }
            }
        }
    }
}
