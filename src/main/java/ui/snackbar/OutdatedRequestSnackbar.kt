/*
 * Shows an indefinite snackbar on the given coordinator layout with a placeholder icon and the
 * outdated-request text. It hands back a Disposable whose disposal dismisses the snackbar.
 */
package ui.snackbar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import widget.CustomSnackbar
import com.google.android.material.snackbar.Snackbar
import de.renmeno.mobile.galmenia.R

/**
 * LENGTH_INDEFINITE keeps the snackbar visible until it is dismissed. Disposing the returned
 * handle calls dismiss.
 */
fun createOutdatedInfoSnackbar(coordinatorLayout: CoordinatorLayout): Disposable =
    CustomSnackbar.make(
        coordinatorLayout,
        R.drawable.ic_logos_large_placeholder,
        0,
        R.string.galmenia_active_request_outdated_info_risk,
        Snackbar.LENGTH_INDEFINITE
    ).let { snackbar -> snackbar.show(); Disposables.fromAction { snackbar.dismiss() } }
