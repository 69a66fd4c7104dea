/*
 * Binds the li_vehicle_basic_info layout, a ScrollView root that includes a nested basic-info
 * layout. bind treats the root itself as the ScrollView, finds the included view by its include
 * ID, and binds that view through VehicleBasicInfoBinding. Callers then reach the nested views
 * through the basicInfo field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;




public final class LiVehicleBasicInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final VehicleBasicInfoBinding basicInfo;

  /**
   * scrollView and the private rootView are set to the same object. The constructor receives the
   * root ScrollView in both parameters.
   */
  @NonNull
  public final ScrollView scrollView;

  private LiVehicleBasicInfoBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView scrollView, @NonNull VehicleBasicInfoBinding basicInfo) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.basicInfo = basicInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiVehicleBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the ScrollView its layout params. Attaching is done only through the branch
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.li_vehicle_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiVehicleBasicInfoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still holding its ID.
    int id;
    missingId: {
      // The root is cast directly instead of looked up, because findChildViewById searches only
      // beneath rootView. A root that is not a ScrollView throws ClassCastException here, before
      // any ID is checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = de.renmeno.mobile.galmenia.R.id.ui_basic_info_include;
      // The lookup uses the ID given to the include tag, not the ID of any view inside the
      // included layout.
      View basicInfoView = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoView == null) {
        break missingId;
      }
      // The nested binding is built from the included view. Any lookups or failures inside it are
      // handled by VehicleBasicInfoBinding.bind.
      VehicleBasicInfoBinding basicInfo = VehicleBasicInfoBinding.bind(basicInfoView);

      // The same ScrollView is passed twice, once as the root and once as the scrollView field.
      return new LiVehicleBasicInfoBinding(scrollView, scrollView, basicInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
