/*
 * Tests the form validation rules through their validate, isValid and getErrorMessage calls, and
 * through a watcher bound to an EditText inside a TextInputLayout. Each test builds rules, runs
 * text through the accepts helper or by editing the field, and checks the verdict and the message
 * left on the rule or the layout.
 */
package validation

import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.textfield.TextInputLayout
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class ValidationRulesTest {

    /**
     * validate must store its outcome on the rule, because isValid is read only after it;
     * getErrorMessage then reflects the last text validated.
     */
    private fun Rule.accepts(text: String?): Boolean {
        validate(text)
        return isValid
    }

    /** The personal-data name fields: allowed characters and 1..max length, first failure reported. */
    @Test
    fun nameFieldRuleChecksCharactersAndLength() {
        // The composite reports the first failing rule. "a<b" fails the character rule, while
        // "Abcdefghijk" has 11 characters, so it passes the character rule and then fails the
        // 1..10 length.
        val rule = CompositeRule(TextRule("bad characters"), LengthRangeRule(1, 10, "too long"))

        assertTrue(rule.accepts("Müller-Öz"))
        assertFalse(rule.accepts("a<b"))
        assertEquals("bad characters", rule.getErrorMessage())
        assertFalse(rule.accepts("Abcdefghijk"))
        assertEquals("too long", rule.getErrorMessage())
        assertFalse(rule.accepts(""))
        assertFalse(rule.accepts(null))
    }

    /** The vehicle form's code fields: upper-case letters (and digits) only, limited length. */
    @Test
    fun vehicleCodeRulesAcceptOnlyUpperCaseCodes() {
        // Upper-case umlauts pass as letters; lower case fails, and so does a fourth letter.
        assertTrue(AlphaCodeRule("").accepts("ÄB"))
        assertFalse(AlphaCodeRule("").accepts("ab"))
        assertFalse(AlphaCodeRule("").accepts("ABCD"))
        // Seven characters pass and an eighth fails.
        assertTrue(AlphanumericCodeRule("").accepts("AB12ÜC9"))
        assertFalse(AlphanumericCodeRule("").accepts("AB12ÜC90"))
        assertTrue(ForbiddenCharsRule("").accepts("Hauptstraße 5"))
        assertFalse(ForbiddenCharsRule("").accepts("50%"))
    }

    /** Digit rules look at their leading characters only: membership number 9, phone 17. */
    @Test
    fun digitRulesCheckOnlyTheirLeadingCharacters() {
        // Nine digits followed by "x" pass, but eight digits followed by "x" fail.
        assertTrue(DigitsRule("").accepts("123456789x"))
        assertFalse(DigitsRule("").accepts("12345678x"))
        assertFalse(NumericCodeRule("").accepts("+49 170"))
    }

    /** An optional field passes when empty and never runs its inner rule then. */
    @Test
    fun optionalRulePassesEmptyTextAndDelegatesOtherwise() {
        val inner = ShortTextRule("required")
        val rule = inner.optional()

        // isDirty staying false shows the inner rule never ran on the empty text.
        assertTrue(rule.accepts(""))
        assertFalse(inner.isDirty)
        assertTrue(rule.accepts("WDB123"))
        assertFalse(rule.accepts("x".repeat(41)))
        assertEquals("required", rule.getErrorMessage())
    }

    /** A bound watcher validates each edit and shows the first failing rule on the input layout. */
    @Test
    fun ruleWatcherShowsFirstErrorOnTheInputLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val layout = TextInputLayout(context)
        val editText = EditText(context)
        layout.addView(editText)
        var reported: List<Rule> = emptyList()
        val watcher = LongTextRule("enter a brand").bindTo(editText) { _, errors -> reported = errors }
        watcher.addRule(ForbiddenCharsRule("no special characters"))

        // "a=b" fails only the added rule, so one rule is reported and its message is shown.
        editText.setText("a=b")
        assertEquals("no special characters", layout.error?.toString())
        assertEquals(1, reported.size)

        // Empty text fails the watcher's own rule, which comes first.
        editText.setText("")
        assertEquals("enter a brand", layout.error?.toString())

        editText.setText("Opel")
        assertNull(layout.error)
        assertTrue(reported.isEmpty())
        assertTrue(watcher.allValid())
    }
}
