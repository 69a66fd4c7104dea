/*
 * Resolves the nineteen data-bound layouts of this module to their binding classes, using twenty
 * tag strings in all because fragment_onboarding_page has a default and a layout-h568dp variant.
 * getLayoutId turns a root view's tag into a layout resource id through LayoutTags. getDataBinder
 * turns that id through layoutIds into a case number, and that case compares the tag and
 * constructs the matching binding. So the id selects the case, while the tag selects between
 * variants of one layout. collectDependencies adds the login component's mapper to the three
 * library mappers.
 */
package de.renmeno.mobile.onboardingcomponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import onboardingresources.OnboardingIds;

import onboardingbinding.ActivityNotificationPermissionBinding;
import onboardingbinding.ActivityOnboardingHostBinding;
import onboardingbinding.ActivitySettingsImpairmentBinding;
import onboardingbinding.ActivityTermsOfServiceBinding;
import onboardingbinding.ActivityWhatsNewBinding;
import onboardingbinding.FragmentDialogImpairmentSettingsBinding;
import onboardingbinding.FragmentGenericConsentBinding;
import onboardingbinding.FragmentImpairmentSettingsBinding;
import onboardingbinding.FragmentLegalDocumentChangedBinding;
import onboardingbinding.FragmentLoginLandingPageBinding;
import onboardingbinding.FragmentNotificationPermissionBinding;
import onboardingbinding.FragmentOnboardingImpairedInfoBinding;
import onboardingbinding.FragmentOnboardingPageH568dpBinding;
import onboardingbinding.FragmentOnboardingPageBinding;
import onboardingbinding.FragmentOnboardingSpeechAndHearingLandingPageBinding;
import onboardingbinding.FragmentOnboardingViewPagerBinding;
import onboardingbinding.FragmentTermsOfServiceBinding;
import onboardingbinding.FragmentWhatsNewBinding;
import onboardingbinding.LiWhatsNewHeaderBinding;
import onboardingbinding.LiWhatsNewItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Nineteen layout ids map to cases 1 to 19. The two fragment_onboarding_page variants share one
   * id and therefore one entry, case 13. Numbers must stay positive, unique and in step with the
   * switch, since 0 is the value read for any id not put here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(19);

  static {
    layoutIds.put(OnboardingIds.activity_notification_permission, 1);
    layoutIds.put(OnboardingIds.activity_onboarding_host, 2);
    layoutIds.put(OnboardingIds.activity_settings_impairment, 3);
    layoutIds.put(OnboardingIds.activity_terms_of_service, 4);
    layoutIds.put(OnboardingIds.activity_whats_new, 5);
    layoutIds.put(OnboardingIds.fragment_dialog_impairment_settings, 6);
    layoutIds.put(OnboardingIds.fragment_generic_consent, 7);
    layoutIds.put(OnboardingIds.fragment_impairment_settings, 8);
    layoutIds.put(OnboardingIds.fragment_legal_document_changed, 9);
    layoutIds.put(OnboardingIds.fragment_login_landing_page, 10);
    layoutIds.put(OnboardingIds.fragment_notification_permission, 11);
    layoutIds.put(OnboardingIds.fragment_onboarding_impaired_info, 12);
    layoutIds.put(OnboardingIds.fragment_onboarding_page, 13);
    layoutIds.put(OnboardingIds.fragment_onboarding_speech_and_hearing_landing_page, 14);
    layoutIds.put(OnboardingIds.fragment_onboarding_view_pager, 15);
    layoutIds.put(OnboardingIds.fragment_terms_of_service, 16);
    layoutIds.put(OnboardingIds.fragment_whats_new, 17);
    layoutIds.put(OnboardingIds.li_whats_new_header, 18);
    layoutIds.put(OnboardingIds.li_whats_new_item, 19);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added. Listing the login component's mapper here
    // lets its layouts be resolved through this mapper's dependencies as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.renmeno.coreui.DataBinderMapperImpl());
    result.add(new de.renmeno.library.DataBinderMapperImpl());
    result.add(new de.renmeno.mobile.logincomponent.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id from outside this module, layoutIds yields 0, so the method skips the tag check
    // and returns null at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A known layout whose root view carries no tag is
      // treated as an error, not as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag strings of its layout's variants. For example, case 5
      // requires "layout/activity_whats_new_0", and any other tag, including another layout's,
      // throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_notification_permission_0".equals(tag)) {
            return new ActivityNotificationPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_permission is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_onboarding_host_0".equals(tag)) {
            return new ActivityOnboardingHostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_host is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_settings_impairment_0".equals(tag)) {
            return new ActivitySettingsImpairmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_impairment is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_terms_of_service_0".equals(tag)) {
            return new ActivityTermsOfServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_of_service is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_whats_new_0".equals(tag)) {
            return new ActivityWhatsNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whats_new is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_dialog_impairment_settings_0".equals(tag)) {
            return new FragmentDialogImpairmentSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_impairment_settings is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_generic_consent_0".equals(tag)) {
            return new FragmentGenericConsentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generic_consent is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_impairment_settings_0".equals(tag)) {
            return new FragmentImpairmentSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_impairment_settings is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_legal_document_changed_0".equals(tag)) {
            return new FragmentLegalDocumentChangedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legal_document_changed is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_login_landing_page_0".equals(tag)) {
            return new FragmentLoginLandingPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_landing_page is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_notification_permission_0".equals(tag)) {
            return new FragmentNotificationPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_permission is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_onboarding_impaired_info_0".equals(tag)) {
            return new FragmentOnboardingImpairedInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_impaired_info is invalid. Received: " + tag);
        }
        case  13: {
          // Worked case: a view inflated from the layout-h568dp variant carries
          // "layout-h568dp/fragment_onboarding_page_0". getLayoutId maps it to
          // fragment_onboarding_page, layoutIds maps that to 13, and this check returns the H568dp
          // binding. The default tag fails this check, matches the next one and gets
          // FragmentOnboardingPageBinding.
          if ("layout-h568dp/fragment_onboarding_page_0".equals(tag)) {
            return new FragmentOnboardingPageH568dpBinding(component, view);
          }
          if ("layout/fragment_onboarding_page_0".equals(tag)) {
            return new FragmentOnboardingPageBinding(component, view);
          }
          // Reached only when the tag names neither variant, for example when another layout's tag
          // is passed with this layout's id.
          throw new IllegalArgumentException("The tag for fragment_onboarding_page is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_onboarding_speech_and_hearing_landing_page_0".equals(tag)) {
            return new FragmentOnboardingSpeechAndHearingLandingPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_speech_and_hearing_landing_page is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_onboarding_view_pager_0".equals(tag)) {
            return new FragmentOnboardingViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_view_pager is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_terms_of_service_0".equals(tag)) {
            return new FragmentTermsOfServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_of_service is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_whats_new_0".equals(tag)) {
            return new FragmentWhatsNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_whats_new is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/li_whats_new_header_0".equals(tag)) {
            return new LiWhatsNewHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for li_whats_new_header is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/li_whats_new_item_0".equals(tag)) {
            return new LiWhatsNewItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for li_whats_new_item is invalid. Received: " + tag);
        }
      }
    }
    // Null here means the id is not one of this module's layouts; every known id either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is looked at. For a known layout, a missing tag still
      // throws, while a present tag falls through to the null result.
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
    // A null tag is answered with 0, the same value as an unknown tag, so callers see a single
    // not-found result.
    if (tag == null) {
      return 0;
    }
    // Tags are matched exactly, including the directory prefix and the _0 suffix. For example,
    // "layout/fragment_whats_new_0" gives fragment_whats_new, while "fragment_whats_new" alone
    // gives 0.
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A separate holder class, so the tag map is built when getLayoutId first touches it rather than
   * together with layoutIds.
   */
  private static class LayoutTags {
    /**
     * Holds twenty tags for nineteen layout ids; the keys are unique, but two of them share one
     * value.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(20);

    static {
      tagToLayoutId.put("layout/activity_notification_permission_0", OnboardingIds.activity_notification_permission);
      tagToLayoutId.put("layout/activity_onboarding_host_0", OnboardingIds.activity_onboarding_host);
      tagToLayoutId.put("layout/activity_settings_impairment_0", OnboardingIds.activity_settings_impairment);
      tagToLayoutId.put("layout/activity_terms_of_service_0", OnboardingIds.activity_terms_of_service);
      tagToLayoutId.put("layout/activity_whats_new_0", OnboardingIds.activity_whats_new);
      tagToLayoutId.put("layout/fragment_dialog_impairment_settings_0", OnboardingIds.fragment_dialog_impairment_settings);
      tagToLayoutId.put("layout/fragment_generic_consent_0", OnboardingIds.fragment_generic_consent);
      tagToLayoutId.put("layout/fragment_impairment_settings_0", OnboardingIds.fragment_impairment_settings);
      tagToLayoutId.put("layout/fragment_legal_document_changed_0", OnboardingIds.fragment_legal_document_changed);
      tagToLayoutId.put("layout/fragment_login_landing_page_0", OnboardingIds.fragment_login_landing_page);
      tagToLayoutId.put("layout/fragment_notification_permission_0", OnboardingIds.fragment_notification_permission);
      tagToLayoutId.put("layout/fragment_onboarding_impaired_info_0", OnboardingIds.fragment_onboarding_impaired_info);
      // Both variant tags map to the same layout id, read once into tempIds. This is what lets
      // getDataBinder choose the variant from the tag in case 13.
      int tempIds = OnboardingIds.fragment_onboarding_page;
      tagToLayoutId.put("layout-h568dp/fragment_onboarding_page_0", tempIds);
      tagToLayoutId.put("layout/fragment_onboarding_page_0", tempIds);
      tagToLayoutId.put("layout/fragment_onboarding_speech_and_hearing_landing_page_0", OnboardingIds.fragment_onboarding_speech_and_hearing_landing_page);
      tagToLayoutId.put("layout/fragment_onboarding_view_pager_0", OnboardingIds.fragment_onboarding_view_pager);
      tagToLayoutId.put("layout/fragment_terms_of_service_0", OnboardingIds.fragment_terms_of_service);
      tagToLayoutId.put("layout/fragment_whats_new_0", OnboardingIds.fragment_whats_new);
      tagToLayoutId.put("layout/li_whats_new_header_0", OnboardingIds.li_whats_new_header);
      tagToLayoutId.put("layout/li_whats_new_item_0", OnboardingIds.li_whats_new_item);
    }
  }
}
