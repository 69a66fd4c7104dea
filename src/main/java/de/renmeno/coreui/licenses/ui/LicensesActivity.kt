/*
 * Shows third-party licenses in one container that starts with a list fragment and switches to a
 * detail fragment whenever the view model's selectedHeader emits a non-null header. onCreate
 * observes licenseText to set the toolbar title, has the view model read the metadata raw
 * resource, then adds the list. Opening details sets that title and has the view model load the
 * chosen entry from the full licenses raw resource.
 */
package de.renmeno.coreui.licenses.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.licenses.LicenseDetailFragment
import app.licenses.LicenseListFragment
import app.providers.LicensesViewModel
import app.ui.binding4.LicensesBinding
import de.renmeno.mobile.galmenia.R.id as Id
import de.renmeno.mobile.galmenia.R.raw as Raw
import dagger.android.support.DaggerAppCompatActivity
import de.renmeno.mobile.core.licenses.model.LicenseHeaderData
import javax.inject.Inject

open class LicensesActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModel: LicensesViewModel

    private lateinit var listFragment: Fragment

    private lateinit var binding: LicensesBinding

    /**
     * Returns without loading anything if a LicenseDetailFragment already fills the container.
     * Otherwise the transaction runs only when the created fragment's runtime class differs from
     * the current one. A subclass whose createDetailFragment returns a fragment of the class
     * already shown just reloads the text, with no new transaction.
     */
    private fun showLicenseDetails(licenseHeaderData: LicenseHeaderData) {
        if (supportFragmentManager.findFragmentById(
                Id.uiLicensesContainer
            ) is LicenseDetailFragment
        ) {
            return
        }
        val currentContent: Fragment? = supportFragmentManager.findFragmentById(
            Id.uiLicensesContainer
        )

        val targetContent: Fragment = createDetailFragment(licenseHeaderData)

        if (
            currentContent == null || currentContent::class.java != targetContent.javaClass
        ) {
            supportFragmentManager.commit {

                // remove previous fragment
                if (currentContent != null) {
                    remove(currentContent)
                }

                replace(Id.uiLicensesContainer, targetContent, targetContent.javaClass.simpleName)
                // The back stack entry lets the up button or a back press pop the detail and bring
                // the list back.
                addToBackStack(targetContent.javaClass.simpleName)
            }

        }

        viewModel.licenseText.value = licenseHeaderData.name
        val licenseData = resources.openRawResource(Raw.third_party_licenses)
        viewModel.loadLicenseItem(licenseData, licenseHeaderData)
    }

    private fun showListFragment() {
        if (supportFragmentManager.findFragmentById(
                Id.uiLicensesContainer
            ) is LicenseListFragment
        ) {
            return
        }
        // Adds only into an empty container, so a fragment the manager restored after recreation
        // is kept instead of a second one being stacked.
        if (supportFragmentManager.findFragmentById(Id.uiLicensesContainer) == null) {
            supportFragmentManager.commit {
                add(
                    Id.uiLicensesContainer, listFragment, null
                )
            }
        }
    }

    /**
     * Open so a subclass can supply its own fragments. The default ignores the header, which
     * showLicenseDetails passes only to the view model.
     */
    open fun createDetailFragment(licenseHeaderData: LicenseHeaderData): Fragment {
        return LicenseDetailFragment()
    }

    open fun createListFragment(): Fragment {
        return LicenseListFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LicensesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listFragment = createListFragment()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        viewModel.licenseText.observe(this) {
            binding.toolbar.title = it
        }
        viewModel.selectedHeader.observe(this) {
            if (it != null) {
                showLicenseDetails(it)
            }
        }

        val licenseMetaData =
            resources.openRawResource(Raw.third_party_license_metadata)
        viewModel.readLicenseFile(licenseMetaData)
        showListFragment()
    }

    @Suppress("DEPRECATION")
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
