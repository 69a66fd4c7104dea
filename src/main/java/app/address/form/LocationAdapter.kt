/*
 * A list adapter for the location screen that turns each LocationListEntry into one of four row
 * kinds. getItemViewType maps each entry subtype to a number from 0 to 3, and
 * createBindingViewHolder maps the same number back to the matching holder, so the two tables must
 * stay in step. The constructor callbacks flow into the holders: the manual-entry button calls
 * onShowConfirmationDialog, and tapping a location row calls onSelectLocation with that row's
 * entry.
 */
package app.address.form

import androidx.core.content.ContextCompat
import app.ui.binding4.LiGenericMaterialLayoutBinding
import app.binding.LocationSelectionBinding
import app.binding.ManualAddressEntryBinding
import app.binding.VerifiedLocationHeaderBinding
import ui.LocationListEntry
import ui.viewbinding.ViewBindingAdapter
import ui.viewbinding.ViewBindingViewHolder
import app.ui.widget.setVisibleOrGone

class LocationAdapter(
    private val onShowConfirmationDialog: () -> Unit,
    private val onSelectLocation: (LocationListEntry.DisplayedLocation) -> Unit
) : ViewBindingAdapter<LocationListEntry>(
    createBindingViewHolder = { inflater, parent, viewType ->
        when (viewType) {
            // Number 0 pairs ManualAddressEntry with ActionViewHolder; 1, 2 and 3 below must match
            // the numbers returned in getItemViewType.
            0 -> ActionViewHolder(
                ManualAddressEntryBinding.inflate(inflater, parent, false),
                onShowConfirmationDialog
            )
            1 -> SeparatorViewHolder(
                VerifiedLocationHeaderBinding.inflate(inflater, parent, false)
            )
            2 -> LocationViewHolder(
                LocationSelectionBinding.inflate(inflater, parent, false),
                onSelectLocation
            )
            3 -> TextViewHolder(
                LiGenericMaterialLayoutBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalStateException("Unsupported viewType provided")
        }
    }
) {
    private companion object {}

    // Adding a LocationListEntry subtype needs a new number here and a branch in
    // createBindingViewHolder, or both throw IllegalStateException.
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is LocationListEntry.ManualAddressEntry -> 0
            is LocationListEntry.PlaceholderEntry -> 1
            is LocationListEntry.DisplayedLocation -> 2
            is LocationListEntry.HintEntry -> 3
            else -> throw IllegalStateException("Unsupported viewType!")
        }
    }

    class ActionViewHolder(
        private val binding: ManualAddressEntryBinding,
        private val onShowConfirmationDialog: () -> Unit
    ) : ViewBindingViewHolder<LocationListEntry>(binding.root) {
        override fun bind(data: LocationListEntry) {
            // require throws IllegalArgumentException if a mismatched entry arrives, which can
            // only happen if the two view type tables drift apart.
            require(data is LocationListEntry.ManualAddressEntry)
            binding.manualEntryButton.setOnClickListener {
                onShowConfirmationDialog()
            }
            binding.separator.setVisibleOrGone(data.showSeparator)
        }
    }

    class TextViewHolder(
        private val binding: LiGenericMaterialLayoutBinding
    ) : ViewBindingViewHolder<LocationListEntry>(binding.root) {
        override fun bind(data: LocationListEntry) {
            require(data is LocationListEntry.HintEntry)
            // textRes is a string resource id, resolved against the row's context each time the
            // row is bound.
            binding.tvSubText.text = binding.root.context.getString(data.textRes)
        }
    }

    // It overrides no bind, so no field of the entry is written into this header row.
    class SeparatorViewHolder(
        binding: VerifiedLocationHeaderBinding
    ) : ViewBindingViewHolder<LocationListEntry>(binding.root)

    class LocationViewHolder(
        private val binding: LocationSelectionBinding,
        private val onSelectLocation: (LocationListEntry.DisplayedLocation) -> Unit
    ) : ViewBindingViewHolder<LocationListEntry>(binding.root) {
        override fun bind(data: LocationListEntry) {
            require(data is LocationListEntry.DisplayedLocation)

            with(binding) {
                val context = root.context
                locationHeader.text = data.header
                subheader1.text = data.details1
                subheader2.text = data.details2
                // details2 is still assigned when null or empty, but the view is then passed false
                // for visibility.
                subheader2.setVisibleOrGone(!data.details2.isNullOrEmpty())
                // Both dividers follow isLast, so only the row flagged as last shows them.
                divider.setVisibleOrGone(data.isLast)
                dividerLong.setVisibleOrGone(data.isLast)
                dangerousIcon.setVisibleOrGone(data.dangerous)

                // A new listener replaces the old one on each bind, so a recycled row reports the
                // entry it currently shows.
                container.setOnClickListener {
                    onSelectLocation(data)
                }

                // mutate() gives this background its own drawable state before tinting, so the
                // tint does not carry over to other views that share the same drawable.
                locationNumber.background.mutate().setTint(ContextCompat.getColor(context, data.highlightColorRes))
                locationNumber.text = data.ordinalLabel
                locationNumber.setTextColor(ContextCompat.getColor(context, data.textColorRes))
            }
        }
    }
}
