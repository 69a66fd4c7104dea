/*
 * Shows every quiz in a two-column grid, each with its score, and opens a quiz when one is tapped.
 * Each onStart runs a fresh load that zips the quiz list with the stored results, merges them into
 * QuizItem rows and hands those to the adapter. The running load is disposed on onStop and before
 * each new start. quizzesManager must be assigned before onStart and before the first row is
 * built.
 */
package de.renmeno.mobile.firstaidcomponent.quiz

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.addExtras as withExtras
import app.ext.applySchedulers
import app.ext.lazyUnsafe as lazyInit
import de.renmeno.base.BaseFragment
import de.renmeno.mobile.firstaidcomponent.GridSpacingDecoration
import de.renmeno.mobile.firstaidcomponent.R
import de.renmeno.mobile.firstaidcomponent.business.QuizInfo
import de.renmeno.mobile.firstaidcomponent.business.QuizManager
import de.renmeno.mobile.firstaidcomponent.business.QuizResult
import de.renmeno.utils.recyclerview.TypedViewHolder
import de.renmeno.utils.recyclerview.TypedViewHolderAdapter
import de.renmeno.utils.recyclerview.TypedViewHolderFactory
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction

internal class AllQuizzesFragment : BaseFragment(R.layout.fragment_quiz) {

    /**
     * Lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var quizzesManager : QuizManager

    /**
     * Built on first access in onViewCreated; the factory reads quizzesManager only when it builds
     * a view holder.
     */
    private val adapter by lazyInit {
        TypedViewHolderAdapter.Builder<Any>()
            .addFactory(object : TypedViewHolderFactory<QuizItem>(QuizItem::class.java) {
                override fun build(parent: ViewGroup): TypedViewHolder<QuizItem> {
                    return QuizViewHolder(quizzesManager, parent) { openQuiz(it) }
                }
            })
            .build()
    }

    /**
     * Starts out already disposed, so the first dispose in onStart has nothing to cancel.
     */
    private var subscription : Disposable = Disposables.disposed()

    private fun openQuiz(quizId: String) {
        val args = arrayOf("EXTRA_QUIZ_ID" to quizId)
        // With no attached activity, a tap opens nothing.
        activity?.let { activity ->
            activity.startActivity(
                Intent(getActivity(), TakeQuizActivity::class.java).apply { withExtras(*args) }
            )
        }
    }

    private fun loadNewData(items: List<QuizItem>) {
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    // Pairs every quiz with its stored result and turns the result into a percentage of correct answers.
    private fun mergeData(quizzes: List<QuizInfo>, results: Map<String, QuizResult>): List<QuizItem> {
        // Integer division truncates: 7 of 10 correct gives 700 / 10 = 70, and 2 of 3 gives 66. A
        // quiz with no stored result gets a null score.
        return quizzes.associateWith { results[it.id] }.toList().map {
            val result = it.second
            QuizItem(
                it.first.id,
                it.first.title,
                it.first.icon,
                result?.let { r -> r.correctAnswers.size * 100 / r.totalCount }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Cancels any earlier load so that only one load can deliver items to the adapter.
        subscription.dispose()
        // zipWith emits only when both loads succeed. If either fails, only the error is logged
        // and the shown list stays unchanged.
        subscription = Single.fromCallable {
            quizzesManager.loadQuizzes()
        }.zipWith(Single.fromCallable {
            quizzesManager.loadResults()
        }, BiFunction { quizzes: List<QuizInfo>, results: Map<String, QuizResult> ->
            mergeData(quizzes, results)
        }).applySchedulers().subscribe({
            loadNewData(it)
        }, {
            Log.e("AllQuizzesFragment", "Loading quizzes failed", it)
        })
    }

    override fun onStop() {
        super.onStop()
        // Stops a pending load from updating the adapter after the fragment stops.
        subscription.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val quizRecycler = view.findViewById<RecyclerView>(R.id.quizRecycler)
        // The span count of 2 matches the 2 given to GridSpacingDecoration below.
        quizRecycler.layoutManager = GridLayoutManager(activity, 2)
        quizRecycler.adapter = adapter
        quizRecycler.addItemDecoration(GridSpacingDecoration(view.context, 2))
    }

}
