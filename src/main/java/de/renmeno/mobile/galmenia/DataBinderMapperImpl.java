/*
 * Maps this module's five data-binding layouts between Android layout resource ids, view tags and
 * binding classes, and lists eight other mappers alongside it. layoutIdsByCode turns a resource id
 * into an internal code from 1 to 5, which getDataBinder switches on, checking the view's tag
 * before constructing the matching binding. getLayoutId goes the other way, from a tag string to a
 * resource id, through the nested LayoutTagIds map. Ids or tags not in these tables yield null or
 * 0 rather than an exception.
 */
package de.renmeno.mobile.galmenia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityDeleteAccountBinding;
import databinding.ActivityHomescreenBinding;
import databinding.FragmentOnboardingCompletedBinding;
import databinding.FragmentOnboardingUserDataBinding;
import databinding.FragmentSettingsMainBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so the codes start at 1 and 0 keeps meaning
   * "not a layout of this module".
   */
  private static final SparseIntArray layoutIdsByCode = new SparseIntArray(5);

  static {
    layoutIdsByCode.put(de.renmeno.mobile.galmenia.R.layout.activity_delete_account, 1);
    layoutIdsByCode.put(de.renmeno.mobile.galmenia.R.layout.activity_homescreen, 2);
    layoutIdsByCode.put(de.renmeno.mobile.galmenia.R.layout.fragment_onboarding_completed, 3);
    layoutIdsByCode.put(de.renmeno.mobile.galmenia.R.layout.fragment_onboarding_user_data, 4);
    layoutIdsByCode.put(de.renmeno.mobile.galmenia.R.layout.fragment_settings_main, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 8 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.renmeno.coreui.DataBinderMapperImpl());
    result.add(new de.renmeno.library.DataBinderMapperImpl());
    result.add(new de.renmeno.mobile.cardatacomponent.DataBinderMapperImpl());
    result.add(new de.renmeno.mobile.faqcomponent.DataBinderMapperImpl());
    result.add(new de.renmeno.mobile.logincomponent.DataBinderMapperImpl());
    result.add(new de.renmeno.mobile.onboardingcomponent.DataBinderMapperImpl());
    result.add(new de.renmeno.mobile.pannenhilfecomponent.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module is not in the table, so id is 0, the branch is skipped and
    // the method returns null.
    int id = layoutIdsByCode.get(layoutId);
    if(id > 0) {
      // A tagless view is rejected outright, because the tag is the only thing checked to confirm
      // which layout the view was inflated from.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(id) {
        case  1: {
          // The tag must match exactly, so a homescreen layout id paired with a view tagged
          // "layout/activity_delete_account_0" throws IllegalArgumentException instead of building
          // the wrong binding.
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new ActivityDeleteAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_homescreen_0".equals(tag)) {
            return new ActivityHomescreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_homescreen is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_onboarding_completed_0".equals(tag)) {
            return new FragmentOnboardingCompletedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_completed is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_onboarding_user_data_0".equals(tag)) {
            return new FragmentOnboardingUserDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_user_data is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_settings_main_0".equals(tag)) {
            return new FragmentSettingsMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutIdsByCode.get(layoutId);
    // For a known layout, only the first view's tag is checked, and only for presence; every path
    // through this method that doesn't throw returns null.
    if(id > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated the same as an unknown one and gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagIds.tagIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested holder, its map is built by Java class initialisation the first time getLayoutId
   * reads it, not when the outer class loads.
   */
  private static class LayoutTagIds {
    /**
     * The keys are the same tag strings compared in getDataBinder, so adding a layout means
     * updating this map, layoutIdsByCode and the switch together.
     */
    static final HashMap<String, Integer> tagIds = new HashMap<String, Integer>(5);

    static {
      tagIds.put("layout/activity_delete_account_0", de.renmeno.mobile.galmenia.R.layout.activity_delete_account);
      tagIds.put("layout/activity_homescreen_0", de.renmeno.mobile.galmenia.R.layout.activity_homescreen);
      tagIds.put("layout/fragment_onboarding_completed_0", de.renmeno.mobile.galmenia.R.layout.fragment_onboarding_completed);
      tagIds.put("layout/fragment_onboarding_user_data_0", de.renmeno.mobile.galmenia.R.layout.fragment_onboarding_user_data);
      tagIds.put("layout/fragment_settings_main_0", de.renmeno.mobile.galmenia.R.layout.fragment_settings_main);
    }
  }
}
