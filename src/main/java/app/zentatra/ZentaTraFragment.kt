/*
 * Shows profile and vehicle completion buttons according to the prompt held by ZentaTraViewModel.
 * onViewCreated wires the click listeners, starts observing the state, and asks the view model to
 * load it. The first two buttons open the matching activities. The third opens a confirmation
 * alert, whose handle sits in a shared disposable field. Both alert answers dispose that handle
 * before telling the view model to hide the prompt, temporarily or persistently. zentaTraViewModel
 * must be assigned before the view is created.
 */
package app.zentatra

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.binding.FragmentZentaTraBinding
import app.ext.showAsDisposable
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleListActivity
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.business.model.CompletionPrompt.NoCompletion
import de.renmeno.mobile.galmenia.business.model.CompletionPrompt.TitledCompletionPrompt
import de.renmeno.mobile.galmenia.ui.userdata.UserDataActivity
import io.reactivex.disposables.Disposables

class ZentaTraFragment : BaseBindingDaggerFragment<FragmentZentaTraBinding>() {

	/**
	 * Observing through viewLifecycleOwner ties updates to the view's lifetime, so binding is not
	 * touched after the view is destroyed. Each prompt sets a fixed pair of visibilities; for
	 * example, VehicleCompletion shows only the vehicles button.
	 */
	private fun observeDataState() {
		val data = zentaTraViewModel.state

		data.observe(
			viewLifecycleOwner,
			{ completionPrompt ->
				when (completionPrompt) {
					NoCompletion -> {
						binding.completeVehiclesButton.visibility = View.GONE
						binding.completeProfileButton.visibility = View.GONE
					}
					TitledCompletionPrompt.ProfileCompletion -> {
						binding.completeVehiclesButton.visibility = View.GONE
						binding.completeProfileButton.visibility = View.VISIBLE
					}
					TitledCompletionPrompt.VehicleCompletion -> {
						binding.completeVehiclesButton.visibility = View.VISIBLE
						binding.completeProfileButton.visibility = View.GONE
					}
					TitledCompletionPrompt.ProfileAndVehicleCompletion -> {
						binding.completeVehiclesButton.visibility = View.VISIBLE
						binding.completeProfileButton.visibility = View.VISIBLE
					}
				}

				// Only titled prompts carry title and hint resources; NoCompletion leaves the
				// earlier text unchanged.
				if (completionPrompt is TitledCompletionPrompt) {
					binding.titleView.text = requireContext().getString(completionPrompt.title)
					binding.subtitleView.text =
						requireContext().getString(completionPrompt.hint)
				}
			}
		)
	}

	private fun onCompleteProfileClicked(@Suppress("UNUSED_PARAMETER") view: View) {
		// activity is null once the fragment is detached, and the click then does nothing.
		activity?.let {
			it.startActivity(Intent(it, UserDataActivity::class.java))
		}
	}

	private fun onCompleteVehiclesClicked(@Suppress("UNUSED_PARAMETER") view: View) {
		activity?.let {
			it.startActivity(Intent(it, VehicleListActivity::class.java))
		}
	}

	private fun onCompleteDataClicked(@Suppress("UNUSED_PARAMETER") view: View) {
		showCompletionAlert()
	}

	/**
	 * Read in onViewCreated, so an unassigned property throws UninitializedPropertyAccessException
	 * there.
	 */
	lateinit var zentaTraViewModel: ZentaTraViewModel

	/**
	 * Starts out already disposed, so dispose() calls made before any alert is shown have nothing
	 * to undo.
	 */
	private var disposable = Disposables.disposed()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The superclass result is ignored; this fragment's own inflated binding root is returned.
		super.onCreateView(inflater, container, savedInstanceState)

		_binding = FragmentZentaTraBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Disposes the handle of the most recent alert together with the view.
		disposable.dispose()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.let {
			it.completeProfileButton.setOnClickListener(
				this::onCompleteProfileClicked
			)
			it.completeVehiclesButton.setOnClickListener(
				this::onCompleteVehiclesClicked
			)
			it.completeDataButton.setOnClickListener(
				this::onCompleteDataClicked
			)
		}

		observeDataState()
		// Loading sets the state right away, and the observer registered above applies it to the
		// buttons and texts.
		zentaTraViewModel.loadUserDataState()
	}

	private fun showCompletionAlert() {
		// The previous alert's handle is disposed before being replaced, so repeated taps don't
		// leave an earlier one held open.
		disposable.dispose()
		disposable = AlertDialog.Builder(requireContext())
			.setMessage(R.string.galmenia_user_data_completion_alert_message)
			.setPositiveButton(
				R.string.galmenia_user_data_completion_alert_yes, this::onAlertYesClicked
			)
			.setNegativeButton(
				R.string.galmenia_user_data_completion_alert_no, this::onAlertNoClicked
			)
			.showAsDisposable()
	}

	/**
	 * Yes hides the prompt only temporarily.
	 */
	private fun onAlertYesClicked(
		@Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface,
		@Suppress("UNUSED_PARAMETER") int: Int
	) {
		disposable.dispose()
		zentaTraViewModel.hideCompletionTemporarily()
	}

	/**
	 * No hides the prompt persistently.
	 */
	private fun onAlertNoClicked(
		@Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface,
		@Suppress("UNUSED_PARAMETER") int: Int
	) {
		disposable.dispose()
		zentaTraViewModel.hideCompletionPersistently()
	}

	companion object {

		fun newInstance(): ZentaTraFragment {
			return ZentaTraFragment()
		}
	}
}
