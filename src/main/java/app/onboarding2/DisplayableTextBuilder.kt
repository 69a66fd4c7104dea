/*
 * A small DSL holder: callers assign an html or text block, and build runs it on a fresh
 * ConfirmationBuilder.
 */
package app.onboarding2

class DisplayableTextBuilder {

	companion object {

		// Sentinel meaning that no block was supplied.
		private val defaultBlock: ConfirmationBuilder.() -> Unit = {}
	}

	var text: ConfirmationBuilder.() -> Unit = defaultBlock

	var html: ConfirmationBuilder.() -> Unit = defaultBlock

	fun build(): DisplayableText {
		// Blocks are compared by reference to the shared empty lambda, so html wins when both are
		// set and build throws when neither is.
		if (html != defaultBlock) {
			return DisplayableText.Html(ConfirmationBuilder().apply(html).build())
		}
		if (text != defaultBlock) {
			return DisplayableText.Text(ConfirmationBuilder().apply(text).build())
		}
		throw IllegalStateException("Either html or text field needs to be supplied when setting up")
	}
}
