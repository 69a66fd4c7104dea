package ui.snackbar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.common.Disposable
import app.ui.widget.SnackbarFactory
import com.google.android.material.snackbar.Snackbar
import de.renmeno.mobile.galmenia.R

/**
 * Snackbar.LENGTH_INDEFINITE never times out, so this stays on screen until something dismisses
 * it.
 */
fun createOutdatedInfoSnackbar(coordinatorLayout: CoordinatorLayout): Disposable =
    SnackbarFactory.make(
        coordinatorLayout,
        R.drawable.ic_logos_large_placeholder,
        0,
        R.string.galmenia_active_request_outdated_info_risk,
        Snackbar.LENGTH_INDEFINITE
    )
