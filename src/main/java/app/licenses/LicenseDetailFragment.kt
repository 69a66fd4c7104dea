/*
 * Shows the text of one license in a WebView and routes back presses through the page history. The
 * view model's itemText is upgraded to https, linkified and rendered to HTML before loading. Link
 * taps leave the WebView and open an external ACTION_VIEW activity. The back callback's enabled
 * flag is refreshed as resources load, so the dispatcher reaches it only while the WebView has
 * history.
 */
package app.licenses

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import app.providers.LicensesViewModel
import app.ui.binding4.LicensesDetailBinding
import de.renmeno.base.BaseBindingDaggerFragment
import javax.inject.Inject
import webview.DefaultWebViewClient
import webview.applyDarkMode

internal class LicenseDetailFragment : BaseBindingDaggerFragment<LicensesDetailBinding>() {

    @Inject
    lateinit var viewModel: LicensesViewModel

    /**
     * Starts enabled; when there is no history left it disables itself before re-dispatching,
     * otherwise the dispatcher would call this same callback again and loop.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webView.canGoBack())
                binding.webView.goBack()
            else {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = LicensesDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.webView.stopLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.itemText.observe(viewLifecycleOwner, LicenseDetailObserver {
            if (null != it) {
                val html = it.replace("http:","https:")
                val spannedHtml: Spannable = SpannableString(html)
                Linkify.addLinks(spannedHtml, Linkify.ALL)
                // Html.toHtml escapes the text and turns the URLSpans added by Linkify into anchor
                // tags.
                val finalHtml = Html.toHtml(spannedHtml)
                binding.webView.loadDataWithBaseURL(null, finalHtml, "text/html", "UTF-8", null)
            }
        })
        // Enable link handling
        binding.webView.webViewClient = object : DefaultWebViewClient() {
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                backCallback.isEnabled = view?.canGoBack() ?: false
            }

            // Any request with a URL opens in an external activity and returns true, so the
            // WebView itself does not navigate; a null request or URL falls through to false.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.let {
                    startActivity(Intent(Intent.ACTION_VIEW, it))
                    return true
                } ?: return false
            }
        }
        binding.webView.settings.javaScriptEnabled = false
        binding.webView.settings.applyDarkMode(resources)
        // Back presses navigate the web view history first
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }
}
