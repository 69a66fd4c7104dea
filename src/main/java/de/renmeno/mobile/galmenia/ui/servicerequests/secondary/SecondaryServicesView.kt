/*
 * Shows a list of secondary service messages and passes item taps to a registered click listener.
 * Messages come in through submitItems and go to a lazily created ServicesAdapter that backs the
 * inflated recycler. The adapter's callbacks read the listener only when a tap happens, so a
 * listener set after construction still gets every later tap. Taps made before any listener is set
 * are dropped.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.secondary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.channel2.Channel
import app.channel2.SecondaryServiceMessage
import app.binding.SecondaryServicesBinding
import de.renmeno.mobile.galmenia.R
import app.services.ServicesAdapter
import app.ui.widget.DividerItemDecoration

class SecondaryServicesView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var listener: SecondaryServicesView.SecondaryServiceClickListener? = null
    internal var binding: SecondaryServicesBinding =
        SecondaryServicesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The first callback goes to onSubServiceSelected and the second to onServiceSelected. The
     * adapter is first created when init hands it to the recycler.
     */
    private val adapter by lazy {
        ServicesAdapter(
            { listener?.onSubServiceSelected(it) },
            { listener?.onServiceSelected(it) }
        )
    }

    init {
        with(binding.recycler) {
            // false tells the RecyclerView that its size may change as the list contents change.
            this.setHasFixedSize(false)
            this.addItemDecoration(
                DividerItemDecoration(
                    context,
                    R.dimen.emergency_list_divider_padding
                )
            )
            adapter = this@SecondaryServicesView.adapter
        }
    }

    fun submitItems(newData: List<SecondaryServiceMessage>) {
        adapter.submitList(newData)
    }

    fun setOnSecondaryServiceClickListener(listener: SecondaryServiceClickListener) {
        this.listener = listener
    }

    interface SecondaryServiceClickListener {

        fun onServiceSelected(composite: Channel.Composite)
        fun onSubServiceSelected(vehicle: Channel.Composite.ReplacementVehicle)
    }
}
