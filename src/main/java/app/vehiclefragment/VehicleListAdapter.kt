/*
 * Shows a list of VehicleListItem rows, each inflated from the same ServiceSelectionBinding
 * layout. The caller's callbacks do all the view setup. getItemViewType maps each sealed subtype
 * to 0, 1 or 2, and the holder factory in the constructor maps those numbers back to a holder
 * class, so the two mappings must stay in step. On bind, each holder checks its item type and
 * passes its binding and a TitleContent to its callback. Vehicle rows also pass their VehicleData.
 */
package app.vehiclefragment

import app.binding.ServiceSelectionBinding
import app.channel2.TitleContent
import app.channel2.addVehicle
import app.channel2.continueWithoutVehicle
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import de.renmeno.mobile.galmenia.R
import ui.viewbinding.ViewBindingAdapter
import ui.viewbinding.ViewBindingViewHolder

internal class VehicleListAdapter(
        private val onSetupVehicleSelection: (ServiceSelectionBinding, TitleContent, VehicleData) -> Unit,
        private val onSetupNoVehicleSelection: (ServiceSelectionBinding, TitleContent) -> Unit,
        private val onSetupAddVehicleSelection: (ServiceSelectionBinding, TitleContent) -> Unit
) : ViewBindingAdapter<VehicleListItem>(
        createBindingViewHolder = { inflater, parent, viewType ->
            when (viewType) {
                // These numbers must match getItemViewType; any other number throws when a holder
                // is created.
                0 -> VehicleViewHolder(
                        ServiceSelectionBinding.inflate(inflater, parent, false),
                        onSetupVehicleSelection
                )
                1 -> NoVehicleViewHolder(
                        ServiceSelectionBinding.inflate(inflater, parent, false),
                        onSetupNoVehicleSelection
                )
                2 -> AddVehicleViewHolder(
                        ServiceSelectionBinding.inflate(inflater, parent, false),
                        onSetupAddVehicleSelection
                )
                else -> throw IllegalStateException("Unsupported type!")
            }
        }
) {

    override fun getItemViewType(position: Int): Int {
        // Reads the base adapter's currentList. For example, [Vehicle, ContinueWithoutVehicle]
        // yields types 0 then 1, which creates a VehicleViewHolder and then a NoVehicleViewHolder.
        return when (currentList[position]) {
            is VehicleListItem.Vehicle -> 0
            is VehicleListItem.ContinueWithoutVehicle -> 1
            is VehicleListItem.AddVehicle -> 2
            else -> throw IllegalStateException("Unsupported viewType!")
        }
    }


    internal class VehicleViewHolder(
            private val binding: ServiceSelectionBinding,
            private val onSetupItemBreakDownSelection: (ServiceSelectionBinding, TitleContent,
                                                        VehicleData) -> Unit
    ) : ViewBindingViewHolder<VehicleListItem>(binding.root) {

        /**
         * Passenger cars and motorcycles get their own icons; null or any other type falls back to
         * the tire drawable.
         */
        private fun iconRes(type: VehicleType?): Int {
            return when (type) {
                VehicleType.Passengercar -> R.drawable.ic_car_black_secondary
                VehicleType.Motorcycle -> R.drawable.ic_motorbike_black_secondary
                else -> R.drawable.ic_tire_primary
            }
        }

        override fun bind(data: VehicleListItem) {
            // Throws IllegalArgumentException if a non-vehicle item reaches this holder, which can
            // only happen when the view-type mapping and the factory disagree.
            require(data is VehicleListItem.Vehicle)
            val vehicleItem = data.data
            // Null or blank text becomes null, so the callback never receives a blank header.
            val header = data.headerText.takeIf { !it.isNullOrBlank() }
            // Supplementary text is optional.
            val supplementary = data.subtext.takeIf { !it.isNullOrBlank() }
            val icon = iconRes(vehicleItem.vehicleType)

            // The holder only assembles header, subtext and icon; the callback decides how they
            // appear and what a click does.
            onSetupItemBreakDownSelection(binding, TitleContent.StringTitle(header, supplementary, icon),
                    vehicleItem)
        }
    }


    internal class NoVehicleViewHolder(
            private val binding: ServiceSelectionBinding,
            private val onSetupItemBreakDownSelection: (ServiceSelectionBinding, TitleContent) -> Unit
    ) : ViewBindingViewHolder<VehicleListItem>(binding.root) {

        override fun bind(data: VehicleListItem) {
            require(data is VehicleListItem.ContinueWithoutVehicle)
            // This row carries no data, so the fixed continueWithoutVehicle title is passed as is.
            onSetupItemBreakDownSelection(binding, continueWithoutVehicle)
        }
    }

    internal class AddVehicleViewHolder(
            private val binding: ServiceSelectionBinding,
            private val onSetupItemBreakDownSelection: (ServiceSelectionBinding, TitleContent) -> Unit
    ) : ViewBindingViewHolder<VehicleListItem>(binding.root) {

        override fun bind(data: VehicleListItem) {
            require(data is VehicleListItem.AddVehicle)
            // Like the no-vehicle row, this row passes only the fixed addVehicle title.
            onSetupItemBreakDownSelection(binding, addVehicle)
        }
    }

    private companion object
}
