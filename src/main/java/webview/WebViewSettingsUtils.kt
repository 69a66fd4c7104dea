/*
 * Helpers for WebView setup. One maps night-mode resources onto the dark-mode setting that the
 * running API level supports. The other reads a whole stream as text and loads it into the WebView
 * under a base URL, logging any read failure.
 */
package webview

import android.content.res.Resources
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView
import app.ext.Logger
import app.ext.isNightModeResources
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

fun WebSettings.applyDarkMode(resources: Resources?) {
    // On API 33 and up, night mode only switches algorithmic darkening on; otherwise the setting
    // is left as it was.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (resources != null && resources .isNightModeResources()) {
            isAlgorithmicDarkeningAllowed = true
        }
    }

    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        forceDark =
            if (resources != null && resources.isNightModeResources()) {
                WebSettings.FORCE_DARK_ON
            } else {
                WebSettings.FORCE_DARK_AUTO
            }
    }
}

fun WebView.loadHtmlFromStream(
    stream: InputStream,
    mimeType: String = "text/html; charset=utf-8",
    encoding: String = "UTF-8",
    baseUrl: String = "https://homepage.example",
) {
    try {
        val bufferedReader = BufferedReader(
            InputStreamReader(stream, encoding))
        val stringBuilder = StringBuilder()
        // readLine drops line terminators, so each line gets a newline back and non-empty text
        // always ends with one.
        var line = bufferedReader.readLine()
        while (line != null) {
            stringBuilder.append(line).append("\n")
            line = bufferedReader.readLine()
        }
        Logger.log(this, "Loading data in webview: $stringBuilder")
        this.loadDataWithBaseURL(baseUrl, stringBuilder.toString(), mimeType, encoding, null)
    } catch (e: IOException) {
        Logger.logError(this, "Load data in webview failed", e)
    } finally {
        // Closes the stream whether reading succeeds or throws IOException.
        stream.close()
    }
}
