/*
 * Runs the shared query form: a three-row list (vehicle, begin, end) whose clicks open pickers, a
 * subclass-supplied options view, and a query button. Each picker callback writes selectedVehicle,
 * begin or end and then calls showQuery, which rewrites all three row texts from those fields, so
 * the fields are the only source the list shows. The query button checks that a vehicle is chosen,
 * shows a progress dialog and hands a callback to the subclass's onQuery. That callback dismisses
 * the dialog and then either toasts or passes the data to onResult. Subclasses read the user's
 * choices through the getters while building their request.
 */
package com.galsabex.vms.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsabex.vms.R;
import com.galsabex.vms.base.adapter.QueryAdapter;
import com.galsabex.vms.base.adapter.QueryItem;
import com.galsabex.vms.bean.VehGroup;
import com.galsabex.vms.bean.Vehicle;
import com.galsabex.vms.databinding.FragmentBaseQueryBinding;
import com.galsabex.vms.net.http.ApiErrorBean;
import com.galsabex.vms.net.http.ApiResponseListBean;
import com.galsabex.vms.net.http.DataListCallback;
import com.galsabex.vms.repository.VehicleRepository;
import com.galsabex.vms.ui.dialog.DateTimeDialog;
import com.galsabex.vms.ui.dialog.ProgressDialogFragment;
import com.galsabex.vms.ui.dialog.VehGroupListDialog;
import com.galsabex.vms.ui.dialog.VehicleListDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.alvonor.kotlinx.DateKt;

/**
 * Base of the query screens: a vehicle (picked from the groups, then a group's vehicles), a begin
 * and an end (today from midnight until now, at first), the screen's own options from
 * onCreateRadioView, and the query button. onQuery sends the request, onResult gets a non-empty
 * answer.
 */
public abstract class BaseQueryFragment<T> extends BaseFragment {
    /**
     * Row positions in the adapter; they must match the order in which createView adds the three
     * items, since both the click handler and showQuery index by them.
     */
    private static final int ROW_VEHICLE = 0;
    private static final int ROW_BEGIN = 1;
    private static final int ROW_END = 2;

    @Nullable
    private Vehicle selectedVehicle;
    /**
     * Kept as fields, so they survive re-creation of the view while this fragment instance lives;
     * createView seeds them only while begin is still null.
     */
    private Date begin;
    private Date end;
    private QueryAdapter adapter;

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        FragmentBaseQueryBinding binding = FragmentBaseQueryBinding.inflate(inflater, container, false);
        // Seeds the default range once: end is the current moment and begin is the same day at
        // 00:00:00. Milliseconds are not cleared, so at 14:30:12.345 begin becomes 00:00:00.345 of
        // that day.
        if (begin == null) {
            Calendar today = Calendar.getInstance();
            end = today.getTime();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            begin = today.getTime();
        }
        // The contents start null; the showQuery call below fills them from the fields.
        List<QueryItem> items = new ArrayList<>();
        items.add(new QueryItem(getString(R.string.label_vehicle), null));
        items.add(new QueryItem(getString(R.string.label_begin_time), null));
        items.add(new QueryItem(getString(R.string.label_end_time), null));
        adapter = new QueryAdapter(requireContext(), items);
        binding.queryList.setAdapter(adapter);
        showQuery();
        // Any position other than the vehicle row is a date row, and comparing with ROW_BEGIN
        // tells begin from end.
        binding.queryList.setOnItemClickListener((parent, view, position, id) -> {
            if (position == ROW_VEHICLE) {
                pickVehicle();
            } else {
                pickDate(position == ROW_BEGIN);
            }
        });

