/*
 * Publishes the FAQ categories that the screen shows and rewrites that list for search and for
 * expanding or collapsing items. The FAQ is fetched lazily on the first reload or search and
 * reused after that. Toggles work on whichever list is currently published, so search results can
 * be expanded as well. Each change replaces the whole list in LiveData instead of mutating it.
 */
package app.faq3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.lazyUnsafe
import app.faq2.FaqLookup
import app.faq.util.id
import de.renmeno.mobile.faq.business.model.FaqCategory
import de.renmeno.mobile.faq.business.model.FaqQuestion
import java.util.Locale

class FaqViewModel(
    private val getFaqUseCase: FaqLookup,
    private val faqDocId: String,
    private val faqFallbackLocale: Locale,
) : ViewModel() {

    private val mutableCategories = MutableLiveData<List<FaqCategory>>()
    val categories: LiveData<List<FaqCategory>> = mutableCategories
    /**
     * Fetched on first access and then kept, so reload() republishes the same categories without
     * fetching again.
     */
    private val categoriesLoader = lazyUnsafe {
        getFaqUseCase.findFaq(faqDocId, faqFallbackLocale).categories
    }

    private fun loadCategories() = categoriesLoader.value

    fun reload() {
        mutableCategories.value = loadCategories()
    }

    fun search(searchTerm: String) {
        mutableCategories.value = when {
            (searchTerm.length < 2) -> loadCategories()
            else -> {
                // Questions from all categories are flattened, each copy carries the term, and the
                // matches on title or answer, ignoring case, are wrapped in one category built
                // from the term.
                loadCategories().flatMap { category ->
                    category.questions.map { question ->
                        question.copy(searchTerm = searchTerm)
                    }
                }.filter { question ->
                    question.title.contains(searchTerm, ignoreCase = true) ||
                    question.answer.contains(searchTerm, ignoreCase = true)
                }.let { searchResultQuestions ->
                    listOf(FaqCategory.create(searchTerm, searchResultQuestions))
                }
            }
        }
    }

    fun toggleCategory(toggledCategory: FaqCategory) {
        // Does nothing until a list has been published.
        val categories = categories.value ?: return
        mutableCategories.value = categories.map { category: FaqCategory ->
            if (category.id == toggledCategory.id) {
                category.copy(
                    expanded = !toggledCategory.expanded
                )
            } else category
        }
    }

    fun toggleQuestion(toggledQuestion: FaqQuestion) {
        // The new state is the opposite of the passed question's expanded flag; every category
        // holding that id is updated, and a null list stays null.
        mutableCategories.value?.map { category: FaqCategory ->
            category.copy(questions = category.questions.map { question: FaqQuestion ->
                if (question.id == toggledQuestion.id) {
                    question.copy(expanded = !toggledQuestion.expanded)
                } else question
            })
        }.let { mutableCategories.value = it }
    }
}
