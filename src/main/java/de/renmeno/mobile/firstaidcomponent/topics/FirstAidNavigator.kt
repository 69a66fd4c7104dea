/*
 * Turns a link host into an activity start by checking whether the host names a category in the
 * topics document.
 */
package de.renmeno.mobile.firstaidcomponent.topics

import android.content.Context
import android.content.Intent
import app.ext.addExtras
import de.renmeno.mobile.firstaidcomponent.business.TopicsManager

/**
 * Opens the category or page that a content link names by its host.
 */
class FirstAidNavigator(private val context: Context, private val topicsManager: TopicsManager) {

    fun navigateTo(host: String) {
        val category = topicsManager.findCategory(host)
        // An unknown host is passed on as a content id. A direct category opens its own content
        // under its title. Any other category opens the category screen with the host as its id.
        val intent = when {
            category == null -> Intent(context, DirectContentActivity::class.java)
                .apply { addExtras(DirectContentActivity.CONTENT_EXTRA_KEY to host) }
            category.isDirect -> Intent(context, DirectContentActivity::class.java)
                .apply { addExtras(DirectContentActivity.CONTENT_EXTRA_KEY to category.directContent, DirectContentActivity.TITLE_EXTRA_KEY to category.title) }
            else -> Intent(context, TopicCategoryActivity::class.java)
                .apply { addExtras(TopicCategoryActivity.CATEGORY_EXTRA_KEY to host) }
        }
        context.startActivity(intent)
    }
}
