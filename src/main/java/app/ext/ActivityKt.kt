/*
 * Activity extensions for status bar styling, hiding the soft keyboard, launching outside apps
 * through intents, toasts and permission checks. The status bar path begins at
 * makeStatusBarTranslucent: enableEdgeToEdge sets a nearly clear bar color and lets the layout
 * extend under the bar, then addStatusBarOverlay either reuses the view tagged
 * statusbar_translucent_view or waits for window insets through getWindowInset and
 * observeStatusBarHeight, then adds a new view of that height. That Completable does nothing until
 * it is subscribed. The intent helpers catch ActivityNotFoundException and report it by returning
 * false, showing a toast or logging.
 */
package app.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.common.R
import io.reactivex.Completable
import io.reactivex.Single

/** Immediately finish (without activity finish animation). */
fun Activity.finishWithoutAnimation() {
    finish()
    // Passing 0 for both animations means no transition, and this call has to come after finish to
    // affect the exit.
    overridePendingTransition(0, 0)
}

/**
 * Reads the status bar height from the top inset of the window insets.
 */
fun Activity.observeStatusBarHeight(): Single<Int> {
    return getWindowInset().map {
        // getInsets with a type is a compat API, so the platform insets are converted first.
        WindowInsetsCompat.toWindowInsetsCompat(it).getInsets(WindowInsetsCompat.Type.statusBars()).top
    }
}

/**
 * Tries to add or ONLY shows status bar overlay, also known as fake translucent bar with the same color.
 * Assumption: [makeStatusBarTranslucent] is already called before calling this method.
 * @param alphaHex - alpha value for overlay from 0 to 255 (hex).
 */
private fun Activity.addStatusBarOverlay(alphaHex: Int): Completable {
    val contentFrame = findViewById<View>(android.R.id.content) as ViewGroup
    // Looking up the tagged view lets repeated calls restyle one overlay instead of adding more
    // views.
    val statusBarView = contentFrame.findViewById<View>(R.id.statusbar_translucent_view)

    return if (statusBarView != null) {
        // Black with the given alpha, for example 0x00 gives fully clear and 0x80 gives about half
        // opacity.
        val backgroundColor = Color.argb(alphaHex, 0, 0, 0)

        // Only GONE is switched back on, so an INVISIBLE overlay gets the new color but stays
        // hidden.
        if (statusBarView.visibility == View.GONE)
            statusBarView.visibility = View.VISIBLE
        statusBarView.setBackgroundColor(backgroundColor)

        Completable.complete()
    } else {
        // The height is known only once insets exist, so the view is added inside map when the
        // Single emits.
        observeStatusBarHeight().map { statusBarHeight ->
            val view = newTranslucentView(alphaHex, statusBarHeight)

            // addView returns Unit, and ignoreElement turns the Single into the returned
            // Completable.
            contentFrame.addView(view)
        }.ignoreElement()
    }
}

private fun Activity.newTranslucentView(alphaHex: Int, statusbarHeight: Int): View {
    val view = View(this)
    val backgroundColor = Color.argb(alphaHex, 0, 0, 0)

    // Full width, with a height equal to the status bar inset in pixels.
    view.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        statusbarHeight
    )
    view.setBackgroundColor(backgroundColor)
    // The id is what lets addStatusBarOverlay find this view on later calls.
    view.id = R.id.statusbar_translucent_view

    return view
}

