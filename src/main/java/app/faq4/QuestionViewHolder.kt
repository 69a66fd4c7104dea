/*
 * Binds one FAQ question row: a title, highlighted when a search term is set, and an answer shown
 * or hidden with a matching arrow rotation. Taps on the row container pass the last bound question
 * to onExpand. getChangePayload chooses one of three payloads, so a partial bind redraws only the
 * title, only the answer visibility, or both.
 */
package app.faq4

import android.view.View
import app.databinding.FaqQuestionBinding
import app.ext.highlightText
import androidx.core.view.isVisible
import de.renmeno.mobile.faq.business.model.FaqQuestion
import viewholder.BindingViewHolder

internal class QuestionViewHolder(
  binding: FaqQuestionBinding,
  private val onExpand: (FaqQuestion) -> Unit
) : BindingViewHolder<FaqQuestion, FaqQuestionBinding>(binding) {

  companion object {
    private const val PAYLOAD_ITEM_SEARCH_CHANGED = "PAYLOAD_ITEM_SEARCH_CHANGED"
    private const val PAYLOAD_ITEM_EXPAND_CHANGED = "PAYLOAD_ITEM_EXPAND_CHANGED"
    private const val PAYLOAD_ITEM_SEARCH_AND_EXPAND_CHANGED = "PAYLOAD_ITEM_SEARCH_AND_EXPAND_CHANGED"
  }

  /**
   * Updated on every bind; onItemClick reads it, so a tap reports the latest question, not the one
   * present when the listener was set.
   */
  private var currentQuestion: FaqQuestion? = null

  private fun onItemClick(_view: View) {
    this.currentQuestion?.let(onExpand)
  }

  private fun bindTitle(question: FaqQuestion) {
    // The title is reassigned before highlighting, so a null search term leaves the plain title.
    binding.uiFaqQuestion.text = question.title
    question.searchTerm?.let { term ->
      binding.uiFaqQuestion.highlightText(term)
    }
  }

  private fun updateAnswerVisibility(expanded: Boolean) {
    binding.uiFaqAnswer.isVisible = expanded
    binding.ivFaqExpand.rotation = if (expanded) 180f else 0f
  }

  override fun bindItem(dataItem: FaqQuestion) {
    this.currentQuestion = dataItem
    binding.uiFaqAnswer.text = dataItem.answer

    bindTitle(dataItem)
    // A bound method reference, so the listener reads currentQuestion when the tap happens.
    binding.uiFaqItemContainer.setOnClickListener(::onItemClick)
    updateAnswerVisibility(dataItem.expanded)
  }

  override fun bindItem(dataItem: FaqQuestion, payload: String) {
    this.currentQuestion = dataItem
    // Any other payload only updates currentQuestion.
    when (payload) {
      PAYLOAD_ITEM_SEARCH_CHANGED -> {
        bindTitle(dataItem)
      }
      PAYLOAD_ITEM_EXPAND_CHANGED -> {
        updateAnswerVisibility(dataItem.expanded)
      }
      PAYLOAD_ITEM_SEARCH_AND_EXPAND_CHANGED -> {
        updateAnswerVisibility(dataItem.expanded)
        bindTitle(dataItem)
      }
    }
  }

  override fun getChangePayload(oldItem: FaqQuestion, newItem: FaqQuestion): String? {
    return when {
      // Checked first, because when both change the expand-only branch below would also match and
      // the title would not be redrawn.
      oldItem.searchTerm != newItem.searchTerm && oldItem.expanded != newItem.expanded -> PAYLOAD_ITEM_SEARCH_AND_EXPAND_CHANGED
      oldItem.expanded != newItem.expanded -> PAYLOAD_ITEM_EXPAND_CHANGED
      oldItem.searchTerm != newItem.searchTerm -> PAYLOAD_ITEM_SEARCH_CHANGED
      else -> null
    }
  }
}
