/*
 * Turns layout resource ids and root-view tags into generated binding objects for this module's
 * layouts. A static table maps each R.layout id to a local number from 1 to 19. The single-view
 * getDataBinder uses that number to pick a case, checks the view's tag against one expected string
 * and constructs the matching binding class; layouts missing from the table yield null.
 * getLayoutId does the reverse lookup from tag string to resource id, convertBrIdToString turns BR
 * ids back into property names, and collectDependencies returns two further mappers. All tables
 * are filled once during class initialisation and only read afterwards.
 */
package com.galsabex.vms;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.databinding.CustomMileageReportBindingImpl;
import com.galsabex.vms.databinding.DialogDatePickerBindingImpl;
import com.galsabex.vms.databinding.FragmentAboutBindingImpl;
import com.galsabex.vms.databinding.FragmentAccConfigBindingImpl;
import com.galsabex.vms.databinding.FragmentBaseBindingImpl;
import com.galsabex.vms.databinding.FragmentBaseQueryBindingImpl;
import com.galsabex.vms.databinding.FragmentBaseTableBindingImpl;
import com.galsabex.vms.databinding.FragmentBaseVehConfigBindingImpl;
import com.galsabex.vms.databinding.FragmentMapCenterBindingImpl;
import com.galsabex.vms.databinding.FragmentOilParamBindingImpl;
import com.galsabex.vms.databinding.FragmentPlayTrackBindingImpl;
import com.galsabex.vms.databinding.FragmentSettingsBindingImpl;
import com.galsabex.vms.databinding.FragmentVehConfigBindingImpl;
import com.galsabex.vms.databinding.ItemAlertBindingImpl;
import com.galsabex.vms.databinding.ItemOilParamBindingImpl;
import com.galsabex.vms.databinding.ItemQueryBindingImpl;
import com.galsabex.vms.databinding.ItemVehAlertBindingImpl;
import com.galsabex.vms.databinding.ItemVehGroupBindingImpl;
import com.galsabex.vms.databinding.ItemVehicleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so the
   * localizedLayoutId > 0 checks read 0 as "layout not handled here"; a constant of 0 would make
   * that layout unreachable.
   */
  private static final int LAYOUT_CUSTOMMILEAGEREPORT = 1;

  private static final int LAYOUT_DIALOGDATEPICKER = 2;

  private static final int LAYOUT_FRAGMENTABOUT = 3;

  private static final int LAYOUT_FRAGMENTACCCONFIG = 4;

  private static final int LAYOUT_FRAGMENTBASE = 5;

  private static final int LAYOUT_FRAGMENTBASEQUERY = 6;

  private static final int LAYOUT_FRAGMENTBASETABLE = 7;

  private static final int LAYOUT_FRAGMENTBASEVEHCONFIG = 8;

  private static final int LAYOUT_FRAGMENTMAPCENTER = 9;

  private static final int LAYOUT_FRAGMENTOILPARAM = 10;

  private static final int LAYOUT_FRAGMENTPLAYTRACK = 11;

  private static final int LAYOUT_FRAGMENTSETTINGS = 12;

  private static final int LAYOUT_FRAGMENTVEHCONFIG = 13;

  private static final int LAYOUT_ITEMALERT = 14;

  private static final int LAYOUT_ITEMOILPARAM = 15;

  private static final int LAYOUT_ITEMQUERY = 16;

  private static final int LAYOUT_ITEMVEHALERT = 17;

  private static final int LAYOUT_ITEMVEHGROUP = 18;

  private static final int LAYOUT_ITEMVEHICLE = 19;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants above; the capacity of 19 matches
   * the 19 entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Runs once at class load, before any getDataBinder call can read the table; for example,
    // R.layout.custom_mileage_report is stored with value 1, which later selects the first switch
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.custom_mileage_report, LAYOUT_CUSTOMMILEAGEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.dialog_date_picker, LAYOUT_DIALOGDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.fragment_acc_config, LAYOUT_FRAGMENTACCCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.fragment_base_query, LAYOUT_FRAGMENTBASEQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.fragment_base_table, LAYOUT_FRAGMENTBASETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.fragment_base_veh_config, LAYOUT_FRAGMENTBASEVEHCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.fragment_map_center, LAYOUT_FRAGMENTMAPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.fragment_oil_param, LAYOUT_FRAGMENTOILPARAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.fragment_play_track, LAYOUT_FRAGMENTPLAYTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.fragment_veh_config, LAYOUT_FRAGMENTVEHCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.item_alert, LAYOUT_ITEMALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.item_oil_param, LAYOUT_ITEMOILPARAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.item_query, LAYOUT_ITEMQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.item_veh_alert, LAYOUT_ITEMVEHALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.item_veh_group, LAYOUT_ITEMVEHGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.R.layout.item_vehicle, LAYOUT_ITEMVEHICLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives SparseIntArray's default of 0, so the whole block is skipped and
    // the method returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for layouts this mapper knows; for them a null tag is treated as an
      // error and throws a RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws otherwise. Example:
      // R.layout.item_query maps to 16; a tag equal to "layout/item_query_0" returns a new
      // ItemQueryBindingImpl, while any other non-null tag throws an IllegalArgumentException that
      // names item_query and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMMILEAGEREPORT: {
          // The constant string is the receiver of equals, so the comparison works for any tag
          // object and only an equal String matches.
          if("layout/custom_mileage_report_0".equals(tag)) {
            return new CustomMileageReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_mileage_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATEPICKER: {
          if("layout/dialog_date_picker_0".equals(tag)) {
            return new DialogDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCCONFIG: {
          if("layout/fragment_acc_config_0".equals(tag)) {
            return new FragmentAccConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acc_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASE: {
          if("layout/fragment_base_0".equals(tag)) {
            return new FragmentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEQUERY: {
          if("layout/fragment_base_query_0".equals(tag)) {
            return new FragmentBaseQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_query is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASETABLE: {
          if("layout/fragment_base_table_0".equals(tag)) {
            return new FragmentBaseTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_table is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEVEHCONFIG: {
          if("layout/fragment_base_veh_config_0".equals(tag)) {
            return new FragmentBaseVehConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_veh_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPCENTER: {
          if("layout/fragment_map_center_0".equals(tag)) {
            return new FragmentMapCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOILPARAM: {
          if("layout/fragment_oil_param_0".equals(tag)) {
            return new FragmentOilParamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_oil_param is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYTRACK: {
          if("layout/fragment_play_track_0".equals(tag)) {
            return new FragmentPlayTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_track is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVEHCONFIG: {
          if("layout/fragment_veh_config_0".equals(tag)) {
            return new FragmentVehConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_veh_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALERT: {
          if("layout/item_alert_0".equals(tag)) {
            return new ItemAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOILPARAM: {
          if("layout/item_oil_param_0".equals(tag)) {
            return new ItemOilParamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_oil_param is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUERY: {
          if("layout/item_query_0".equals(tag)) {
            return new ItemQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_query is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHALERT: {
          if("layout/item_veh_alert_0".equals(tag)) {
            return new ItemVehAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_veh_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHGROUP: {
          if("layout/item_veh_group_0".equals(tag)) {
            return new ItemVehGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_veh_group is invalid. Received: " + tag);
        }
        // Last of the 19 cases; every value put into INTERNAL_LAYOUT_ID_LOOKUP has a case, so a
        // new layout needs an entry in the lookup table, a LAYOUT_ constant, a case here and a key
        // in InnerLayoutIdLookup.
        case  LAYOUT_ITEMVEHICLE: {
          if("layout/item_vehicle_0".equals(tag)) {
            return new ItemVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table, because each of the 19 cases
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for null or empty first keeps views[0] from throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers receive 0 for "no layout" rather than
    // null or an exception.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_about_0" returns R.layout.fragment_about; the lookup is an exact
    // string match, so any other spelling gives null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing only happens on the non-null branch, since unboxing a null Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for keys it does not hold, so ids outside 0 to 14 give null.
    // Example: 9 returns "oilParam", the name behind BR.oilParam.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list holding new mapper instances is built on every call; the capacity of 2 matches
    // the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first mapper comes from the data binding library's base adapters package and the second
    // from this app's map package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galsabex.vms.map.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class means Java initialises it only on first use, so it is
   * built when convertBrIdToString first reads sKeys, not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 14 are contiguous and must match the constants in BR; a property added there needs
     * a matching entry here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "group");
      sKeys.put(2, "interval");
      sKeys.put(3, "isOff");
      sKeys.put(4, "isSelected");
      sKeys.put(5, "item");
      sKeys.put(6, "label");
      sKeys.put(7, "model");
      sKeys.put(8, "noActionBar");
      sKeys.put(9, "oilParam");
      sKeys.put(10, "query");
      sKeys.put(11, "totalMiles");
      sKeys.put(12, "vehNo");
      sKeys.put(13, "vehicle");
      sKeys.put(14, "width");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string; its keys are the same strings
   * getDataBinder compares against, so renaming a tag means editing both places. It is also a
   * nested class, so it is built on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/custom_mileage_report_0", com.galsabex.vms.R.layout.custom_mileage_report);
      sKeys.put("layout/dialog_date_picker_0", com.galsabex.vms.R.layout.dialog_date_picker);
      sKeys.put("layout/fragment_about_0", com.galsabex.vms.R.layout.fragment_about);
      sKeys.put("layout/fragment_acc_config_0", com.galsabex.vms.R.layout.fragment_acc_config);
      sKeys.put("layout/fragment_base_0", com.galsabex.vms.R.layout.fragment_base);
      sKeys.put("layout/fragment_base_query_0", com.galsabex.vms.R.layout.fragment_base_query);
      sKeys.put("layout/fragment_base_table_0", com.galsabex.vms.R.layout.fragment_base_table);
      sKeys.put("layout/fragment_base_veh_config_0", com.galsabex.vms.R.layout.fragment_base_veh_config);
      sKeys.put("layout/fragment_map_center_0", com.galsabex.vms.R.layout.fragment_map_center);
      sKeys.put("layout/fragment_oil_param_0", com.galsabex.vms.R.layout.fragment_oil_param);
      sKeys.put("layout/fragment_play_track_0", com.galsabex.vms.R.layout.fragment_play_track);
      sKeys.put("layout/fragment_settings_0", com.galsabex.vms.R.layout.fragment_settings);
      sKeys.put("layout/fragment_veh_config_0", com.galsabex.vms.R.layout.fragment_veh_config);
      sKeys.put("layout/item_alert_0", com.galsabex.vms.R.layout.item_alert);
      sKeys.put("layout/item_oil_param_0", com.galsabex.vms.R.layout.item_oil_param);
      sKeys.put("layout/item_query_0", com.galsabex.vms.R.layout.item_query);
      sKeys.put("layout/item_veh_alert_0", com.galsabex.vms.R.layout.item_veh_alert);
      sKeys.put("layout/item_veh_group_0", com.galsabex.vms.R.layout.item_veh_group);
      sKeys.put("layout/item_vehicle_0", com.galsabex.vms.R.layout.item_vehicle);
    }
  }
}
