package validation

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout

open class RuleWatcher(
    private val textView: TextView?,
    private val onChange: ((TextView?, List<Rule>) -> Any?)?
) : TextWatcher {
    /**
     * Errors are shown only when the view's grandparent is a TextInputLayout; otherwise
     * inputLayout is null and nothing is displayed.
     */
    private val inputLayout: TextInputLayout? = textView?.parent?.parent as? TextInputLayout

    private val rules = mutableListOf<Rule>()
    private val errors = mutableListOf<Rule>()

    private fun clearError() {
        inputLayout?.error = null
    }

    private fun showFirstError() {
        rules.firstOrNull { !it.isValid }?.let { inputLayout?.error = it.getErrorMessage() }
    }

    init {
        // Registering in init means every edit runs validate through afterTextChanged.
        textView?.addTextChangedListener(this)
    }

    fun addRule(rule: Rule): Boolean = rules.add(rule)

    override fun afterTextChanged(text: Editable?) = validate(text)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    fun allValid(): Boolean = rules.all { it.isValid }

    /**
     * Every rule runs before any isValid is read, because each rule reports only its last
     * validate.
     */
    fun validate(text: CharSequence? = textView?.text) {
        errors.clear()
        // Validate all rules
        rules.forEach { it.validate(text) }

        // We set the error of the first failing rule, or clear the error if all rules pass
        // Then we collect all errors
        // Then we execute the client code listener
        if (!allValid()) showFirstError() else clearError()
        // The list keeps rule order, so the first entry matches the error being shown.
        errors.addAll(rules.filter { !it.isValid })
        // The listener gets a copy, so clearing errors on the next validate leaves its list
        // intact.
        onChange?.invoke(textView, errors.toList())

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
