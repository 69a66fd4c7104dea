package bundle

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import app.data.parcel.AppDataParcel

/**
 * Copies every value of the saved state handle into a Bundle, with the flow's app data under
 * "EXTRA_APP_DATA". A key set to null is left out: an answer cleared is no answer.
 */
object StateBundleFactory {

    fun create(savedStateHandle: SavedStateHandle, flowArgs: AppDataParcel?): Bundle =
        bundleOf(*savedStateHandle.keys().mapNotNull { key -> savedStateHandle.get<Any?>(key)?.let { key to it } }.toTypedArray(), "EXTRA_APP_DATA" to flowArgs)
}
