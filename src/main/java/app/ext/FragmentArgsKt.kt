package app.ext

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that reads argument from [Fragment]'s arguments. Throws
 * IllegalStateException if the argument is not set and [defaultValue] is null.
 */
fun <A> Fragment.argument(key: String, defaultValue: A? = null): ReadOnlyProperty<Fragment, A> =
    requiredBundleValue<Fragment, A>(
        key,
        { arguments },
        defaultValue
    )

fun <A> Fragment.optionalArgument(
    key: String,
    defaultValue: A? = null
): ReadOnlyProperty<Fragment, A?> = bundleValue<Fragment, A?>(key, { arguments }, defaultValue)

/**
 * Property delegate that reads argument from [Activity]'s extras. Throws
 * IllegalStateException if the extra is not set and [defaultValue] is null.
 */
fun <A> Activity.activityArgument(
    key: String,
    defaultValue: A? = null
): ReadOnlyProperty<Activity, A> = requiredBundleValue<Activity, A>(
    key,
    { intent.extras },
    defaultValue
)

/**
 * Property delegate that reads optional argument from [Activity]'s extras. If property has not value set, will be used [defaultValue] value.
 */
fun <A> Activity.optionalActivityArgument(
    key: String,
    defaultValue: A? = null
): ReadOnlyProperty<Activity, A?> = bundleValue<Activity, A?>(key, { intent.extras }, defaultValue)

/**
 * The message names the property, e.g. "Argument for 'userId' not found."
 */
private fun missingArgument(desc: KProperty<*>): Nothing =
    throw IllegalStateException("Argument for '${desc.name}' not found.")

/**
 * Put extras from array to [Bundle]. Pairs with a null value are skipped.
 */
fun Bundle.putExtrasInto(extras: Array<out Pair<String, Any?>>) {
    with(extras.iterator()) {
        // Parcelable is checked before Serializable, so a type that is both is stored as
        // Parcelable.
        forEach { (key, value) ->
            when (value) {
                is Boolean -> putBoolean(key, value)
                is BooleanArray -> putBooleanArray(key, value)
                is Byte -> putByte(key, value)
                is ByteArray -> putByteArray(key, value)
                is Char -> putChar(key, value)
                is CharArray -> putCharArray(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Double -> putDouble(key, value)
                is DoubleArray -> putDoubleArray(key, value)
                is Float -> putFloat(key, value)
                is FloatArray -> putFloatArray(key, value)
                is Int -> putInt(key, value)
                is IntArray -> putIntArray(key, value)
                is Long -> putLong(key, value)
                is LongArray -> putLongArray(key, value)
                is Short -> putShort(key, value)
                is ShortArray -> putShortArray(key, value)
                is String -> putString(key, value)
                is Parcelable -> putParcelable(key, value)
                is Serializable -> putSerializable(key, value)
                is Array<*> -> {
                    // Arrays are stored only when their element type is Parcelable; other arrays
                    // add nothing.
                    if (value.isArrayOf<Parcelable>())
                        @Suppress("UNCHECKED_CAST")
                        putParcelableArray(key, value as Array<Parcelable>)
                }
                // A null value skips the key, leaving any existing value for it untouched.
                null -> Unit
                else -> throw IllegalArgumentException("$key cannot be put in bundle.")
            }
        }
    }
}

fun Context.isNightMode(): Boolean {
    // Missing resources or configuration count as day mode.
    val resources = resources ?: return false
    return resources.isNightModeResources()
}

fun Resources.isNightModeResources(): Boolean {
    val configuration = configuration ?: return false
    // Only UI_MODE_NIGHT_YES counts; UI_MODE_NIGHT_UNDEFINED is treated as day.
    return (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
}

/**
 * Creates a new instance of [Lazy] that uses the specified initialization function
 * [operation] without thread synchronization ([LazyThreadSafetyMode.NONE]).
 */
fun <T> lazyUnsafe(operation: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { operation() }

private fun <T, A> bundleValue(
    key: String,
    bundleProvider: () -> Bundle?,
    defaultValue: A
): ReadOnlyProperty<T, A> {
    // A null bundle or absent key yields defaultValue.
    return ReadOnlyProperty<T, A> { _, _ ->
        bundleProvider()?.get(key) as? A ?: defaultValue
    }
}

private fun <T, A> requiredBundleValue(
    key: String,
    bundleProvider: () -> Bundle?,
    defaultValue: A?
): ReadOnlyProperty<T, A> {
    return ReadOnlyProperty<T, A> { _, desc ->
        val value = bundleProvider()?.get(key) as? A
        // The stored value wins, then a non-null default; a null default makes the argument
        // mandatory.
        when {
            value != null -> value
            defaultValue != null -> defaultValue
            else -> missingArgument(desc)
        }
    }
}

fun Context.tintedDrawable(@ColorRes tintColor: Int, @DrawableRes drawableRes: Int): Drawable? {
    // Only a missing resource is caught, returning null.
    return try {
        val drawable = ResourcesCompat.getDrawable(resources, drawableRes, null)
        val wrapped = DrawableCompat.wrap(drawable!!)
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(this, tintColor))
        wrapped
    } catch (e: Resources.NotFoundException) {
        null
    }
}

/**
 * Adds or appends the specified [args] to the [Fragment]'s arguments.
 * @throws IllegalArgumentException if value in vararg not supported by [Bundle.putExtrasInto].
 */
fun <T : Fragment> T.withArguments(vararg args: Pair<String, Any?>): T {
    // Existing arguments are reused, so earlier keys survive unless the same key is put again.
    val arguments = arguments ?: Bundle()
    this.arguments = arguments
    arguments.putExtrasInto(args)
    return this
}
