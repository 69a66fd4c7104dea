/*
 * Shows the page for users without a membership. It loads HTML that MembershipCache supplies as a
 * stream into a WebView and shrinks the start of a button label. Tapping the join button opens
 * WebViewActivity with the membership URL from the core config. The toolbar is padded by the top
 * system inset and set as the support action bar on each resume.
 */
package membership

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.config.CoreConfigManager
import app.ext.addExtras
import app.ext.applyPadding
import app.ui.binding.MembershipNonMemberBinding
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.coreui.webview.WebViewActivity
import endpoints.membershipPageUrl
import javax.inject.Inject
import user.profile.MembershipCache
import webview.DefaultWebViewClient

class MembershipPageFragment : BaseBindingDaggerFragment<MembershipNonMemberBinding>() {
    @Inject
    lateinit var membershipPageRepository: MembershipCache

    @Inject
    lateinit var configManager: CoreConfigManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = MembershipNonMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.setSupportActionBar(binding.toolbar)

        appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        appCompatActivity?.supportActionBar?.setTitle(R.string.login_clubcard_toolbar_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener sits on the root view; the requestApplyInsets call that follows makes the
        // toolbar padding apply on the first layout.
        view.setOnApplyWindowInsetsListener { _, insets -> applyToolbarInsets(insets) }
        view.requestApplyInsets()

        with(binding.webView) {
            webViewClient = DefaultWebViewClient()
            settings.defaultTextEncodingName = "UTF-8"
            settings.setLoadWithOverviewMode(true)
        }
        // When the cache returns null, the WebView stays empty. Otherwise the whole stream is read
        // into one string, and use closes the stream after that.
        membershipPageRepository.getNotMemberImage()?.use { stream ->
            binding.webView.loadDataWithBaseURL(
                "",
                stream.reader().readText(),
                "text/html",
                "utf-8",
                ""
            )
        }

        applySmallTextSpan()

        binding.becomeMemberButton.setOnClickListener(::openWebView)
    }

    private fun applySmallTextSpan() {
        val text = getString(R.string.login_membership_button_text_part_2)
        val textView = binding.spannableText
        val spannableString = SpannableString(text)
        val absoluteSizeSpan =
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.small_text))
        // The span covers characters 0 and 1, so the string resource needs at least two
        // characters. For "ab more", only "ab" is drawn at the small_text pixel size. Inclusive
        // flags also let text inserted at either edge take the size.
        spannableString.setSpan(absoluteSizeSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        textView.text = spannableString
    }

    private fun applyToolbarInsets(insets: WindowInsets): WindowInsets {
        val toolbar = binding.toolbar
        toolbar.applyPadding(top = insets.systemWindowInsetTop)
        return insets
    }

    private fun openWebView(v: View) {
        val url = configManager.getConfig().membershipPageUrl
        // With no URL in the config, the click does nothing, and it also does nothing while the
        // fragment has no activity.
        if (url != null) {
            val extras =
                arrayOf("WEBVIEW_URL" to url, "enable_javascript" to true)
            activity?.let { context ->
                Intent(activity, WebViewActivity::class.java).also {
                    it.addExtras(*extras)
                    context.startActivity(it)
                }
            }
        }
    }
}
