/*
 * Connects the activity_faq layout of this module to its binding class. getLayoutId turns a root
 * view's tag string into the layout resource id, and getDataBinder turns that id plus the tagged
 * root view into an ActivityFaqBinding. Both lookups rest on static tables that are filled once.
 * collectDependencies lists the mappers of the libraries this module builds on, so layouts unknown
 * here can be resolved by them.
 */
package de.renmeno.mobile.faqcomponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import faqresources.FaqIds;

import faqbinding.ActivityFaqBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps the layout resource id to a local case number for the switch below. An id that was never
   * put here reads back as 0, which the > 0 tests take to mean the layout is not this module's.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(FaqIds.activity_faq, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.renmeno.coreui.DataBinderMapperImpl());
    result.add(new de.renmeno.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The root view's tag must be exactly this string; any other tag makes the call throw
          // instead of returning null.
          if ("layout/activity_faq_0".equals(tag)) {
            return new ActivityFaqBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
        }
      }
    }
    // Null means the id is not this module's layout, because a known id either returns a binding
    // or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout of this module binds to several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);

    static {
      tagToLayoutId.put("layout/activity_faq_0", FaqIds.activity_faq);
    }
  }
}
