/*
 * Maps inflated layout root views of this module to their data binding classes, for the androidx
 * data binding runtime. getDataBinder first translates a layout resource ID through layoutIds into
 * a private constant between 1 and 48. A switch on that constant then checks that the root view's
 * tag equals the one string expected for that layout, and builds the matching binding. getLayoutId
 * works the other way, turning such a tag string back into the resource ID through the lazily
 * built LayoutTagMap. Unknown IDs give null and unknown tags give 0, so the caller can try the
 * mappers returned by collectDependencies instead.
 */
package de.renmeno.mobile.pannenhilfecomponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources.LayoutResources;

import bindings.ActivityClubMobilDetailsBinding;
import bindings.ActivityStartBreakdownBinding;
import bindings.FragmentAdditionalInfoBinding;
import bindings.FragmentBicycleLicenseplateBinding;
import bindings.FragmentBicycleTypeSelectionV340Binding;
import bindings.FragmentBicylceHintBinding;
import bindings.FragmentBreakdownLocationBinding;
import bindings.FragmentBreakdownServiceRequestBreakdownTypeBinding;
import bindings.FragmentBreakdownServiceRequestDamageTypeBinding;
import bindings.FragmentBreakdownServiceRequestVehicleBinding;
import bindings.FragmentBreakdownServiceRequestVehicleOwnershipBinding;
import bindings.FragmentBreakdownServiceRequestVehicleTypeBinding;
import bindings.FragmentCompletedRequestBinding;
import bindings.FragmentFeedbackSelectionBinding;
import bindings.FragmentLocationChangedBinding;
import bindings.FragmentManualAddressEntryBinding;
import bindings.FragmentMessagesBinding;
import bindings.FragmentMinimapBinding;
import bindings.FragmentRatingOrFeedbackBinding;
import bindings.FragmentServiceActionsWithSecondaryServicesBinding;
import bindings.FragmentServiceRequestBinding;
import bindings.FragmentServiceRequestActiveBinding;
import bindings.FragmentServiceRequestNewBinding;
import bindings.FragmentServiceRequestUserDataBinding;
import bindings.FragmentUserDataBinding;
import bindings.FragmentUserDataAccidentBinding;
import bindings.FragmentUserDataOnboardingBinding;
import bindings.FragmentVehiclesPickerBinding;
import bindings.ItemBreakdownServiceRadioSelectionBinding;
import bindings.ItemBreakdownServiceSelectionBinding;
import bindings.LiCompletedRequestBinding;
import bindings.LiMessageRejectedBinding;
import bindings.LiNoVehicleBinding;
import bindings.LiSeconadryServiceViewBinding;
import bindings.LiServiceItemBinding;
import bindings.LiServiceTypeBinding;
import bindings.LiServiceTypeHeaderBinding;
import bindings.LiVehicleRadioBinding;
import bindings.PhFragmentDangerousLocationWarninigBinding;
import bindings.PhFragmentHomescreenBinding;
import bindings.PhItemSummaryBinding;
import bindings.PhLiHomescreenMenuHeaderBinding;
import bindings.PhLiHomescreenMenuItemBinding;
import bindings.PhLiHomescreenMenuSeparatorBinding;
import bindings.PhLiLocationSelectionBinding;
import bindings.PhLiManualAddressEntryBinding;
import bindings.PhLiVerifiedLocationHeaderBinding;
import bindings.SecondaryServicesBinding;

