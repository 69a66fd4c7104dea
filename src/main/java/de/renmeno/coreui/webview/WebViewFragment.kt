/*
 * Displays one URL in a WebView under a toolbar, configured from four arguments that newInstance
 * stores under the same keys the delegates read. onViewCreated makes the toolbar the host's action
 * bar, then wires a page client that toggles the progress bar and a chrome client that feeds it
 * progress values. JavaScript and dark mode are applied before the URL is loaded, so the first
 * page already uses them.
 */
package de.renmeno.coreui.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import de.renmeno.base.BaseBindingFragment
import app.ui.binding4.FragmentWebviewBinding
import app.ext.argument
import app.ext.optionalArgument
import app.ext.withArguments
import app.ui.widget.setVisibleOrGone
import webview.DefaultWebViewClient
import webview.applyDarkMode

class WebViewFragment : BaseBindingFragment<FragmentWebviewBinding>() {

    private val enableJavaScript: Boolean by argument("enable_javascript", false)
    private val openedUrl: String? by optionalArgument("WEBVIEW_URL")
    private val showProgress: Boolean by argument("show_progress", false)
    private val pageTitle: String? by optionalArgument("WEBVIEW_TITLE")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Stops any load in progress before the view is torn down, so no further page loading
        // continues for a view that is going away.
        binding.uiWebView.stopLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.uiToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            pageTitle?.let {
                binding.uiToolbar.title = it
            }
        }

        binding.uiWebView.webViewClient = object : DefaultWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                view?.title?.let { title ->
                    binding.uiToolbar.title = pageTitle ?: title
                }
                // The bar is hidden after every finished page, whatever showProgress is.
                binding.uiProgressBar.setVisibleOrGone(false)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // When showProgress is false, the bar is set to gone, so the progress updates
                // below stay invisible.
                binding.uiProgressBar.setVisibleOrGone(showProgress)
            }
        }

        binding.uiWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.uiProgressBar.progress = newProgress
            }
        }

        binding.uiWebView.settings.javaScriptEnabled = enableJavaScript
        binding.uiWebView.settings.applyDarkMode(resources)

        // With no URL argument, the WebView stays blank.
        openedUrl?.let {
            binding.uiWebView.loadUrl(it)
        }
    }

    companion object {

        fun newInstance(url: String?, title: String?, enableJavaScript: Boolean, showProgress: Boolean): WebViewFragment {
            return WebViewFragment().withArguments(
                "WEBVIEW_URL" to url,
                "enable_javascript" to enableJavaScript,
                "WEBVIEW_TITLE" to title,
                "show_progress" to showProgress,
            )
        }
    }
}
