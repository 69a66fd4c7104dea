/*
 * Builds a category screen from TopicsManager data: a title, a description, a list of the
 * category's topics and a list of related categories. Each row is inflated from an item layout and
 * appended to a LinearLayout placeholder. Topic rows open DirectContentActivity with the topic's
 * page ID and title. Related rows open either that activity with the category's direct content, or
 * another instance of this screen for the related ID. Everything is read synchronously from
 * onCreate, so the manager must be set first.
 */
package de.renmeno.mobile.firstaidcomponent.topics

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.appbar.MaterialToolbar

import app.ext.activityArgument as stringExtra
import app.ext.addExtras as putExtraPairs
import app.ext.dial
import de.renmeno.base.BaseInjectActivity as BaseActivity

import de.renmeno.mobile.firstaidcomponent.R
import de.renmeno.mobile.firstaidcomponent.business.CategoryInfo
import de.renmeno.mobile.firstaidcomponent.business.TopicsManager

/**
 * This Screen Displays a specific category
 */
class TopicCategoryActivity : BaseActivity(R.layout.activity_category) {

    /**
     * Read synchronously during onCreate; an unassigned lateinit throws there.
     */
    lateinit var topicManager: TopicsManager

    lateinit var firstAidNavigator: FirstAidNavigator

    // Fetch our destination category id from extras
    val categoryId: String by stringExtra(CATEGORY_EXTRA_KEY)

    init {
        lazy {
            topicManager.getCategories()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)

        // Use the toolbar as action bar
        this.setSupportActionBar(toolbar)
        this.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        val callEmergency = findViewById<TextView>(R.id.callEmergency)

        callEmergency.setOnClickListener {
            callEmergencyNumber()
        }

        populateCategory()
    }

    private fun populateCategory() {
        // Get the full category information for view
        val category = topicManager.getCategory(categoryId)!!

        // Whether there are related categories
        val relatedCategories = category.relatedCategoriesIds?.isNotEmpty() == true

        val actionBar = this.supportActionBar

        actionBar?.setTitle(category.title)


        // Set description to resolved description
        (findViewById<TextView>(R.id.topicDescription)).text =
            category.description

        // Arrange topics to show for category
        val topicItemInflater = LayoutInflater.from(this)
        // Zero when topics is null, in which case the loop below adds nothing.
        val totalTopics = category.topics?.size ?: 0

        val flowTopics = findViewById<LinearLayout>(R.id.subtopic_placeholder)

        category.topics?.forEachIndexed { index, topicInfo ->
            val view = topicItemInflater.inflate(
                R.layout.li_subtopic_item,
                flowTopics,
                false
            )

            // With 3 topics, only index 2 is last, so only that row hides its divider.
            val lastItem = (totalTopics - 1) == index

            val topicIcon = topicInfo.icon

            // An icon replaces the number: with an icon the ordering text is hidden, and without
            // one the 1-based number shows.
            if (null != topicIcon) {
                view.findViewById<TextView>(R.id.ordering).visibility = View.GONE
                view.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.icon).setImageBitmap(
                    topicManager.getIconBitmap(topicIcon)
                )
            } else {
                view.findViewById<TextView>(R.id.ordering).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.icon).visibility = View.GONE
            }

            // Set even when hidden, so icon rows still carry their position.
            view.findViewById<TextView>(R.id.ordering).text = (index + 1).toString()
            view.findViewById<TextView>(R.id.subtopic_title).text = topicInfo.title

            view.findViewById<ImageView>(R.id.subtopic_divider).visibility =
                if (!lastItem) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            view.setOnClickListener {
                // Navigate to DirectContentActivity
                startActivity(
                    Intent(this, DirectContentActivity::class.java).apply {
                        // Passing the title spares DirectContentActivity a title lookup.
                        putExtraPairs(
                            DirectContentActivity.CONTENT_EXTRA_KEY to topicInfo.pageId,
                            DirectContentActivity.TITLE_EXTRA_KEY to topicInfo.title
                        )
                    }
                )
            }

            flowTopics.addView(view)
        }

        // Show related topics
        val relatedTopics = category.relatedCategoriesIds?.map {
            // An unknown related ID yields a null entry in this list.
            topicManager.getCategory(it)
        } ?: emptyList<CategoryInfo>()

        // Follows the raw ID list, not the resolved categories.
        findViewById<ImageView>(R.id.related_divider).visibility =
            if (relatedCategories) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val flowRelatedTopics =
            findViewById<LinearLayout>(R.id.related_placeholder)

        relatedTopics.forEachIndexed { index, relatedCategory ->
            val lastItem = (relatedTopics.size - 1) == index
            val relatedItemView = topicItemInflater.inflate(
                R.layout.li_topic_related_item,
                flowRelatedTopics,
                false
            )

            // Each related ID must resolve to a category, or this !! throws.
            relatedItemView.findViewById<TextView>(R.id.related_title).text =
                relatedCategory!!.title

            relatedItemView.findViewById<ImageView>(R.id.related_icon).setImageBitmap(
                topicManager.getCategoryIcon(relatedCategory)
            )

            relatedItemView.findViewById<ImageView>(R.id.related_divider).visibility =
                if (!lastItem) {
                    View.VISIBLE
                } else {
                    View.GONE
                }



            relatedItemView.setOnClickListener {
                when {
                    // A direct category skips a category screen and opens its content. No title is
                    // passed, so DirectContentActivity falls back to its title lookup.
                    relatedCategory.isDirect -> {
                        startActivity(
                            Intent(
                                this,
                                DirectContentActivity::class.java
                            ).apply {
                                putExtraPairs(
                                    DirectContentActivity.CONTENT_EXTRA_KEY to relatedCategory.directContent
                                )
                            }
                        )
                    }
                    // Otherwise a new instance of this screen is stacked for the related ID;
                    // this::class.java is the running activity's class.
                    !relatedCategory.isDirect -> {
                        startActivity(
                            Intent(
                                this,
                                this::class.java
                            ).apply {
                                putExtraPairs(
                                    CATEGORY_EXTRA_KEY to relatedCategory.id
                                )
                            }
                        )
                    }
                }
            }

            flowRelatedTopics.addView(relatedItemView)
        }
    }

    private fun callEmergencyNumber() =
        dial("112", 123, getString(R.string.firstaid_firstaid_toast_phonecall_error))

    /**
     * The same key is used above when opening another category screen for a related row.
     */
    companion object ExtraKeys {
        val CATEGORY_EXTRA_KEY = "EXTRA_CATEGORY"
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts as back, so stacked category screens unwind one at a time.
        onBackPressed()
        return true
    }
}
