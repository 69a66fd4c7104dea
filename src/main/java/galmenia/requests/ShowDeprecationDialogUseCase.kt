/*
 * Checks for app deprecation and, if one is found, shows a forced or optional update dialog under
 * the given tag. The check and the dismissal of any existing dialog run on the caller's
 * dispatcher, and only the new dialog is shown on the main thread. Call from a coroutine while the
 * fragment manager can still take transactions.
 */
package galmenia.requests

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.update.dialog.ForcedUpdateDialog
import app.update.dialog.OptionalUpdateDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant
import app.announcements.AnnouncementsManager
import deprecation.DeprecationLevel
import deprecation.DeprecationState

class ShowDeprecationDialogUseCase(
    private val announcementsManager: AnnouncementsManager
) {
    suspend fun showDeprecationIfNeeded(
        fragmentManager: FragmentManager,
        dialogTag: String
    ) {
        // Queries with a fixed identifier, a fixed number and the current instant.
        val deprecationState = announcementsManager.checkDeprecations("ADAC-Galmenia", 43102L, Instant.now())
        if (deprecationState is DeprecationState.DeprecationFound) {
            // Dismiss a dialog already shown under the same tag before showing a new one
            (fragmentManager.findFragmentByTag(dialogTag) as? DialogFragment)?.dismiss()

            withContext(Dispatchers.Main) {
                // Levels other than HARD and SOFT show nothing. Any earlier dialog under this tag
                // has already been dismissed by then.
                when (deprecationState.level) {
                    DeprecationLevel.HARD -> {
                        ForcedUpdateDialog.show(fragmentManager, dialogTag, deprecationState)
                    }

                    DeprecationLevel.SOFT -> {
                        OptionalUpdateDialog.show(fragmentManager, dialogTag, deprecationState)
                    }

                    else -> Unit
                }
            }
        }
    }
}
