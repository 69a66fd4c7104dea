/*
 * Drives the licenses screen. readLicenseFile has the repository parse headers from a stream, and
 * those headers reach the UI through the repository's headers LiveData. loadLicenseItem loads one
 * license's content on the schedulers from RxExtensions and sets it on itemText. Each load
 * disposes its previous subscription before starting, and onCleared disposes both.
 */
package app.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.Logger
import app.ext.RxExtensions
import de.renmeno.mobile.core.licenses.model.LicenseHeaderData
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import licenses.LicenseHeaderRepository
import java.io.InputStream

class LicensesViewModel(private val licensesRepository: LicenseHeaderRepository) : ViewModel() {

    /**
     * Initialised with Disposables.disposed() so both fields are never null and onCleared works before any read.
     */
    private var fileSubscription: Disposable = Disposables.disposed()
    private var itemSubscription: Disposable = Disposables.disposed()

    val selectedHeader: MutableLiveData<LicenseHeaderData> = MutableLiveData<LicenseHeaderData>()
    val licenseHeaders: LiveData<List<LicenseHeaderData>> = licensesRepository.headers
    val licenseText: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Exposed as read-only LiveData; loadLicenseItem casts it back to MutableLiveData to set
     * values.
     */
    val itemText: LiveData<String> = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        fileSubscription.dispose()
        itemSubscription.dispose()
    }

    fun readLicenseFile(stream: InputStream) {
        fileSubscription.dispose()
        fileSubscription = licensesRepository.fetchHeaders(stream).subscribe(
                { Logger.log(this, "Licenses fetched") },
                { Logger.logError(this, "Error while reading license file", it) })
    }

    fun loadLicenseItem(inputStream: InputStream, item: LicenseHeaderData) {
        // Cancelling the earlier item read first keeps a late result from overwriting the text of
        // a newer selection.
        itemSubscription.dispose()
        itemSubscription =
                RxExtensions.applySchedulers(licensesRepository.fetchContent(inputStream, item)).subscribe(
                        { (itemText as MutableLiveData<String>).value = it },
                        { Logger.logError(this, "Error reading single item", it) }
                )
    }
}
