/*
 * Screen that asks for a callback or starts a phone call, with the buttons shown depending on
 * whether a FlowControl extra was passed. With a flow, onCreate builds RequestData from the flow's
 * extras and asks viewModel which optional buttons to show. The send actions pass a
 * CallbackRequest holding the edit box text to the flow's next step. Without a flow, only
 * tap-to-call is visible. Each onStart subscribes to an availability check that shows or hides the
 * send button, and onStop disposes that subscription.
 */
package de.renmeno.mobile.galmenia.ui.callback

import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.appbar.MaterialToolbar

import common.android.base.BaseActivity
import common.android.util.extensions.callPhoneNumber
import common.android.util.extensions.extra
import common.android.util.extensions.setVisible

import de.renmeno.coreui.FilledEditBox
import de.renmeno.coreui.extras.FlowControl
import de.renmeno.mobile.core.resources.ResourcesRepository
import de.renmeno.mobile.galmenia.apil.service.ApiService
import de.renmeno.mobile.galmenia.preferences.Preferences
import de.renmeno.mobile.galmenia.ui.datepicker.DatePickerActivity
import de.renmeno.mobile.galmenia.ui.request.RequestData
import de.renmeno.mobile.pannenhilfecomponent.LayoutIds
import de.renmeno.mobile.pannenhilfecomponent.StringIds
import de.renmeno.mobile.pannenhilfecomponent.ViewIds

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

internal class CallbackActivity : BaseActivity(LayoutIds.activity_callback) {
    /**
     * Null when the activity was opened without the "EXTRA_FLOW_CONTROL" extra; most branches
     * below key off this.
     */
    private val flowControl: FlowControl? by extra("EXTRA_FLOW_CONTROL")
    lateinit var preferences: Preferences
    lateinit var apiService: ApiService
    /**
     * Read in onCreate's flow branch and in every onStart, so it must be assigned before those run
     * or the lateinit access throws.
     */
    lateinit var viewModel: CallbackViewModel
    lateinit var resourcesRepository: ResourcesRepository
    private lateinit var callNotSupported: String
    /**
     * Stays null without a flow, so onStart then passes nulls to the availability check.
     */
    private var callbackArgs: RequestData? = null
    /**
     * Starts empty so the field is never uninitialised; it is replaced in each onStart and
     * disposed in onStop.
     */
    private var checkSubscription: Disposable = Disposables.empty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(StringIds.galmenia_request_summary_toolbar_title)
        callNotSupported = getString(StringIds.galmenia_request_summary_toast_call_not_supported_error_android)

        if (flowControl != null) {
            val intent: Bundle = flowControl!!.extras
            callbackArgs = RequestData(intent)

            // The result drives pickTerminButton's visibility; it is computed from the breakdown
            // type's typeDe.
            val isTerminUebergabe = viewModel.canPickTermin(callbackArgs?.breakdownType?.typeDe)
            // The result drives sendAndCallButton's visibility; it is computed from the
            // workshop-key flag and the breakdown type.
            val isTapUndGo = viewModel.canSendAndCall(callbackArgs?.userData?.isWerkstattschlüssel, callbackArgs?.breakdownType?.typeDe)

            findViewById<AppCompatButton>(ViewIds.callback_send).visibility = View.VISIBLE

            val sendAndCallButton = findViewById<AppCompatButton>(ViewIds.callback_send_and_call)
            sendAndCallButton.setVisible(isTapUndGo)

            // Inside a flow the user sends a request instead of calling directly, so tap-to-call
            // is hidden.
            findViewById<AppCompatButton>(ViewIds.callback_tap_to_call).visibility = View.GONE

            val pickTerminButton = findViewById<AppCompatButton>(ViewIds.callback_pick_termin)
            pickTerminButton.setVisible(isTerminUebergabe)
        } else {
            findViewById<AppCompatButton>(ViewIds.callback_send).visibility = View.GONE
            findViewById<AppCompatButton>(ViewIds.callback_send_and_call).visibility = View.GONE
            findViewById<AppCompatButton>(ViewIds.callback_tap_to_call).visibility = View.VISIBLE
        }

