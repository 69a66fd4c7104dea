/*
 * Describes an onboarding flow as an ordered list of screen ids plus a map from each id to a
 * Screen, and sends it through an Android Parcel with hand-written Parcelable code. The outer
 * writeToParcel writes the id list and then each map entry; its creator reads them back in exactly
 * that order. Each Screen variant writes only its own payload, and its nested creator reads that
 * payload in the same order. The singleton screens write a one-int marker, and their creators read
 * it and return the same object.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import onboarding.Page as OnboardingPage

/**
 * screensQue holds ids in display order and may repeat an id. options resolves each id to its
 * screen. The code here never checks that every queued id has an entry in options.
 */
data class OnboardingConfig(
    val screensQue: List<Long>,
    val options: Map<Long, Screen>,
) : Parcelable {
    /**
     * Each subclass exposes its own static CREATOR. The outer class writes screens with
     * writeParcelable, which records the concrete class name, and the reader then looks up that
     * class's CREATOR field by name.
     */
    sealed class Screen : Parcelable {
        data class Consent(
            val consent: GenericConsent,
        ) : Screen() {
            /**
             * Runs the caller's lambda on a fresh LegalConfigBuilder and then builds it. This is
             * what lets code write Consent { ... }, as the singleton screens below do.
             */
            constructor(
                configuration: LegalConfigBuilder.() -> Unit,
            ) : this(LegalConfigBuilder().apply(configuration).build())

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // The screen adds no fields of its own, so its parcel bytes are exactly the
                // consent's bytes. ConsentScreenCreator must therefore read a GenericConsent and
                // nothing else.
                consent.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Consent> = ConsentScreenCreator()
            }

            class ConsentScreenCreator : Parcelable.Creator<Consent> {
                override fun createFromParcel(parcel: Parcel): Consent {
                    // parcelableCreator fetches the CREATOR of the reified type, so this call
                    // reads back the same payload that GenericConsent.writeToParcel produced.
                    return Consent(parcelableCreator<GenericConsent>().createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<Consent?> =
                    arrayOfNulls(size)
            }
        }

        data class OnboardingPages(
            val pages: List<OnboardingPage>,
        ) : Screen() {
            /**
             * Only pages is kept from the built result; any other value the builder produces is
             * dropped.
             */
            constructor(
                config: OnboardingConfigBuilder.() -> Unit,
            ) : this(OnboardingConfigBuilder()
                .apply(config)
                .build()
                .pages)

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // Pages are written with a size prefix and without class names. The creator
                // therefore reads that count and then decodes each page with
                // OnboardingPage.CREATOR, in the same order.
                out.writeInt(pages.size)
                pages.forEach { it.writeToParcel(out, flags) }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<OnboardingPages> = OnboardingPagesScreenCreator()
            }

            class OnboardingPagesScreenCreator : Parcelable.Creator<OnboardingPages> {
                override fun createFromParcel(parcel: Parcel): OnboardingPages {
                    // A count of 0 gives an empty list. A negative count from a malformed parcel
                    // makes the ArrayList constructor throw before the loop runs.
                    val number = parcel.readInt()
                    val elements = ArrayList<OnboardingPage>(number)
                    for (x: Int in 0..<number) {
                        elements += OnboardingPage.CREATOR.createFromParcel(parcel)
                    }
                    return OnboardingPages(elements)
                }

                override fun newArray(size: Int): Array<OnboardingPages?> =
                    arrayOfNulls(size)
            }
        }

        data class TermsOfService(
            val configuration: TermsOfServiceConfiguration,
        ) : Screen() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // Same delegation as Consent: the configuration's own bytes are the whole payload.
                configuration.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TermsOfService> = TermsOfServiceScreenCreator()
            }

            class TermsOfServiceScreenCreator : Parcelable.Creator<TermsOfService> {
                override fun createFromParcel(parcel: Parcel): TermsOfService {
                    return TermsOfService(parcelableCreator<TermsOfServiceConfiguration>().createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<TermsOfService?> =
                    arrayOfNulls(size)
            }
        }

        data class LegalSimplified(
            val configuration: LegalSimplifiedConfiguration,
        ) : Screen() {
            /**
             * Builder-lambda constructor, like Consent's: it applies config to a new
             * SimplifiedLegalBuilder and wraps build().
             */
            constructor(
                config: SimplifiedLegalBuilder.() -> Unit,
            ) : this(SimplifiedLegalBuilder().apply(config).build())

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                configuration.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LegalSimplified> = LegalSimplifiedScreenCreator()
            }

            class LegalSimplifiedScreenCreator : Parcelable.Creator<LegalSimplified> {
                override fun createFromParcel(parcel: Parcel): LegalSimplified {
                    // Reads through the configuration's CREATOR field directly instead of
                    // parcelableCreator. Either way, it must consume exactly what
                    // configuration.writeToParcel wrote.
                    return LegalSimplified(LegalSimplifiedConfiguration.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<LegalSimplified?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Login(
            val configuration: LoginPageConfig,
        ) : Screen() {
            /**
             * Applies config to a new LoginPageConfigBuilder and wraps the built LoginPageConfig.
             */
            constructor(
                config: LoginPageConfigBuilder.() -> Unit,
            ) : this(LoginPageConfigBuilder().apply(config).build())

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                configuration.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Login> = LoginScreenCreator()
            }

            class LoginScreenCreator : Parcelable.Creator<Login> {
                override fun createFromParcel(parcel: Parcel): Login {
                    return Login(parcelableCreator<LoginPageConfig>().createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<Login?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class NotificationPermissionPage(
            val configuration: NotificationPermissionConfiguration,
        ) : Screen() {
            /**
             * Applies config to a new NotificationPermissionConfigBuilder and wraps the result.
             */
            constructor(
                config: NotificationPermissionConfigBuilder.() -> Unit,
            ) : this(NotificationPermissionConfigBuilder().apply(config).build())

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                configuration.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<NotificationPermissionPage> = NotificationPermissionScreenCreator()
            }

            class NotificationPermissionScreenCreator : Parcelable.Creator<NotificationPermissionPage> {
                override fun createFromParcel(parcel: Parcel): NotificationPermissionPage {
                    return NotificationPermissionPage(parcelableCreator<NotificationPermissionConfiguration>().createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<NotificationPermissionPage?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object AnalyticsConsent : Screen() {
            /**
             * Built once, when the object is first initialized, through Consent's builder
             * constructor, and then unwrapped with .consent. It is never written to the parcel, so
             * after restoring, the value comes from this initializer in the reading process.
             */
            private val analyticsConsent = Consent {
                setConfirmationBlock {
                    setResId(R.string.consent_analytics_title)
                }
                setConsentConfigBlock {
                    html = {
                        setResId(R.string.consent_analytics)
                    }
                }
                setConsentSelectionBlock {
                    setConsentForBlock {
                        // TrackingConsent below uses the same consentId string.
                        consentId = "analytics"
                        setAcceptBlock {
                            setResId(R.string.consent_accept)
                        }
                    }
                }
            }.consent

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // The object has no state to send. The int 1 is just a marker so that the write
                // side and the read side both move through the parcel by one int.
                out.writeInt(1)
            }

            class AnalyticsScreenCreator : Parcelable.Creator<AnalyticsConsent> {
                override fun createFromParcel(parcel: Parcel): AnalyticsConsent {
                    // The marker is read and thrown away. Skipping this read would shift every
                    // later value read from the parcel by one int.
                    parcel.readInt()
                    return AnalyticsConsent
                }

                override fun newArray(size: Int): Array<AnalyticsConsent?> {
                    return arrayOfNulls<AnalyticsConsent>(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<AnalyticsConsent> = AnalyticsScreenCreator()
        }

        object TrackingConsent : Screen() {
            private val trackingConsent = Consent {
                setLegalOptionsBlock {
                    setResId(R.drawable.ic_consent_header_image)
                }
                setConfirmationBlock {
                    setResId(R.string.consent_tracking_general_title)
                }
                setConsentConfigBlock {
                    html = {
                        setResId(R.string.consent_tracking_general)
                    }
                }
                setConsentSelectionBlock {
                    setOptionalConsentBlock {
                        // This is set through setOptionalConsentBlock with a consent button, where
                        // AnalyticsConsent uses setConsentForBlock with an accept button.
                        consentId = "analytics"
                        setConsentBlock {
                            setResId(R.string.consent_continue)
                        }
                    }
                }
                // A single policy link. Its display name is a raw string, not a resource id, and
                // documentId names the document to open.
                setPolicies(
                    listOf(
                        LinkedPolicy(
                            name = Confirmation.RawString("Datenschutzinformation"),
                            documentId = "privacy_notice",
                        ),
                    ),
                )
            }.consent

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            class TrackingScreenCreator : Parcelable.Creator<TrackingConsent> {
                override fun createFromParcel(parcel: Parcel): TrackingConsent {
                    parcel.readInt()
                    return TrackingConsent
                }

                override fun newArray(size: Int): Array<TrackingConsent?> {
                    return arrayOfNulls<TrackingConsent>(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<TrackingConsent> = TrackingScreenCreator()
        }

        object Dismiss : Screen() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                // Same one-int marker as the other singletons. DismissScreenCreator reads it back
                // before returning Dismiss.
                out.writeInt(1)
            }

            class DismissScreenCreator : Parcelable.Creator<Dismiss> {
                override fun createFromParcel(parcel: Parcel): Dismiss {
                    parcel.readInt()
                    return Dismiss
                }

                override fun newArray(size: Int): Array<Dismiss?> {
                    return arrayOfNulls<Dismiss>(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Dismiss> = DismissScreenCreator()
        }
    }

    override fun describeContents(): Int = 0
    /**
     * Example layout for screensQue [3, 1] and options {1: Dismiss}: int 2, long 3, long 1, int 1,
     * long 1, then Dismiss written with writeParcelable (class name followed by int 1).
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(screensQue.size)
        screensQue.forEach(out::writeLong)
        out.writeInt(options.size)
        // Each entry is an id followed by a self-describing parcelable, so the reader learns the
        // screen type from the stream and not from its position.
        options.forEach { (id, screen) ->
            out.writeLong(id)
            out.writeParcelable(screen, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingConfig> = OnboardingConfigCreator()
    }

    class OnboardingConfigCreator : Parcelable.Creator<OnboardingConfig> {
        override fun createFromParcel(parcel: Parcel): OnboardingConfig {
            // Reads in the same order writeToParcel wrote: the id count, the ids, the entry count,
            // then the pairs. Any change to one side must be mirrored on the other.
            val screenCount = parcel.readInt()
            val screens = ArrayList<Long>(screenCount)
            for (x: Int in 0..<screenCount) {
                screens += parcel.readLong()
            }
            val optionsCount = parcel.readInt()
            // values are stored as read, a missing parcelable is not rejected
            val options = LinkedHashMap<Long, Screen?>(optionsCount)
            for (x: Int in 0..<optionsCount) {
                val key = parcel.readLong()
                // The class loader of OnboardingConfig is used to resolve the screen class name
                // stored by writeParcelable.
                val value = parcel.readParcelable<Screen>(OnboardingConfig::class.java.classLoader)
                options[key] = value
            }
            // Generic erasure means the cast checks nothing at runtime; the map object is handed
            // on unchanged.
            @Suppress("UNCHECKED_CAST")
            return OnboardingConfig(screens, options as Map<Long, Screen>)
        }

        override fun newArray(size: Int): Array<OnboardingConfig?> {
            return arrayOfNulls<OnboardingConfig>(size)
        }
    }
}
