/*
 * Shortcuts that wrap a rule as optional, or attach it to a TextView through a new RuleWatcher.
 */
package validation

import android.widget.TextView

fun Rule.optional(): OptionalRule = OptionalRule(this)

fun Rule.bindTo(textView: TextView?, onChange: ((TextView?, List<Rule>) -> Any?)?): RuleWatcher {
    return RuleWatcher(textView, onChange).apply {
        addRule(this@bindTo)
    }
}