        // This method adds the returned view to radioContent itself, so the view must come back
        // without a parent, or addView throws IllegalStateException.
        View radioView = onCreateRadioView(inflater, binding.radioContent, savedInstanceState);
        if (radioView != null) {
            binding.radioContent.addView(radioView);
        }
        binding.btnQuery.setOnClickListener(v -> query());
        return binding.getRoot();
    }

    /**
     * A screen's own query options, shown below the vehicle and the time range.
     */
    @Nullable
    protected View onCreateRadioView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * Sends the request with the callback. Returns false when the options are not valid, in which
     * case nothing is sent.
     */
    protected abstract boolean onQuery(@NonNull DataListCallback<T> callback);

    /**
     * Gets what the server answered, never an empty list.
     */
    protected abstract void onResult(@NonNull List<T> result);

    /**
     * Null until the user picks a vehicle; query never calls onQuery while it is null, so onQuery
     * may rely on it being set.
     */
    @Nullable
    public Vehicle getSelectedVehicle() {
        return selectedVehicle;
    }

    /**
     * Non-null only after createView has run, because createView seeds begin and end together.
     */
    @NonNull
    public Date getBegin() {
        return begin;
    }

    @NonNull
    public Date getEnd() {
        return end;
    }

    /**
     * Rebuilds every row text from the fields and refreshes the list; a null vehicle leaves its
     * row empty, and both dates use the 24-hour pattern yyyy-MM-dd HH:mm:ss.
     */
    private void showQuery() {
        adapter.getItem(ROW_VEHICLE).setContent(selectedVehicle == null ? null : selectedVehicle.getName());
        adapter.getItem(ROW_BEGIN).setContent(DateKt.getFormatString(begin, "yyyy-MM-dd HH:mm:ss"));
        adapter.getItem(ROW_END).setContent(DateKt.getFormatString(end, "yyyy-MM-dd HH:mm:ss"));
        adapter.notifyDataSetChanged();
    }

    private void pickVehicle() {
        // Nothing else loads the groups and vehicles unless the groups screen was opened first.
        if (VehicleRepository.INSTANCE.getSavedGroups() == null) {
            ProgressDialogFragment.Companion.show(getChildFragmentManager());
            // After a successful load this calls pickVehicle again, which then finds the saved
            // groups and opens the dialog; on failure it only shows the error text.
            VehicleRepository.INSTANCE.loadVehicleData(error -> {
                ProgressDialogFragment.Companion.dismiss();
                if (error == null) {
                    pickVehicle();
                } else {
                    com.galsabex.libx.FragmentKt.toast(this, error.getErr());
                }
                return Unit.INSTANCE;
            });
            return;
        }
        // The group dialog can yield a group, which opens a second dialog listing that group's
        // vehicles, or a vehicle directly; any other item type is ignored.
        VehGroupListDialog groups = new VehGroupListDialog();
        groups.setOnItemClickListener(item -> {
            if (item.getObj() instanceof VehGroup) {
                Bundle args = new Bundle();
                // The chosen group goes to the vehicle dialog as an argument under the key
                // vehGroup.
                args.putParcelable("vehGroup", (VehGroup) item.getObj());
                VehicleListDialog vehicles = new VehicleListDialog();
                vehicles.setArguments(args);
                vehicles.setOnItemClickListener(vehicle -> {
                    selectVehicle(vehicle);
                    return Unit.INSTANCE;
                });
                vehicles.show(getChildFragmentManager(), "VehicleList");
            } else if (item.getObj() instanceof Vehicle) {
                selectVehicle((Vehicle) item.getObj());
            }
            return Unit.INSTANCE;
        });
        groups.show(getChildFragmentManager(), "VehGroupList");
    }

    /**
     * A null pick is ignored, so any earlier selection is kept.
     */
    private void selectVehicle(@Nullable Vehicle vehicle) {
        if (vehicle != null) {
            selectedVehicle = vehicle;
            showQuery();
        }
    }

    /**
     * The dialog gets a title, a flag saying which end it edits and the current value to start
     * from; its listener overwrites only that end.
     */
    private void pickDate(boolean isStart) {
        Bundle args = new Bundle();
        args.putInt("title", isStart ? R.string.label_begin_time : R.string.label_end_time);
        args.putBoolean("isStart", isStart);
        args.putSerializable("date", isStart ? begin : end);
        DateTimeDialog.Companion.show(getChildFragmentManager(), args).setOnDatePickListener(date -> {
            if (isStart) {
                begin = date;
            } else {
                end = date;
            }
            showQuery();
            return Unit.INSTANCE;
        });
    }

    private void query() {
        // With no vehicle chosen this toasts and returns before any progress dialog is shown.
        if (selectedVehicle == null) {
            com.galsabex.libx.FragmentKt.toast(this, R.string.tips_no_vehicle_selected);
            return;
        }
        ProgressDialogFragment.Companion.show(getChildFragmentManager());
        // Both outcomes dismiss the progress dialog; an empty answer becomes a no-data toast, so
        // onResult only ever sees data.
        boolean sent = onQuery(new DataListCallback<T>() {
            @Override
            public void onResult(@NonNull ApiResponseListBean<T> result) {
                ProgressDialogFragment.Companion.dismiss();
                if (result.isEmpty()) {
                    com.galsabex.libx.FragmentKt.toast(BaseQueryFragment.this, R.string.tips_no_data);
                } else {
                    BaseQueryFragment.this.onResult(result.getData());
                }
            }

            @Override
            public void onError(@NonNull ApiErrorBean error) {
                ProgressDialogFragment.Companion.dismiss();
                com.galsabex.libx.FragmentKt.toast(BaseQueryFragment.this, error.getErr());
            }
        });
        // False means no request went out, so no callback will arrive to dismiss the dialog; it is
        // dismissed here instead.
        if (!sent) {
            ProgressDialogFragment.Companion.dismiss();
        }
    }
}