/**
 * Holds no instance state: every table is static and filled once during class initialization, so
 * any number of instances share the same lookups. The 48 constants, the 48 layoutIds entries, the
 * 48 switch cases and the 48 tag strings must all name the same layouts. A layout added to only
 * one of these tables breaks the round trip from tag to resource ID to binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key. getDataBinder reads 0 as "not a layout of this module", so no constant here may ever be 0
   * or negative.
   */
  private static final int LAYOUT_ACTIVITYCLUBMOBILDETAILS = 1;

  /**
   * Each constant is used twice: once as a value stored in layoutIds and once as a case label in
   * getDataBinder. Renumbering one requires no other change, but two constants with the same value
   * would make the switch fail to compile.
   */
  private static final int LAYOUT_ACTIVITYSTARTBREAKDOWN = 2;

  private static final int LAYOUT_FRAGMENTADDITIONALINFO = 3;

  private static final int LAYOUT_FRAGMENTBICYCLELICENSEPLATE = 4;

  private static final int LAYOUT_FRAGMENTBICYCLETYPESELECTIONV340 = 5;

  private static final int LAYOUT_FRAGMENTBICYLCEHINT = 6;

  private static final int LAYOUT_FRAGMENTBREAKDOWNLOCATION = 7;

  private static final int LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTBREAKDOWNTYPE = 8;

  private static final int LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTDAMAGETYPE = 9;

  private static final int LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTVEHICLE = 10;

  private static final int LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTVEHICLEOWNERSHIP = 11;

  private static final int LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTVEHICLETYPE = 12;

  private static final int LAYOUT_FRAGMENTCOMPLETEDREQUEST = 13;

  private static final int LAYOUT_FRAGMENTFEEDBACKSELECTION = 14;

  private static final int LAYOUT_FRAGMENTLOCATIONCHANGED = 15;

  private static final int LAYOUT_FRAGMENTMANUALADDRESSENTRY = 16;

  private static final int LAYOUT_FRAGMENTMESSAGES = 17;

  private static final int LAYOUT_FRAGMENTMINIMAP = 18;

  private static final int LAYOUT_FRAGMENTRATINGORFEEDBACK = 19;

  private static final int LAYOUT_FRAGMENTSERVICEACTIONSWITHSECONDARYSERVICES = 20;

  private static final int LAYOUT_FRAGMENTSERVICEREQUEST = 21;

  private static final int LAYOUT_FRAGMENTSERVICEREQUESTACTIVE = 22;

  private static final int LAYOUT_FRAGMENTSERVICEREQUESTNEW = 23;

  private static final int LAYOUT_FRAGMENTSERVICEREQUESTUSERDATA = 24;

  private static final int LAYOUT_FRAGMENTUSERDATA = 25;

  private static final int LAYOUT_FRAGMENTUSERDATAACCIDENT = 26;

  private static final int LAYOUT_FRAGMENTUSERDATAONBOARDING = 27;

  private static final int LAYOUT_FRAGMENTVEHICLESPICKER = 28;

  private static final int LAYOUT_ITEMBREAKDOWNSERVICERADIOSELECTION = 29;

  private static final int LAYOUT_ITEMBREAKDOWNSERVICESELECTION = 30;

  private static final int LAYOUT_LICOMPLETEDREQUEST = 31;

  private static final int LAYOUT_LIMESSAGEREJECTED = 32;

  private static final int LAYOUT_LINOVEHICLE = 33;

  /**
   * The constant name does not spell the layout name the same way; the layoutIds entry and the
   * switch case below are what tie it to li_seconadry_service_view.
   */
  private static final int LAYOUT_LISEDACADRYSERVICEVIEW = 34;

  private static final int LAYOUT_LISERVICEITEM = 35;

  private static final int LAYOUT_LISERVICETYPE = 36;

  private static final int LAYOUT_LISERVICETYPEHEADER = 37;

  private static final int LAYOUT_LIVEHICLERADIO = 38;

  private static final int LAYOUT_PHFRAGMENTDANGEROUSLOCATIONWARNINIG = 39;

  private static final int LAYOUT_PHFRAGMENTHOMESCREEN = 40;

  private static final int LAYOUT_PHITEMSUMMARY = 41;

  private static final int LAYOUT_PHLIHOMESCREENMENUHEADER = 42;

  private static final int LAYOUT_PHLIHOMESCREENMENUITEM = 43;

  private static final int LAYOUT_PHLIHOMESCREENMENUSEPARATOR = 44;

  private static final int LAYOUT_PHLILOCATIONSELECTION = 45;

  private static final int LAYOUT_PHLIMANUALADDRESSENTRY = 46;

  private static final int LAYOUT_PHLIVERIFIEDLOCATIONHEADER = 47;

  /**
   * The highest number, 48, equals the layout count and the initial capacity of both lookup tables
   * below.
   */
  private static final int LAYOUT_SECONDARYSERVICES = 48;

  /**
   * Keyed by the app-wide layout resource ID, valued by the dense local number above. Initial
   * capacity 48 fits every entry, so the static block below fills it without growing the arrays.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(48);

  static {
    // Runs once, when the class is first initialized, before any getDataBinder call can read the
    // table. If two LayoutResources fields held the same ID, the later put would replace the
    // earlier value, and the first layout could no longer be resolved.
    layoutIds.put(LayoutResources.activity_club_mobil_details, LAYOUT_ACTIVITYCLUBMOBILDETAILS);
    layoutIds.put(LayoutResources.activity_start_breakdown, LAYOUT_ACTIVITYSTARTBREAKDOWN);
    layoutIds.put(LayoutResources.fragment_additional_info, LAYOUT_FRAGMENTADDITIONALINFO);
    layoutIds.put(LayoutResources.fragment_bicycle_licenseplate, LAYOUT_FRAGMENTBICYCLELICENSEPLATE);
    layoutIds.put(LayoutResources.fragment_bicycle_type_selection_v340, LAYOUT_FRAGMENTBICYCLETYPESELECTIONV340);
    layoutIds.put(LayoutResources.fragment_bicylce_hint, LAYOUT_FRAGMENTBICYLCEHINT);
    layoutIds.put(LayoutResources.fragment_breakdown_location, LAYOUT_FRAGMENTBREAKDOWNLOCATION);
    layoutIds.put(LayoutResources.fragment_breakdown_service_request_breakdown_type, LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTBREAKDOWNTYPE);
    layoutIds.put(LayoutResources.fragment_breakdown_service_request_damage_type, LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTDAMAGETYPE);
    layoutIds.put(LayoutResources.fragment_breakdown_service_request_vehicle, LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTVEHICLE);
    layoutIds.put(LayoutResources.fragment_breakdown_service_request_vehicle_ownership, LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTVEHICLEOWNERSHIP);
    layoutIds.put(LayoutResources.fragment_breakdown_service_request_vehicle_type, LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTVEHICLETYPE);
    layoutIds.put(LayoutResources.fragment_completed_request, LAYOUT_FRAGMENTCOMPLETEDREQUEST);
    layoutIds.put(LayoutResources.fragment_feedback_selection, LAYOUT_FRAGMENTFEEDBACKSELECTION);
    layoutIds.put(LayoutResources.fragment_location_changed, LAYOUT_FRAGMENTLOCATIONCHANGED);
    layoutIds.put(LayoutResources.fragment_manual_address_entry, LAYOUT_FRAGMENTMANUALADDRESSENTRY);
    layoutIds.put(LayoutResources.fragment_messages, LAYOUT_FRAGMENTMESSAGES);
    layoutIds.put(LayoutResources.fragment_minimap, LAYOUT_FRAGMENTMINIMAP);
    layoutIds.put(LayoutResources.fragment_rating_or_feedback, LAYOUT_FRAGMENTRATINGORFEEDBACK);
    layoutIds.put(LayoutResources.fragment_service_actions_with_secondary_services, LAYOUT_FRAGMENTSERVICEACTIONSWITHSECONDARYSERVICES);
    layoutIds.put(LayoutResources.fragment_service_request, LAYOUT_FRAGMENTSERVICEREQUEST);
    layoutIds.put(LayoutResources.fragment_service_request_active, LAYOUT_FRAGMENTSERVICEREQUESTACTIVE);
    layoutIds.put(LayoutResources.fragment_service_request_new, LAYOUT_FRAGMENTSERVICEREQUESTNEW);
    layoutIds.put(LayoutResources.fragment_service_request_user_data, LAYOUT_FRAGMENTSERVICEREQUESTUSERDATA);
    layoutIds.put(LayoutResources.fragment_user_data, LAYOUT_FRAGMENTUSERDATA);
    layoutIds.put(LayoutResources.fragment_user_data_accident, LAYOUT_FRAGMENTUSERDATAACCIDENT);
    layoutIds.put(LayoutResources.fragment_user_data_onboarding, LAYOUT_FRAGMENTUSERDATAONBOARDING);
    layoutIds.put(LayoutResources.fragment_vehicles_picker, LAYOUT_FRAGMENTVEHICLESPICKER);
    layoutIds.put(LayoutResources.item_breakdown_service_radio_selection, LAYOUT_ITEMBREAKDOWNSERVICERADIOSELECTION);
    layoutIds.put(LayoutResources.item_breakdown_service_selection, LAYOUT_ITEMBREAKDOWNSERVICESELECTION);
    layoutIds.put(LayoutResources.li_completed_request, LAYOUT_LICOMPLETEDREQUEST);
    layoutIds.put(LayoutResources.li_message_rejected, LAYOUT_LIMESSAGEREJECTED);
    layoutIds.put(LayoutResources.li_no_vehicle, LAYOUT_LINOVEHICLE);
    // The key and the value come from differently spelled names; they still belong together, and
    // the switch case for LAYOUT_LISEDACADRYSERVICEVIEW expects the tag string
    // layout/li_seconadry_service_view_0.
    layoutIds.put(LayoutResources.li_seconadry_service_view, LAYOUT_LISEDACADRYSERVICEVIEW);
    layoutIds.put(LayoutResources.li_service_item, LAYOUT_LISERVICEITEM);
    layoutIds.put(LayoutResources.li_service_type, LAYOUT_LISERVICETYPE);
    layoutIds.put(LayoutResources.li_service_type_header, LAYOUT_LISERVICETYPEHEADER);
    layoutIds.put(LayoutResources.li_vehicle_radio, LAYOUT_LIVEHICLERADIO);
    layoutIds.put(LayoutResources.ph_fragment_dangerous_location_warninig, LAYOUT_PHFRAGMENTDANGEROUSLOCATIONWARNINIG);
    layoutIds.put(LayoutResources.ph_fragment_homescreen, LAYOUT_PHFRAGMENTHOMESCREEN);
    layoutIds.put(LayoutResources.ph_item_summary, LAYOUT_PHITEMSUMMARY);
    layoutIds.put(LayoutResources.ph_li_homescreen_menu_header, LAYOUT_PHLIHOMESCREENMENUHEADER);
    layoutIds.put(LayoutResources.ph_li_homescreen_menu_item, LAYOUT_PHLIHOMESCREENMENUITEM);
    layoutIds.put(LayoutResources.ph_li_homescreen_menu_separator, LAYOUT_PHLIHOMESCREENMENUSEPARATOR);
    layoutIds.put(LayoutResources.ph_li_location_selection, LAYOUT_PHLILOCATIONSELECTION);
    layoutIds.put(LayoutResources.ph_li_manual_address_entry, LAYOUT_PHLIMANUALADDRESSENTRY);
    layoutIds.put(LayoutResources.ph_li_verified_location_header, LAYOUT_PHLIVERIFIEDLOCATIONHEADER);
    // The last of the 48 puts. A layout that is left out here falls to the 0 branch of
    // getDataBinder and returns null even if it has a case in the switch.
    layoutIds.put(LayoutResources.secondary_services, LAYOUT_SECONDARYSERVICES);
  }

  /**
   * Names the binding mappers of the androidx base adapters library and of four other modules, so
   * the data binding runtime can also resolve layouts that this mapper does not know. Each call
   * builds new mapper instances and a new list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.renmeno.coreui.DataBinderMapperImpl());
    result.add(new de.renmeno.library.DataBinderMapperImpl());
    result.add(new de.renmeno.mobile.cardatacomponent.DataBinderMapperImpl());
    result.add(new de.renmeno.mobile.logincomponent.DataBinderMapperImpl());
    // Returns the mutable ArrayList itself; the list is built fresh on every call, so no copy is
    // kept here.
    return result;
  }

  /**
   * Resolves the binding for a single root view. The result is one of three: a new binding when
   * the ID is known and the tag matches; null when layoutId is not in layoutIds; an exception when
   * the ID is known but the tag is missing or wrong. A null view is not checked before its tag is
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Missing keys give 0. For example, an ID from one of the dependency modules gives 0, so this
    // call skips the switch and returns null at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only the 1 to 48 range means "owned here"; 0 (not found) skips all tag checks, so views of
    // other modules are never asked for a tag.
    if(localizedLayoutId > 0) {
      // The tag identifies which layout produced the inflated root, and this mapper needs it to
      // confirm that the view really matches the requested layout ID.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be checked, so the call fails loudly here
      // instead of returning null, which would look like "unknown layout".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows the same pattern: an exact, case-sensitive equals against a
      // single expected tag, then either a new binding built from component and view, or an
      // IllegalArgumentException that includes the tag it received. No case falls through to the
      // next one.
      switch(localizedLayoutId) {
        // Example: layoutId equal to LayoutResources.activity_club_mobil_details maps to 1 in
        // layoutIds and lands here. A root tagged layout/activity_club_mobil_details_0 yields an
        // ActivityClubMobilDetailsBinding, and any other non-null tag throws below.
        case  LAYOUT_ACTIVITYCLUBMOBILDETAILS: {
          // The constant is the receiver of equals, so a tag that is not a String simply compares
          // false and reaches the throw below instead of causing a cast error.
          if ("layout/activity_club_mobil_details_0".equals(tag)) {
            return new ActivityClubMobilDetailsBinding(component, view);
          }
          // The message includes the received tag. Any tag but the one exact string lands here,
          // including the right layout name with a different suffix.
          throw new IllegalArgumentException("The tag for activity_club_mobil_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTBREAKDOWN: {
          if ("layout/activity_start_breakdown_0".equals(tag)) {
            return new ActivityStartBreakdownBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_breakdown is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDITIONALINFO: {
          if ("layout/fragment_additional_info_0".equals(tag)) {
            return new FragmentAdditionalInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_additional_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBICYCLELICENSEPLATE: {
          if ("layout/fragment_bicycle_licenseplate_0".equals(tag)) {
            return new FragmentBicycleLicenseplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bicycle_licenseplate is invalid. Received: " + tag);
        }
        // The expected tag contains the full layout name, v340 included; the name and the suffix
        // together are matched as one literal.
        case  LAYOUT_FRAGMENTBICYCLETYPESELECTIONV340: {
          if ("layout/fragment_bicycle_type_selection_v340_0".equals(tag)) {
            return new FragmentBicycleTypeSelectionV340Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bicycle_type_selection_v340 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBICYLCEHINT: {
          if ("layout/fragment_bicylce_hint_0".equals(tag)) {
            return new FragmentBicylceHintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bicylce_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBREAKDOWNLOCATION: {
          if ("layout/fragment_breakdown_location_0".equals(tag)) {
            return new FragmentBreakdownLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_breakdown_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTBREAKDOWNTYPE: {
          if ("layout/fragment_breakdown_service_request_breakdown_type_0".equals(tag)) {
            return new FragmentBreakdownServiceRequestBreakdownTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_breakdown_service_request_breakdown_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTDAMAGETYPE: {
          if ("layout/fragment_breakdown_service_request_damage_type_0".equals(tag)) {
            return new FragmentBreakdownServiceRequestDamageTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_breakdown_service_request_damage_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTVEHICLE: {
          if ("layout/fragment_breakdown_service_request_vehicle_0".equals(tag)) {
            return new FragmentBreakdownServiceRequestVehicleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_breakdown_service_request_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTVEHICLEOWNERSHIP: {
          if ("layout/fragment_breakdown_service_request_vehicle_ownership_0".equals(tag)) {
            return new FragmentBreakdownServiceRequestVehicleOwnershipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_breakdown_service_request_vehicle_ownership is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBREAKDOWNSERVICEREQUESTVEHICLETYPE: {
          if ("layout/fragment_breakdown_service_request_vehicle_type_0".equals(tag)) {
            return new FragmentBreakdownServiceRequestVehicleTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_breakdown_service_request_vehicle_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLETEDREQUEST: {
          if ("layout/fragment_completed_request_0".equals(tag)) {
            return new FragmentCompletedRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_completed_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKSELECTION: {
          if ("layout/fragment_feedback_selection_0".equals(tag)) {
            return new FragmentFeedbackSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONCHANGED: {
          if ("layout/fragment_location_changed_0".equals(tag)) {
            return new FragmentLocationChangedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_changed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALADDRESSENTRY: {
          if ("layout/fragment_manual_address_entry_0".equals(tag)) {
            return new FragmentManualAddressEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_address_entry is invalid. Received: " + tag);
        }
        // Example trace: getLayoutId("layout/fragment_messages_0") returns
        // LayoutResources.fragment_messages, layoutIds maps that ID to 17, and this case builds a
        // FragmentMessagesBinding from the same view.
        case  LAYOUT_FRAGMENTMESSAGES: {
          if ("layout/fragment_messages_0".equals(tag)) {
            return new FragmentMessagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINIMAP: {
          if ("layout/fragment_minimap_0".equals(tag)) {
            return new FragmentMinimapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_minimap is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRATINGORFEEDBACK: {
          if ("layout/fragment_rating_or_feedback_0".equals(tag)) {
            return new FragmentRatingOrFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rating_or_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEACTIONSWITHSECONDARYSERVICES: {
          if ("layout/fragment_service_actions_with_secondary_services_0".equals(tag)) {
            return new FragmentServiceActionsWithSecondaryServicesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_actions_with_secondary_services is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEREQUEST: {
          if ("layout/fragment_service_request_0".equals(tag)) {
            return new FragmentServiceRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEREQUESTACTIVE: {
          if ("layout/fragment_service_request_active_0".equals(tag)) {
            return new FragmentServiceRequestActiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_request_active is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEREQUESTNEW: {
          if ("layout/fragment_service_request_new_0".equals(tag)) {
            return new FragmentServiceRequestNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_request_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEREQUESTUSERDATA: {
          if ("layout/fragment_service_request_user_data_0".equals(tag)) {
            return new FragmentServiceRequestUserDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_request_user_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDATA: {
          if ("layout/fragment_user_data_0".equals(tag)) {
            return new FragmentUserDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDATAACCIDENT: {
          if ("layout/fragment_user_data_accident_0".equals(tag)) {
            return new FragmentUserDataAccidentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_data_accident is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDATAONBOARDING: {
          if ("layout/fragment_user_data_onboarding_0".equals(tag)) {
            return new FragmentUserDataOnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_data_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVEHICLESPICKER: {
          if ("layout/fragment_vehicles_picker_0".equals(tag)) {
            return new FragmentVehiclesPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicles_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBREAKDOWNSERVICERADIOSELECTION: {
          if ("layout/item_breakdown_service_radio_selection_0".equals(tag)) {
            return new ItemBreakdownServiceRadioSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_breakdown_service_radio_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBREAKDOWNSERVICESELECTION: {
          if ("layout/item_breakdown_service_selection_0".equals(tag)) {
            return new ItemBreakdownServiceSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_breakdown_service_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_LICOMPLETEDREQUEST: {
          if ("layout/li_completed_request_0".equals(tag)) {
            return new LiCompletedRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for li_completed_request is invalid. Received: " + tag);
        }
        case  LAYOUT_LIMESSAGEREJECTED: {
          if ("layout/li_message_rejected_0".equals(tag)) {
            return new LiMessageRejectedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for li_message_rejected is invalid. Received: " + tag);
        }
        case  LAYOUT_LINOVEHICLE: {
          if ("layout/li_no_vehicle_0".equals(tag)) {
            return new LiNoVehicleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for li_no_vehicle is invalid. Received: " + tag);
        }
        // Here the case constant and the tag string are spelled differently. The tag
        // layout/li_seconadry_service_view_0 must match the key used in LayoutTagMap exactly,
        // whatever the constant is called.
        case  LAYOUT_LISEDACADRYSERVICEVIEW: {
          if ("layout/li_seconadry_service_view_0".equals(tag)) {
            return new LiSeconadryServiceViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for li_seconadry_service_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LISERVICEITEM: {
          if ("layout/li_service_item_0".equals(tag)) {
            return new LiServiceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for li_service_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISERVICETYPE: {
          if ("layout/li_service_type_0".equals(tag)) {
            return new LiServiceTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for li_service_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LISERVICETYPEHEADER: {
          if ("layout/li_service_type_header_0".equals(tag)) {
            return new LiServiceTypeHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for li_service_type_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEHICLERADIO: {
          if ("layout/li_vehicle_radio_0".equals(tag)) {
            return new LiVehicleRadioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for li_vehicle_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_PHFRAGMENTDANGEROUSLOCATIONWARNINIG: {
          if ("layout/ph_fragment_dangerous_location_warninig_0".equals(tag)) {
            return new PhFragmentDangerousLocationWarninigBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ph_fragment_dangerous_location_warninig is invalid. Received: " + tag);
        }
        case  LAYOUT_PHFRAGMENTHOMESCREEN: {
          if ("layout/ph_fragment_homescreen_0".equals(tag)) {
            return new PhFragmentHomescreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ph_fragment_homescreen is invalid. Received: " + tag);
        }
        case  LAYOUT_PHITEMSUMMARY: {
          if ("layout/ph_item_summary_0".equals(tag)) {
            return new PhItemSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ph_item_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_PHLIHOMESCREENMENUHEADER: {
          if ("layout/ph_li_homescreen_menu_header_0".equals(tag)) {
            return new PhLiHomescreenMenuHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ph_li_homescreen_menu_header is invalid. Received: " + tag);
        }
        case  LAYOUT_PHLIHOMESCREENMENUITEM: {
          if ("layout/ph_li_homescreen_menu_item_0".equals(tag)) {
            return new PhLiHomescreenMenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ph_li_homescreen_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PHLIHOMESCREENMENUSEPARATOR: {
          if ("layout/ph_li_homescreen_menu_separator_0".equals(tag)) {
            return new PhLiHomescreenMenuSeparatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ph_li_homescreen_menu_separator is invalid. Received: " + tag);
        }
        case  LAYOUT_PHLILOCATIONSELECTION: {
          if ("layout/ph_li_location_selection_0".equals(tag)) {
            return new PhLiLocationSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ph_li_location_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_PHLIMANUALADDRESSENTRY: {
          if ("layout/ph_li_manual_address_entry_0".equals(tag)) {
            return new PhLiManualAddressEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ph_li_manual_address_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_PHLIVERIFIEDLOCATIONHEADER: {
          if ("layout/ph_li_verified_location_header_0".equals(tag)) {
            return new PhLiVerifiedLocationHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ph_li_verified_location_header is invalid. Received: " + tag);
        }
        // The last case, number 48. A local number that has no case here, for example one added to
        // layoutIds without a matching case, leaves the switch without a return or throw and
        // reaches the null below.
        case  LAYOUT_SECONDARYSERVICES: {
          if ("layout/secondary_services_0".equals(tag)) {
            return new SecondaryServicesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for secondary_services is invalid. Received: " + tag);
        }
      }
    }
    // Reached both for IDs that are not in layoutIds and for local numbers that have no case.
    // Either way it returns null, which the caller reads as "no binding from this mapper".
    return null;
  }

  /**
   * Variant for layouts whose inflation gives several root views. No layout in this module has
   * such a binding, so a non-empty array can only end in null or in the missing-tag exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null at once, before view[0] is read, so it cannot throw an
    // index error.
    if(view == null || view.length == 0) {
      return null;
    }
    // Uses the same zero-means-unknown lookup as the single-view method, so the tag check below
    // applies only to layouts of this module.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is inspected. The other elements of the array are never read.
      final Object tag = view[0].getTag();
      // The same rule as in the single-view method: a known layout without a tag is an error and
      // not a silent miss, even though the method returns null afterwards anyway.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout of this module binds multiple root views.
    return null;
  }

  /**
   * Inverse lookup used by the runtime: turns a root view's tag string into the layout resource ID
   * that getDataBinder accepts. It returns 0 when the tag is null or not one of this module's 48
   * tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checking for null here means that the null tag never reaches HashMap.get and never forces
    // LayoutTagMap to load.
    if (tag == null) {
      return 0;
    }
    // The first read of tagToLayoutId triggers LayoutTagMap's class initialization, so the map is
    // built only when a non-null tag is first looked up, and the JVM does it only once, even
    // across threads.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is turned into 0
    // here. Example: "layout/unknown_0" gives null from the map and 0 from this method.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A separate nested class so that the 48 string keys are only built and hashed the first time
   * getLayoutId needs them, not when the outer class loads. Its keys must be exactly the strings
   * that the switch in getDataBinder compares against.
   */
  private static class LayoutTagMap {
    /**
     * Initial capacity 48 gives a table of 64 buckets with a resize threshold of 48, so all 48
     * entries fit without rehashing. Package-private and mutable, but written only by the static
     * block below.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(48);
    static {
      // Each key has the form layout/ followed by the layout name and _0, the same literal that
      // getDataBinder expects. The value is the resource ID that layoutIds translates into a local
      // number.
      tagToLayoutId.put("layout/activity_club_mobil_details_0", LayoutResources.activity_club_mobil_details);
      tagToLayoutId.put("layout/activity_start_breakdown_0", LayoutResources.activity_start_breakdown);
      tagToLayoutId.put("layout/fragment_additional_info_0", LayoutResources.fragment_additional_info);
      tagToLayoutId.put("layout/fragment_bicycle_licenseplate_0", LayoutResources.fragment_bicycle_licenseplate);
      tagToLayoutId.put("layout/fragment_bicycle_type_selection_v340_0", LayoutResources.fragment_bicycle_type_selection_v340);
      tagToLayoutId.put("layout/fragment_bicylce_hint_0", LayoutResources.fragment_bicylce_hint);
      tagToLayoutId.put("layout/fragment_breakdown_location_0", LayoutResources.fragment_breakdown_location);
      tagToLayoutId.put("layout/fragment_breakdown_service_request_breakdown_type_0", LayoutResources.fragment_breakdown_service_request_breakdown_type);
      tagToLayoutId.put("layout/fragment_breakdown_service_request_damage_type_0", LayoutResources.fragment_breakdown_service_request_damage_type);
      tagToLayoutId.put("layout/fragment_breakdown_service_request_vehicle_0", LayoutResources.fragment_breakdown_service_request_vehicle);
      tagToLayoutId.put("layout/fragment_breakdown_service_request_vehicle_ownership_0", LayoutResources.fragment_breakdown_service_request_vehicle_ownership);
      tagToLayoutId.put("layout/fragment_breakdown_service_request_vehicle_type_0", LayoutResources.fragment_breakdown_service_request_vehicle_type);
      tagToLayoutId.put("layout/fragment_completed_request_0", LayoutResources.fragment_completed_request);
      tagToLayoutId.put("layout/fragment_feedback_selection_0", LayoutResources.fragment_feedback_selection);
      tagToLayoutId.put("layout/fragment_location_changed_0", LayoutResources.fragment_location_changed);
      tagToLayoutId.put("layout/fragment_manual_address_entry_0", LayoutResources.fragment_manual_address_entry);
      tagToLayoutId.put("layout/fragment_messages_0", LayoutResources.fragment_messages);
      tagToLayoutId.put("layout/fragment_minimap_0", LayoutResources.fragment_minimap);
      tagToLayoutId.put("layout/fragment_rating_or_feedback_0", LayoutResources.fragment_rating_or_feedback);
      tagToLayoutId.put("layout/fragment_service_actions_with_secondary_services_0", LayoutResources.fragment_service_actions_with_secondary_services);
      tagToLayoutId.put("layout/fragment_service_request_0", LayoutResources.fragment_service_request);
      tagToLayoutId.put("layout/fragment_service_request_active_0", LayoutResources.fragment_service_request_active);
      tagToLayoutId.put("layout/fragment_service_request_new_0", LayoutResources.fragment_service_request_new);
      tagToLayoutId.put("layout/fragment_service_request_user_data_0", LayoutResources.fragment_service_request_user_data);
      tagToLayoutId.put("layout/fragment_user_data_0", LayoutResources.fragment_user_data);
      tagToLayoutId.put("layout/fragment_user_data_accident_0", LayoutResources.fragment_user_data_accident);
      tagToLayoutId.put("layout/fragment_user_data_onboarding_0", LayoutResources.fragment_user_data_onboarding);
      tagToLayoutId.put("layout/fragment_vehicles_picker_0", LayoutResources.fragment_vehicles_picker);
      tagToLayoutId.put("layout/item_breakdown_service_radio_selection_0", LayoutResources.item_breakdown_service_radio_selection);
      tagToLayoutId.put("layout/item_breakdown_service_selection_0", LayoutResources.item_breakdown_service_selection);
      tagToLayoutId.put("layout/li_completed_request_0", LayoutResources.li_completed_request);
      tagToLayoutId.put("layout/li_message_rejected_0", LayoutResources.li_message_rejected);
      tagToLayoutId.put("layout/li_no_vehicle_0", LayoutResources.li_no_vehicle);
      // The key spells the layout name the same way as the string compared in the
      // LAYOUT_LISEDACADRYSERVICEVIEW case, which is what allows the tag lookup and the binding
      // lookup to meet.
      tagToLayoutId.put("layout/li_seconadry_service_view_0", LayoutResources.li_seconadry_service_view);
      tagToLayoutId.put("layout/li_service_item_0", LayoutResources.li_service_item);
      tagToLayoutId.put("layout/li_service_type_0", LayoutResources.li_service_type);
      tagToLayoutId.put("layout/li_service_type_header_0", LayoutResources.li_service_type_header);
      tagToLayoutId.put("layout/li_vehicle_radio_0", LayoutResources.li_vehicle_radio);
      tagToLayoutId.put("layout/ph_fragment_dangerous_location_warninig_0", LayoutResources.ph_fragment_dangerous_location_warninig);
      tagToLayoutId.put("layout/ph_fragment_homescreen_0", LayoutResources.ph_fragment_homescreen);
      tagToLayoutId.put("layout/ph_item_summary_0", LayoutResources.ph_item_summary);
      tagToLayoutId.put("layout/ph_li_homescreen_menu_header_0", LayoutResources.ph_li_homescreen_menu_header);
      tagToLayoutId.put("layout/ph_li_homescreen_menu_item_0", LayoutResources.ph_li_homescreen_menu_item);
      tagToLayoutId.put("layout/ph_li_homescreen_menu_separator_0", LayoutResources.ph_li_homescreen_menu_separator);
      tagToLayoutId.put("layout/ph_li_location_selection_0", LayoutResources.ph_li_location_selection);
      tagToLayoutId.put("layout/ph_li_manual_address_entry_0", LayoutResources.ph_li_manual_address_entry);
      tagToLayoutId.put("layout/ph_li_verified_location_header_0", LayoutResources.ph_li_verified_location_header);
      // The 48th and last tag. A duplicate key anywhere in this block would silently replace the
      // earlier value and leave one layout with no reachable tag.
      tagToLayoutId.put("layout/secondary_services_0", LayoutResources.secondary_services);
    }
  }
}
