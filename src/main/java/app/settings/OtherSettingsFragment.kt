/*
 * Shows the "other" settings screen as a vertical list, with one row per OtherOption value
 * followed by a single version row, all handed to SettingsAdapter in onViewCreated. The adapter
 * receives buttonClicked and versionClicked as callbacks, so row taps come back here. Each legal
 * option opens StaticContentWebViewActivity with a StaticContentPage, contact opens the feedback
 * screen, and the version row opens VersionsActivity. The legal and contact branches also report a
 * screen to SettingsTracker. The toolbar label comes from the TitleProvider title.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.lazyUnsafe
import app.binding.SettingsOtherBinding
import app.content.BrowserSettings
import app.content.StaticContentPage
import app.settings2.OtherSettingOption as OtherOption
import app.settings2.OtherSettingVM
import contenttype.ContentType
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.coreui.content.ui.StaticContentWebViewActivity
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.FeedbackSelectionActivity
import de.renmeno.mobile.galmenia.ui.settings.VersionsActivity
import util.ListItem
import location.LegalDocument
import models.BuildRevisionVM

class OtherSettingsFragment : BaseBindingDaggerFragment<SettingsOtherBinding>(), TitleProvider {

    companion object

    /**
     * Built on first access, which happens in onViewCreated; the two function references make this
     * fragment the receiver of every row click.
     */
    private val adapter by lazyUnsafe {
        SettingsAdapter(::buttonClicked, ::versionClicked)
    }

    internal fun buttonClicked(option: OtherOption) {
        // Any OtherOption value not matched below falls to the else branch and does nothing, so a
        // row for such a value ignores taps.
        when (option) {
            // Terms of service are reported through openPrivacy, the same tracking call as the
            // privacy notice, and then the page is opened from translated content by its
            // LegalDocument id.
            OtherOption.TOS -> {
                SettingsTracker.openPrivacy(requireActivity())
                startActivity(
                    StaticContentWebViewActivity.createIntent(
                        requireContext(),
                        StaticContentPage(
                            getString(option.titleRes),
                            ContentType.CONTENT_COUCHBASE_TRANSLATED,
                            LegalDocument.GALMENIA_TOS.id
                        ),
                        BrowserSettings.customSchemesOnly
                    )
                )
            }
            OtherOption.PRIVACY_NOTICE -> {
                SettingsTracker.openPrivacy(requireActivity())
                startActivity(
                    StaticContentWebViewActivity.createIntent(
                        requireContext(),
                        StaticContentPage(
                            getString(option.titleRes),
                            ContentType.CONTENT_COUCHBASE_TRANSLATED,
                            LegalDocument.VERSIONED_GALMENIA_PRIVACY_NOTICE.id
                        ),
                        BrowserSettings.customSchemesOnly
                    )
                )
            }
            OtherOption.IMPRINT -> {
                SettingsTracker.openImprint(requireActivity())
                startActivity(
                    StaticContentWebViewActivity.createIntent(
                        requireContext(),
                        StaticContentPage(
                            getString(option.titleRes),
                            ContentType.CONTENT_COUCHBASE_TRANSLATED,
                            LegalDocument.IMPRINT.id
                        ),
                        BrowserSettings.customSchemesOnly
                    )
                )
            }
            // Uses the nullable activity, so the launch is skipped when no activity is attached.
            OtherOption.CONTACT -> {
                activity?.startActivity(
                    Intent(
                        activity,
                        FeedbackSelectionActivity::class.java
                    )
                )
                SettingsTracker.openOtherScreen(requireActivity())
            }
            // Unlike the legal pages, the licence text comes from the asset file licenses.html,
            // and no tracking call is made.
            OtherOption.LICENSE -> startActivity(
                StaticContentWebViewActivity.createIntent(
                    requireContext(),
                    StaticContentPage(
                        getString(option.titleRes),
                        ContentType.CONTENT_ASSETS,
                        "licenses.html"
                    ),
                    BrowserSettings.customSchemesOnly
                )
            )
            else -> {
                //no op
            }
        }
    }

    /**
     * The tapped item is not read, so any version row opens the same VersionsActivity.
     */
    internal fun versionClicked(dataItem: BuildRevisionVM) {
        activity?.startActivity(Intent(activity, VersionsActivity::class.java))
    }

    override val title: Int
        get() = R.string.galmenia_other_toolbar_title

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding must be set before binding.root is read; attachToRoot is false because the
        // fragment framework adds the returned view to the container itself.
        _binding = SettingsOtherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter

        val items = arrayListOf<ListItem>()

        // values() keeps declaration order, so rows appear in enum order, and the version row
        // added next is always last.
        OtherOption.values().forEach {
            items.add(OtherSettingVM(it))
        }

        items.add(
            BuildRevisionVM(
                getString(R.string.galmenia_other_title_label_version),
                getString(R.string.galmenia_other_label_version),
                drawableRes = R.drawable.ic_cellphone_settings_variant_black_secondary
            )
        )

        adapter.submitList(items)
    }
}
