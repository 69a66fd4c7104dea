package app.ui.bottomsheet

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * @throws IllegalArgumentException if the view is not in [CoordinatorLayout].
 */
inline val <reified V : View>V.bottomSheetBehavior: BottomSheetBehavior<V>
    get() = (layoutParams as? CoordinatorLayout.LayoutParams ?: throw  IllegalArgumentException("The view is not a child of CoordinatorLayout"))
            .behavior as? BottomSheetBehavior<V> ?: throw  IllegalArgumentException("The view is not associated with BottomSheetBehavior")
