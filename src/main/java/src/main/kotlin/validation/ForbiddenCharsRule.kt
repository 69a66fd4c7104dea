/*
 * Fails on any %, >, <, = or ? in the text. Null text also fails.
 */
package validation

class ForbiddenCharsRule(errorMessage: String) : RegexRule("[^%><=?]*", errorMessage)
