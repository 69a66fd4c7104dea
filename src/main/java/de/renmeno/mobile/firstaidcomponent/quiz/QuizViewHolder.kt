/*
 * Binds one quiz row: title, score percentage and icon, and opens the quiz on tap.
 */
package de.renmeno.mobile.firstaidcomponent.quiz

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import de.renmeno.mobile.firstaidcomponent.R
import de.renmeno.mobile.firstaidcomponent.business.QuizManager
import de.renmeno.utils.recyclerview.TypedViewHolder

class QuizViewHolder(
    private val quizManager: QuizManager,
    parent: ViewGroup,
    private val onOpenQuiz: (String) -> Unit
) : TypedViewHolder<QuizItem>(LayoutInflater.from(parent.context).inflate(R.layout.li_quiz_item, parent, false)) {

    override fun bind(item: QuizItem) {
        itemView.findViewById<TextView>(R.id.quiz_title).text = item.title
        // A percent of 75 shows as "75 %"; null leaves the text empty.
        itemView.findViewById<TextView>(R.id.quiz_result).text = item.percent?.let { "$it %" } ?: ""
        // The icon blob is decoded on every bind; no icon name passes null, which clears any image
        // left from a recycled row.
        itemView.findViewById<ImageView>(R.id.quiz_icon).setImageBitmap(item.icon?.let { quizManager.getIconBitmap(it) })
        // Taps on a row without an id do nothing.
        itemView.setOnClickListener { item.id?.let(onOpenQuiz) }
    }
}