fun Activity.hideKeyboardFrom(view: View): Boolean {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Returns the result of the input method manager, which is true only if it hid the keyboard.
    return imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.hideKeyboard() {
    // With nothing focused, a new unattached View gives the call a view to take the window token
    // from.
    val view = currentFocus ?: View(this)
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * @return true if the map was opened, false otherwise.
 */
fun Activity.openMap(lat: Double, lon: Double): Boolean {
    // Starts as true, and only the catch block clears it.
    var launched = true

    try {
        // For example, lat 52.5 and lon 13.4 give geo:52.5,13.4?q=52.5,13.4.
        val gmmIntentUri = Uri.parse("geo:$lat,$lon?q=$lat,$lon")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        startActivity(mapIntent)
    } catch (e: ActivityNotFoundException) {
        val message = resources.getString(R.string.no_map_application_found)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        Logger.error(this, e.toString())

        launched = false
    }

    return launched
}

/**
 * Only builds the intent and does not start it; recipients go in EXTRA_EMAIL, not in the mailto
 * URI.
 */
fun Activity.composeEmail(mailAddresses: Array<String>, subject: String?, message: String?): Intent {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_EMAIL, mailAddresses)
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    return intent.putExtra(Intent.EXTRA_TEXT, message)
}

/**
 * @return true if the URL was opened, false otherwise.
 */
fun Activity.openUrl(url: String): Boolean {
    var launched = true

    try {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Unlike openMap, failure only logs and shows no toast.
        Logger.error(this, e.toString())

        launched = false
    }

    return launched
}

fun Activity.dial(number: String, requestCode: Int, errorText: String? = null) {
    // Removes all whitespace, so "+49 30 1234" dials "+49301234".
    val pattern = Regex("\\s")
    val n = pattern.replace(number, "")
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$n")

    try {
        // The result comes back to onActivityResult with requestCode; with no errorText, a missing
        // dialer fails silently.
        startActivityForResult(intent, requestCode)
    } catch (ex: ActivityNotFoundException) {
        if (errorText != null) Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Makes the status bar transparent and lets the content frame draw behind it,
 * then adds a fully transparent overlay through [addStatusBarOverlay].
 */
fun Activity.makeStatusBarTranslucent(): Completable {
    // This must run before the overlay is added, so content already draws under the bar.
    enableEdgeToEdge(this)

    return addStatusBarOverlay(0x00)
}

private fun enableEdgeToEdge(activity: Activity) {
    activity.setTransparentStatusBar()

    val decorView = activity.window?.decorView
    // OR keeps the existing flags while adding stable, fullscreen layout; the result is null only
    // when there is no window or decor view, and then nothing is set.
    val flags = decorView?.systemUiVisibility?.or(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    )

    if (flags != null) activity.window?.decorView?.systemUiVisibility = flags
}

/**
 * Black at alpha 10 of 255, which is nearly clear.
 */
fun Activity.setTransparentStatusBar() = setStatusBarColor2(Color.argb(10, 0, 0, 0))

fun Activity.setStatusBarColor2(@ColorInt color: Int) {
    window.statusBarColor = color
}

fun Context.isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Activity.setInsetsListener(listener: (keyboardShown: Boolean) -> Unit) {
    // Runs on every inset dispatch to the root view and reports whether the IME is visible.
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView) { view, insets ->
        listener.invoke(insets.isVisible(WindowInsetsCompat.Type.ime()))

        // Passes the insets on so default inset handling still applies to the view.
        ViewCompat.onApplyWindowInsets(view, insets)
    }
}

fun Fragment.hideKeyboardInFragment(view: View): Boolean? {
    // Returns null when the fragment is not attached to an activity.
    return activity?.hideKeyboardFrom(view)
}

fun Activity.rateApp() {
    val packageName = packageName

    try {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        )
    } catch (ex: ActivityNotFoundException) {
        // This fallback runs only when no app handles the market scheme; its own exception is not
        // caught.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

fun Activity.showToast(@StringRes textResId: Int) {
    Toast.makeText(this, textResId, Toast.LENGTH_LONG).show()
}

fun Activity.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

fun Intent.addExtras(vararg extras: Pair<String, Any?>) {
    // Null values are skipped and unsupported types throw IllegalArgumentException from
    // putExtrasInto.
    putExtras(Bundle().apply { putExtrasInto(extras) })
}

/**
 * Provides the root [WindowInsets], waiting until the decor view is attached if it isn't yet.
 */
fun Activity.getWindowInset(): Single<WindowInsets> {
    // Held outside create so doFinally can remove the listener if the subscriber disposes first.
    var attachListener: View.OnAttachStateChangeListener? = null

    return when {
        window.decorView.isAttachedToWindow == false ->
            Single.create<WindowInsets> { emitter ->
                val listener = object : View.OnAttachStateChangeListener {
                    override fun onViewDetachedFromWindow(view: View) {
                        // Each callback unregisters itself first, so it fires at most once.
                        window.decorView.removeOnAttachStateChangeListener(this)

                        // A detach before any attach ends the Single with CancelledException.
                        emitter.onError(CancelledException())
                    }

                    override fun onViewAttachedToWindow(view: View) {
                        window.decorView.removeOnAttachStateChangeListener(this)

                        // rootWindowInsets is read only after attach, because it has no value
                        // before then.
                        emitter.onSuccess(window.decorView.rootWindowInsets)
                    }

                }
                attachListener = listener
                window.decorView.addOnAttachStateChangeListener(listener)
            }.doFinally { attachListener?.let { window.decorView.removeOnAttachStateChangeListener(it) } }
        else -> Single.just<WindowInsets>(window.decorView.rootWindowInsets)
    }
}
