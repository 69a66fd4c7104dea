/*
 * Binds one service message row and sends taps on its call and checklist buttons to the click
 * callback given by the owner, passing the tapped view's id so the owner can tell the buttons
 * apart.
 */
package de.renmeno.mobile.galmenia.ui.messages

import android.view.View
import app.binding.MessageItemBinding
import app.channel2.RequestState
import app.channel2.StatusItem
import app.channel2.StatusMessage
import app.ext.setVisible
import ui.viewbinding.ViewBindingViewHolder

class MessageViewHolder(
    private val binding: MessageItemBinding, onClicked: (id: Int) -> Unit
) : ViewBindingViewHolder<StatusItem>(binding.root) {

    init {
        // Clips each button's content to its outline, so the drawn content follows the shape of
        // the button's background.
        binding.callButton.clipToOutline = true
        binding.checklistButton.clipToOutline = true

        binding.callButton.setOnClickListener(::onCallButtonClick)
        binding.checklistButton.setOnClickListener(::onChecklistButtonClick)
    }

    /**
     * This field is assigned after the init block, but the listeners only read it when a click
     * arrives, and by then construction has finished.
     */
    private val onButtonClicked = onClicked

    private fun onCallButtonClick(view: View) {
        onButtonClicked(view.id)
    }

    private fun onChecklistButtonClick(view: View) {
        onButtonClicked(view.id)
    }

    override fun bind(data: StatusItem) {
        // Items other than StatusMessage throw IllegalArgumentException, so the adapter must send
        // header rows elsewhere.
        require(data is StatusMessage)
        binding.messageView.text = data.body
        binding.titleView.text = data.title
        binding.timeView.text = data.sendTime

        binding.iconView.setImageResource(data.icon.iconResId)
        // The call button is shown only for messages whose action is Callback.
        binding.callButton.setVisible(data.action == RequestState.Callback)
        binding.checklistButton.setVisible(data.showChecklist)
    }
}
