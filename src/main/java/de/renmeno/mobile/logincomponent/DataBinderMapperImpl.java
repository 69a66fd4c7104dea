/*
 * Resolves the six data-bound layouts of this module to their binding classes. getLayoutId maps a
 * root view's tag string to a layout resource id through LayoutTags. getDataBinder maps that id
 * through layoutIds to a case number, and that case checks the tag again before it constructs the
 * binding. Unknown ids and tags yield null or 0 rather than an error, while a known layout with a
 * missing or wrong tag throws. collectDependencies lists the mappers of the three libraries this
 * module depends on.
 */
package de.renmeno.mobile.logincomponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import loginbinding.DialogClubCardBinding;
import loginbinding.FragmentDeleteAccountBinding;
import loginbinding.FragmentMembershipNonMemberBinding;
import loginbinding.LiCutoutHeaderBinding;
import loginbinding.LiMembershipLinksBinding;
import loginbinding.FragmentMembershipDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import loginresources.LoginIds;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case numbers 1 to 6 must match the switch in getDataBinder. Keep them positive: an absent key
   * reads back as 0, and 0 is how the method recognises a layout from elsewhere.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(LoginIds.dialog_club_card, 1);
    layoutIds.put(LoginIds.fragment_delete_account, 2);
    layoutIds.put(LoginIds.fragment_membership_data, 3);
    layoutIds.put(LoginIds.fragment_membership_non_member, 4);
    layoutIds.put(LoginIds.li_cutout_header, 5);
    layoutIds.put(LoginIds.li_membership_links, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call; the capacity of 3 matches the three mappers added.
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
      // The tag is read only once the layout is known to be this module's, so foreign views
      // without a tag pass through to the null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. For example, an id mapped to 3 needs the tag
      // "layout/fragment_membership_data_0" and yields a FragmentMembershipDataBinding, while any
      // other tag throws.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/dialog_club_card_0".equals(tag)) {
            return new DialogClubCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_club_card is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_delete_account_0".equals(tag)) {
            return new FragmentDeleteAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_membership_data_0".equals(tag)) {
            return new FragmentMembershipDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_membership_data is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_membership_non_member_0".equals(tag)) {
            return new FragmentMembershipNonMemberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_membership_non_member is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/li_cutout_header_0".equals(tag)) {
            return new LiCutoutHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for li_cutout_header is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/li_membership_links_0".equals(tag)) {
            return new LiMembershipLinksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for li_membership_links is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A known layout whose first root has no tag still
      // throws, although no binding is returned afterwards.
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
    // Null and unknown tags both give 0, the same value layoutIds gives for an unknown id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Held in a nested class, so the tag map is filled only when getLayoutId first reads it, not
   * when layoutIds is built.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(6);

    static {
      tagToLayoutId.put("layout/dialog_club_card_0", LoginIds.dialog_club_card);
      tagToLayoutId.put("layout/fragment_delete_account_0", LoginIds.fragment_delete_account);
      tagToLayoutId.put("layout/fragment_membership_data_0", LoginIds.fragment_membership_data);
      tagToLayoutId.put("layout/fragment_membership_non_member_0", LoginIds.fragment_membership_non_member);
      tagToLayoutId.put("layout/li_cutout_header_0", LoginIds.li_cutout_header);
      tagToLayoutId.put("layout/li_membership_links_0", LoginIds.li_membership_links);
    }
  }
}
