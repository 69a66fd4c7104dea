/*
 * Shows one web page by passing the launching intent's URL, title and two flags to a
 * WebViewFragment placed in the layout container, with the Up button acting like Back.
 */
package de.renmeno.coreui.webview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import app.ext.activityArgument
import app.ext.activityStringArgument
import app.ext.optionalActivityArgument
import app.ui.widget.R

class WebViewActivity : AppCompatActivity() {

    private val url by activityArgument<String?>("WEBVIEW_URL")
    private val title: String? by activityStringArgument("WEBVIEW_TITLE")
    /**
     * A null flag counts as off, because each flag is passed on with == true.
     */
    private val showProgress: Boolean? by optionalActivityArgument("show_progress", false)
    private val enableJavaScript: Boolean? by optionalActivityArgument("enable_javascript", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // Adding is skipped when the container already holds a restored fragment, so recreating
        // the activity does not stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.commit {
                add(
                    R.id.container,
                    WebViewFragment.newInstance(url, title, enableJavaScript == true, showProgress == true),
                    null,
                )
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
