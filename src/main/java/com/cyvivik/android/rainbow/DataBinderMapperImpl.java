/*
 * Resolves four layouts to data-binding classes in both directions. getDataBinder turns a layout
 * resource id into a small internal constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the exact expected string, then builds the matching binding. getLayoutId maps
 * a tag back to its resource id through InnerLayoutIdLookup, and convertBrIdToString turns numeric
 * property ids into names. All tables are filled once in static initializers and only read
 * afterwards.
 */
package com.cyvivik.android.rainbow;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvivik.android.zplus.R;

import app.ui.connect.ActivityConnectBindingImpl;
import app.ui.connect.ActivitySettingBindingImpl;
import app.ui.connect.page.binding.CarlifeLaunchTask;
import app.ui.connect.page.binding.ActivityResultTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1 so that the 0 SparseIntArray returns for an unregistered layout can
   * mean "not handled here".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSETTING = 2;

  private static final int LAYOUT_FRAGMENTABOUT = 3;

  private static final int LAYOUT_FRAGMENTHELP = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id missing from the table yields 0, fails the check below and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not as a miss.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag written by the layout compiler must match the expected layout
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYMAIN:
          // Only the exact tag string is accepted; any other tag on a known layout throws instead
          // of returning null.
          if (!"layout/activity_main_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          return new ActivityConnectBindingImpl(component, view);
        case LAYOUT_ACTIVITYSETTING:
          if (!"layout/activity_setting_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
          }
          return new ActivitySettingBindingImpl(component, view);
        case LAYOUT_FRAGMENTABOUT:
          if (!"layout/fragment_about_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
          }
          return new CarlifeLaunchTask(component, view);
        case LAYOUT_FRAGMENTHELP:
          if (!"layout/fragment_help_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
          }
          return new ActivityResultTask(component, view);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    // The same rule applies here: 0 means the layout is not registered in this mapper.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
        return null;
    }
    if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This runs the tag check in getDataBinder in reverse; an unknown tag yields 0, the same
    // not-found value.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 6.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library's base adapters mapper is listed too, so it is consulted as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Ids run from 0 to 6 with no gaps, which is why the array is sized 7.
      sKeys.put(0, "_all");
      sKeys.put(1, "wifiEnabled");
      sKeys.put(2, "version");
      sKeys.put(3, "hdEnabled");
      sKeys.put(4, "usbEnabled");
      sKeys.put(5, "wifiSelected");
      sKeys.put(6, "usbSelected");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must equal the tag strings compared in getDataBinder, or getLayoutId and getDataBinder
     * would disagree about the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
    }
  }
}
