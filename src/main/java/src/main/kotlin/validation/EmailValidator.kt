package validation

/**
 * Text of the form name@domain.tld, without whitespace.
 */
class EmailValidator(errorMessage: String) : RegexRule("[^@\\s]+@[^@\\s]+\\.[^@\\s]+", errorMessage)
