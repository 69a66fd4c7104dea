package feedback

/**
 * The contact form details structure to send the email from the app.
 *
 * @param footer optional additional text for the email.
 */
data class ContactFormDetails(val receipent: String, val subject: String, val footer: String?)
