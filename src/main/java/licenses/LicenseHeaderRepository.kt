/*
 * Loads license headers once and serves a single entry's text on the io scheduler. fetchHeaders
 * parses only while headers holds no non-empty list. It publishes the result with postValue, which
 * works off the main thread. fetchContent reads one entry through the parser.
 */
package licenses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ext.closeQuietly
import de.renmeno.mobile.core.licenses.model.LicenseHeaderData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.InputStream

class LicenseHeaderRepository(
        private val parser: LicenseHeaderParser
) {

    val headers: LiveData<List<LicenseHeaderData>>
    private val mutableHeaders = MutableLiveData<List<LicenseHeaderData>>()

    init {
        headers = mutableHeaders
    }

    /**
     * When headers are already loaded the stream is not needed, so it is closed here and the
     * Completable finishes at once.
     */
    fun fetchHeaders(openFd: InputStream) = if (mutableHeaders.value?.isNotEmpty() == true) {
            openFd.closeQuietly()
            Completable.complete()
        } else {
            Completable.fromCallable { loadHeadersAndPost(openFd) }
                    .subscribeOn(Schedulers.io())
        }

    private fun loadHeadersAndPost(
            openFd: InputStream
    ) {
        val list = parser.parse(openFd)
        mutableHeaders.postValue(list)
    }

    /**
     * If the subscription is disposed before it completes, the stream is closed here; otherwise
     * readContent closes it.
     */
    fun fetchContent(
            openFd: InputStream,
            item: LicenseHeaderData
    ): Single<String> =
            Single.fromCallable { readContentItem(openFd, item) }
                    .subscribeOn(Schedulers.io())
                    .doOnDispose { closeStream(openFd) }

    private fun readContentItem(
            openFd: InputStream,
            item: LicenseHeaderData
    ): String = parser.readContent(openFd, item)

    private fun closeStream(
            openFd: InputStream
    ) {
        openFd.closeQuietly()
    }
}
