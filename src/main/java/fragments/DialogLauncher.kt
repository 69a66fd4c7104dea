package fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/** Opens the phone's dialer with a number; the launcher's callback runs when the user comes back. */
object DialogLauncher {

    fun showCallDialog(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, number: String?, errorText: String? = null) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.orEmpty().replace(Regex("\\s"), "")))
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // Without errorText a missing dialer fails silently.
            if (errorText != null) Toast.makeText(fragment.requireContext(), errorText, Toast.LENGTH_SHORT).show()
        }
    }
}
