package app.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.Logger
import app.ext.RxExtensions
import de.renmeno.mobile.core.licenses.model.LicenseHeaderData
import kj.c_2
import kj.d_2
import licenses.LicenseHeaderRepository
import java.io.InputStream

class LicensesViewModel(private val licensesRepository: LicenseHeaderRepository) : ViewModel() {

    /**
     * Initialised with d_2.b() so both fields are never null and onCleared works before any read.
     */
    private var fileSubscription: c_2 = d_2.b()
    private var itemSubscription: c_2 = d_2.b()

    val selectedHeader: MutableLiveData<LicenseHeaderData> = MutableLiveData<LicenseHeaderData>()
    /**
     * Headers reach observers through the repository's LiveData; readLicenseFile only logs the
     * outcome.
     */
    val licenseHeaders: LiveData<List<LicenseHeaderData>> = licensesRepository.headers
    val licenseText: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Exposed read-only; loadLicenseItem writes it through a cast.
     */
    val itemText: LiveData<String> = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        fileSubscription.b()
        itemSubscription.b()
    }

    fun readLicenseFile(stream: InputStream) {
        fileSubscription.b()
        fileSubscription = licensesRepository.fetchHeaders(stream).w(
                { Logger.log(this, "Licenses fetched") },
                { Logger.logError(this, "Error while reading license file", it) })
    }

    fun loadLicenseItem(inputStream: InputStream, item: LicenseHeaderData) {
        itemSubscription.b()
        // Only the item read goes through applySchedulers. On error the failure is logged and
        // itemText keeps its last value.
        itemSubscription =
                RxExtensions.applySchedulers(licensesRepository.fetchContent(inputStream, item)).w(
                        { (itemText as MutableLiveData<String>).value = it },
                        { Logger.logError(this, "Error reading single item", it) }
                )
    }
}
