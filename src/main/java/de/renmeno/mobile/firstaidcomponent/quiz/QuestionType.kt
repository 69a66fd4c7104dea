/*
 * The two ways a quiz question can be asked.
 */
package de.renmeno.mobile.firstaidcomponent.quiz

enum class QuestionType { MULTIPLE, YES_NO }