        findViewById<AppCompatButton>(ViewIds.callback_send).setOnClickListener(::onSendClick)
        findViewById<AppCompatButton>(ViewIds.callback_send_and_call).setOnClickListener(::onSendAndCallClick)
        findViewById<AppCompatButton>(ViewIds.callback_tap_to_call).setOnClickListener(::onTapToCallClick)
        findViewById<AppCompatButton>(ViewIds.callback_pick_termin).setOnClickListener(::onPickTerminClick)

        // The filter is appended to the box's existing filters. Returning "" discards the whole
        // inserted chunk and null accepts it, so pasting "ab" plus an emoji drops all three
        // characters.
        findViewById<FilledEditBox>(ViewIds.filled_edit_box).filters = findViewById<FilledEditBox>(ViewIds.filled_edit_box).filters?.plus(
            InputFilter { source, start, end, _, _, _ ->
                // Rejects input that contains surrogate or other-symbol characters (such as emoji)
                if ((start until end)
                        .asSequence()
                        .map { Character.getType(source[it]) }
                        .any { it == Character.SURROGATE.toInt() || it == Character.OTHER_SYMBOL.toInt() }
                ) "" else null
            }
        )

        // clipToOutline makes each button's content follow its outline shape.
        findViewById<AppCompatButton>(ViewIds.callback_send).clipToOutline = true
        findViewById<AppCompatButton>(ViewIds.callback_send_and_call).clipToOutline = true
        findViewById<AppCompatButton>(ViewIds.callback_tap_to_call).clipToOutline = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        CallbackTracking.track(this)

        val serverDefinedContact = callbackArgs?.userData?.isWerkstattschlüssel
        val pgNum = callbackArgs?.breakdownType?.typeDe

        // Success shows the send button and an error hides it, but both only take effect when
        // flowControl is non-null.
        checkSubscription = viewModel
            .checkCallbackAvailability(serverDefinedContact, pgNum)
            .subscribe(::showSendButtons, ::hideSendButtons)
    }

    override fun onStop() {
        super.onStop()
        checkSubscription.dispose()
    }

    private fun onSendClick(view: View) {
        sendCallback(false, false)
    }

    private fun onSendAndCallClick(view: View) {
        sendCallback(true, false)
    }

    private fun onTapToCallClick(view: View) {
        startCall()
    }

    private fun onPickTerminClick(view: View) {
        sendCallback(false, true)
    }

    /**
     * startOutboundCall is carried inside the request, and goToIncomingCallerList decides whether
     * the date picker step stays in the flow.
     */
    private fun sendCallback(startOutboundCall: Boolean, goToIncomingCallerList: Boolean) {
        val args = CallbackRequest(
            startOutboundCall,
            null,
            findViewById<FilledEditBox>(ViewIds.filled_edit_box).text
        )
        var controller = flowControl

        if (!goToIncomingCallerList) {
            // Builds a modified controller without DatePickerActivity intents, so the next step
            // skips the date picker. The flowControl field itself is not reassigned.
            controller = controller?.copy(intents = controller.intents.filterNot {
                it.component?.className == DatePickerActivity::class.java.name
            })
        }

        // When there is no flow the safe call makes this a no-op, so nothing is sent.
        controller?.next(this, "FLOW_CALBACK" to args)
    }

    private fun setSendButtonsHidden(hidden: Boolean) {
        if (flowControl != null) {
            findViewById<AppCompatButton>(ViewIds.callback_send).visibility = if (hidden) View.GONE else View.VISIBLE
        }
    }

    /**
     * The default number comes from resourcesRepository. The flow advances first, with no effect
     * when it is null, then the call uses request code 2222 and the activity finishes.
     */
    private fun startCall(phoneNumber: String = resourcesRepository.phoneNumbers().adac) {
        flowControl?.next(this)
        callPhoneNumber(phoneNumber, 2222, callNotSupported)
        finish()
    }

    private fun showSendButtons() {
        this.setSendButtonsHidden(false)
    }

    /**
     * The error is ignored apart from hiding the send button.
     */
    private fun hideSendButtons(e: Throwable) {
        this.setSendButtonsHidden(true)
    }
}
