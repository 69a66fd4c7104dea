/*
 * Enumerates three named visibility modes: IF_CONTENT, VISIBLE and INVISIBLE.
 */
package app.ui.widget

enum class Visibility {

    IF_CONTENT,

    VISIBLE,

    INVISIBLE
}
