/*
 * Row data for one topic category; every field is nullable.
 */
package de.renmeno.mobile.firstaidcomponent.topics

data class CategoryItem(val id: String?, val title: String?, val subtitle: String?, val icon: String?)
