/*
 * Binds an FAQ category row made of a title, an expand icon and a nested list whose DiffAdapter
 * shows the category's questions through QuestionViewHolder. Taps on the title or icon pass the
 * last bound category to onCategoryExpand, and question taps go to onQuestionExpand.
 * getChangePayload picks one of two payloads for a partial bind. One only toggles expansion, with
 * animation. The other refreshes header visibility and the question list and sets expansion
 * without animation. Every bind, full or partial, stores the item in currentCategory, which the
 * click handler reads.
 */
package app.faq4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FaqCategoryBinding
import app.databinding.FaqQuestionBinding
import app.ext.animateCollapse
import app.ext.animateExpand
import app.ext.collapse
import app.ext.expand
import androidx.core.view.isVisible
import app.faq.util.id
import de.renmeno.mobile.faq.business.model.FaqCategory
import de.renmeno.mobile.faq.business.model.FaqQuestion
import recycler.base.BaseViewHolder
import recycler.base.DiffAdapter
import recycler.base.ItemFactory
import viewholder.BindingViewHolder

internal class FaqCategoryViewHolder(
  binding: FaqCategoryBinding,
  private val onCategoryExpand: (FaqCategory) -> Unit,
  private val onQuestionExpand: (FaqQuestion) -> Unit,
) : BindingViewHolder<FaqCategory, FaqCategoryBinding>(binding) {

  companion object {
    private const val PAYLOAD_SECTION_EXPAND_CHANGED = "PAYLOAD_SECTION_EXPAND_CHANGED"
    private const val PAYLOAD_ITEM_EXPAND_CHANGED = "PAYLOAD_ITEM_EXPAND_CHANGED"
  }

  /**
   * Built once per view holder and reused across binds, so each bind only submits a new list;
   * every question row it creates reports taps to onQuestionExpand.
   */
  private val questionAdapter: DiffAdapter<FaqQuestion> = DiffAdapter.AdapterBuilder<FaqQuestion>()
      .addFactory(object : ItemFactory<FaqQuestion>(FaqQuestion::class.java) {
        override fun createViewHolder(parent: ViewGroup): BaseViewHolder<FaqQuestion> {
          val itemBinding = FaqQuestionBinding.inflate(
              LayoutInflater.from(parent.context), parent, false
          )
          return QuestionViewHolder(itemBinding, onQuestionExpand)
        }
      })
      .build()

  /**
   * Read at tap time rather than captured at bind, so a payload bind that only swaps the item
   * keeps the click target current.
   */
  private var currentCategory: FaqCategory? = null

  override fun bindItem(dataItem: FaqCategory) {
    // A non-null search term hides the header (title and icon), so matching questions show without
    // their section heading.
    val hasSearchTerm = dataItem.searchTerm != null
    this.currentCategory = dataItem

    with(binding) {
      rvFaqItems.adapter = questionAdapter
      tvSectionTitle.isVisible = !hasSearchTerm
      ivSectionExpand.isVisible = !hasSearchTerm

      // Rows are matched by question id, and equals decides whether a matched row's content
      // changed.
      questionAdapter.submitList(dataItem.questions,
          { oldItem, newItem -> oldItem.id == newItem.id },
          { oldItem, newItem -> oldItem == newItem }
      )
    }

    binding.tvSectionTitle.text = dataItem.title

    // Shared by the title and the icon, so tapping either reports the same category.
    val itemClickHandler: (View) -> Unit = {
      this.currentCategory?.let(onCategoryExpand)
    }
    binding.tvSectionTitle.setOnClickListener(itemClickHandler)
    binding.ivSectionExpand.setOnClickListener(itemClickHandler)

    // A full bind sets the state directly, for example when a recycled row shows a different
    // category.
    updateExpandState(dataItem.expanded, false)
  }

  private fun updateExpandState(expanded: Boolean, withAnimation: Boolean) {
    if (expanded) {
      with(binding.rvFaqItems) {
        if (withAnimation) {
          animateExpand()
        } else {
          expand()
        }
      }
      // 180 degrees marks expanded and 0 collapsed, the same convention QuestionViewHolder uses.
      binding.ivSectionExpand.rotation = 180f
    } else {
      with(binding.rvFaqItems) {
        if (withAnimation) {
          animateCollapse()
        } else {
          collapse()
        }
      }
      binding.ivSectionExpand.rotation = 0f
    }
  }

  override fun bindItem(dataItem: FaqCategory, payload: String) {
    this.currentCategory = dataItem
    // A payload matching neither branch only updates currentCategory and redraws nothing.
    when (payload) {
      PAYLOAD_SECTION_EXPAND_CHANGED -> {
        this.currentCategory?.let { updateExpandState(it.expanded, true) }
      }
      PAYLOAD_ITEM_EXPAND_CHANGED -> {
        binding.tvSectionTitle.isVisible = dataItem.searchTerm == null
        binding.ivSectionExpand.isVisible = dataItem.searchTerm == null
        updateExpandState(dataItem.expanded, false)
        questionAdapter.submitList(dataItem.questions,
            { oldItem, newItem -> oldItem.id == newItem.id },
            { oldItem, newItem -> oldItem == newItem }
        )
      }
    }
  }

  /**
   * A change to the questions or search term wins. If expanded also changed in the same update,
   * the list is refreshed and the expand state is applied without animation.
   */
  override fun getChangePayload(oldItem: FaqCategory, newItem: FaqCategory): String? {
    // Example: questions unchanged, searchTerm null to "faq", expanded false to true gives
    // PAYLOAD_ITEM_EXPAND_CHANGED.
    val areItemsChanged = (oldItem.questions != newItem.questions)
        || (oldItem.searchTerm != newItem.searchTerm)

    return when {
      areItemsChanged -> PAYLOAD_ITEM_EXPAND_CHANGED
      (oldItem.expanded != newItem.expanded) -> PAYLOAD_SECTION_EXPAND_CHANGED
      else -> null
    }
  }
}
