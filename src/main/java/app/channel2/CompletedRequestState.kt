/*
 * Describes a finished service request for a list: its channel, send time, final state, location
 * and urgency, plus the providers that pick its title and subtitle text. Each nested factory maps
 * a ChannelState to one of four singleton providers by checking Completed, Rejected and
 * ServerCancelled in turn and falling back to a default for any other state. The providers are
 * passed in rather than derived, so title and subtitle match the state only when both are built
 * from that same state through forState.
 */
package app.channel2

import app.breakdown2.BreakdownLocation2
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.business.model.ChannelState
import util.ListItem
import org.threeten.bp.Instant

/**
 * The internal constructor limits creation to this module.
 */
data class CompletedRequestState internal constructor(
    val channelId: String,
    val sentTime: Instant,
    val state: ChannelState,
    val serviceCountryType: BreakdownLocation2,
    val primaryTitleInfo: TitleProvider,
    val primaryTextInfo: SubtitleProvider,
    val urgency: Urgency
) : ListItem {
    interface SubtitleProvider {
        companion object SubtitleProviderFactory {
            /**
             * Checked top to bottom; any state that is not Completed, Rejected or ServerCancelled
             * yields CancelledSubtitle.
             */
            fun forState(state: ChannelState) = when {
                state is ChannelState.FinishedState.Completed -> ActiveSubtitle
                state is ChannelState.FinishedState.Rejected -> RejectedSubtitle
                state is ChannelState.FinishedState.ServerCancelled -> AdacCancellationSubtitle
                else -> CancelledSubtitle
            }
        }

        /**
         * String resource id of the subtitle text for the state.
         */
        val subtitleResId: Int

        object ActiveSubtitle : SubtitleProvider {
            override val subtitleResId: Int = R.string.galmenia_services_section_primary_request_details_subtitle
        }

        object RejectedSubtitle : SubtitleProvider {
            override val subtitleResId: Int =
                R.string.galmenia_services_section_primary_request_details_subtitle_rejected
        }

        object AdacCancellationSubtitle : SubtitleProvider {
            override val subtitleResId: Int =
                R.string.galmenia_services_section_primary_request_details_subtitle_adac_cancellation
        }

        object CancelledSubtitle : SubtitleProvider {
            override val subtitleResId: Int =
                R.string.galmenia_services_section_primary_request_details_subtitle_cancelled
        }
    }

    interface TitleProvider {
        companion object TitleProviderFactory {
            /**
             * Completed and any unmatched state give the same resource id, through ActiveTitle and
             * DefaultTitle respectively, so only Rejected and ServerCancelled get a different
             * title.
             */
            fun forState(state: ChannelState) = when {
                state is ChannelState.FinishedState.Completed -> ActiveTitle
                state is ChannelState.FinishedState.Rejected -> RejectedTitle
                state is ChannelState.FinishedState.ServerCancelled -> AdacCancellationTitle
                else -> DefaultTitle
            }
        }

        /**
         * Holds the title's string resource id, as every implementation below assigns a title
         * resource.
         */
        val subtitleResId: Int

        object ActiveTitle : TitleProvider {
            override val subtitleResId = R.string.galmenia_services_section_primary_request_details_title
        }

        object RejectedTitle : TitleProvider {
            override val subtitleResId = R.string.galmenia_services_section_primary_request_details_title_rejected
        }

        object AdacCancellationTitle : TitleProvider {
            override val subtitleResId =
                R.string.galmenia_services_section_primary_request_details_title_adac_cancellation
        }

        object DefaultTitle : TitleProvider {
            override val subtitleResId = R.string.galmenia_services_section_primary_request_details_title
        }
    }
}
