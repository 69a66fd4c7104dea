/*
 * Lists fixed build details and copies a tapped one to the clipboard. onViewCreated fills a
 * ViewBindingAdapter with three BuildRevisionVM items whose values are literals in the code. Each
 * item is shown through a BuildRevisionViewHolder on a MoreSettingsBinding row. The holder gets
 * versionClicked, which puts the item's value on the clipboard as plain text labelled with its
 * title and shows a short toast naming that title. The screen reuses the SettingsOtherBinding
 * layout of the other settings list.
 */
package app.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.lazyUnsafe
import app.binding.MoreSettingsBinding
import app.binding.SettingsOtherBinding
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import models.BuildRevisionVM
import ui.viewbinding.ViewBindingAdapter

class VersionInfoFragment : BaseBindingDaggerFragment<SettingsOtherBinding>(), TitleProvider {

    /**
     * Created on first access in onViewCreated; the third lambda argument is ignored, so every row
     * gets the same holder type and layout.
     */
    private val adapter by lazyUnsafe {
        ViewBindingAdapter<BuildRevisionVM>(createBindingViewHolder = { inflater, parent, _ ->
            BuildRevisionViewHolder(
                MoreSettingsBinding.inflate(inflater, parent, false),
                ::versionClicked
            )
        })
    }

    internal fun versionClicked(dataItem: BuildRevisionVM) {
        val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The title becomes the clip label and the value is the copied text; setPrimaryClip
        // replaces whatever the clipboard held.
        val clip = ClipData.newPlainText(dataItem.title, dataItem.value)
        cm.setPrimaryClip(clip)
        Toast.makeText(
            context,
            context?.getString(
                R.string.galmenia_version_information_toast_value_copied_android,
                dataItem.title
            ),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    override val title: Int
        get() = R.string.galmenia_version_information_toolbar_title_android

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SettingsOtherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // The values are fixed in code rather than read at runtime, so they change only when these
        // literals are edited.
        val items = listOf(
            BuildRevisionVM(
                getString(R.string.galmenia_version_information_title_label_app_revision_android),
                "f5371aef"
            ),
            BuildRevisionVM(
                getString(R.string.galmenia_version_information_title_label_core_revision_android),
                "aa2d8ec1"
            ),
            BuildRevisionVM(
                getString(R.string.galmenia_version_information_title_label_build_version_android),
                "4.3.1 (43102)"
            )
        )
        adapter.submitList(items)
    }

}
