/*
 * Shows one key/value pair as an editable text row in a recycler list and reports each user edit
 * through onChanged together with the row's key. The holder acts as its own TextWatcher and
 * detaches while bindItem sets the text, so binding isn't reported as an edit; it detaches again
 * when recycled.
 */
package app.config2

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import app.ext.bindView
import recycler.base.BaseViewHolder

class ConfigEditViewHolder(parent: ViewGroup, private val onChanged: (key: String, text: String) -> Unit) : BaseViewHolder<Pair<String, String>>(R.layout.config_li, parent), TextWatcher {

    private val configEditText: EditText by bindView(R.id.configEditText)

    private lateinit var configKey: String
    override fun bindItem(dataItem: Pair<String, String>) {
        // Removing first keeps setText from reporting the new text and stops the watcher being
        // added twice on rebind.
        configEditText.removeTextChangedListener(this)

        configKey = dataItem.first

        configEditText.setText(dataItem.second)

        configEditText.addTextChangedListener(this)
    }

    override fun afterTextChanged(editable: Editable?) {
        onChanged(configKey, editable.toString())
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Detaches on recycle so a pooled view stops reporting edits.
     */
    override fun onRecycled() {
        configEditText.removeTextChangedListener(this)
    }

}
