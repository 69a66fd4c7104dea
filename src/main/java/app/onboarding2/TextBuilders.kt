package app.onboarding2

/**
 * Creates a Text by running this builder block on a new [ConfirmationBuilder].
 */
fun (ConfirmationBuilder.() -> Unit).sanitized(): Confirmation {
    // Each call runs the block on a fresh builder, so no state carries between calls.
    return ConfirmationBuilder().apply(this).build()
}
