/*
 * Row data for one quiz in the list; every field is nullable.
 */
package de.renmeno.mobile.firstaidcomponent.quiz

data class QuizItem(val id: String?, val title: String?, val icon: String?, val percent: Int?)
