/*
 * Carries a multi-screen flow between activities as a Parcelable: a fallback start intent, a queue
 * of next intents and a bundle of accumulated state. startFlow launches the head of the queue and
 * attaches a copy of this object with that head dropped and the given pairs added to its state, so
 * each launched activity receives the rest of the flow. Once the queue is empty, it launches the
 * start intent and returns false.
 */
package flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.ext.putExtrasInto

data class FlowControl(
    val startActivity: Intent,
    val nextActivities: List<Intent>,
    val stateBundle: Bundle
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Intent>(FlowControl::class.java.classLoader)!!,
        parcel.readParcelableArray(FlowControl::class.java.classLoader)?.toList() as List<Intent>,
        parcel.readBundle(FlowControl::class.java.classLoader)!!
    )

    fun hasNextActivities(): Boolean = nextActivities.isNotEmpty()

    private fun withExtras(vararg extras: Pair<String, Any>): FlowControl {
        // copy is shallow, so the Bundle written to here is the same instance this object holds.
        return copy(nextActivities = nextActivities.drop(1)).also {
            it.stateBundle.putExtrasInto(extras)
        }
    }

    fun startFlow(context: Context, vararg pairs: Pair<String, Any>): Boolean {
        if (hasNextActivities()) {
            val flowControl = nextActivities.first().apply {
                setExtrasClassLoader(FlowControl::class.java.classLoader)
                putExtra("EXTRA_FLOW_CONTROL", withExtras(*pairs))
            }
            context.startActivity(flowControl)
            return true
        }
        context.startActivity(startActivity)
        return false
    }

    override fun describeContents() = 0

    /**
     * The write order must match the Parcel constructor: start intent, intent array, bundle.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(startActivity, 0)
        parcel.writeParcelableArray(nextActivities.toTypedArray(), 0)
        parcel.writeBundle(stateBundle)
    }

    companion object CREATOR : Parcelable.Creator<FlowControl> {

        override fun createFromParcel(parcel: Parcel): FlowControl {
            return FlowControl(parcel)
        }

        override fun newArray(size: Int): Array<FlowControl?> {
            return arrayOfNulls(size)
        }
    }
}
