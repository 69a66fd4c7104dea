/*
 * Uses each FAQ category's and question's title as its id.
 */
package app.faq.util

import de.renmeno.mobile.faq.business.model.FaqCategory
import de.renmeno.mobile.faq.business.model.FaqQuestion

val FaqCategory.id get() = this.title
val FaqQuestion.id get() = this.title
