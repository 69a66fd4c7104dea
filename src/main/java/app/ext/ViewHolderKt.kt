package app.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Looks the view up in the holder's item view on first use. */
fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<V>(id) }
