/*
 * Maps the map module's layouts to their binding classes. getDataBinder turns a layout resource id
 * into a local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and only then
 * builds the matching Impl. getLayoutId goes the other way, from a tag string to a resource id,
 * and convertBrIdToString turns variable ids into names. collectDependencies returns the base
 * adapters mapper as this mapper's one dependency. The overload for view arrays never returns a
 * binding.
 */
package com.galsabex.vms.map;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsabex.vms.map.databinding.ItemVehInfoBindingImpl;
import com.galsabex.vms.map.databinding.WindowVehInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the map code's two layouts to their binding classes. Layouts it does not recognise
 * yield null or 0, leaving them to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1: SparseIntArray.get returns 0 for a missing key, so 0 means the layout
   * is not one of ours.
   */
  private static final int LAYOUT_ITEMVEHINFO = 1;

  private static final int LAYOUT_WINDOWVEHINFO = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.map.R.layout.item_veh_info, LAYOUT_ITEMVEHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galsabex.vms.map.R.layout.window_veh_info, LAYOUT_WINDOWVEHINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the item_veh_info resource id gives 1, while an id that is not in the table
    // gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMVEHINFO: {
          // A known layout with any other tag throws rather than returning null, so a view that
          // does not match its layout fails at once.
          if("layout/item_veh_info_0".equals(tag)) {
            return new ItemVehInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_veh_info is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWVEHINFO: {
          if("layout/window_veh_info_0".equals(tag)) {
            return new WindowVehInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_veh_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Even for a known layout, only a null tag throws; a tagged view still falls through to
      // null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0, the same code that getDataBinder treats as not one of ours.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0, 5 and 14 return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The map layouts' variables, numbered as in com.galsabex.vms.BR, which the map bindings'
   * setVariable also uses (item = 5, width = 14).
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(5, "item");
      sKeys.put(14, "width");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/item_veh_info_0", com.galsabex.vms.map.R.layout.item_veh_info);
      sKeys.put("layout/window_veh_info_0", com.galsabex.vms.map.R.layout.window_veh_info);
    }
  }
}
