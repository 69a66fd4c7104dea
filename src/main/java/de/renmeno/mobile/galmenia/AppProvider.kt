/*
 * Supplies the core API layer with the host app's identity, its JSON adapter module and a key
 * store, by overriding the CoreApiProvider factory methods. createComponentBuilder wires up a
 * DependencyCacheStore. That store answers each key request from a value set in AppSetters. If
 * that value is null, it runs a stored ValueChain through the XorCipher from createDependencies
 * and turns the result into a String. The device ID is hashed and Base64-encoded only when
 * androidIdProvider is invoked, so context must be set before the first call.
 */
package de.renmeno.mobile.galmenia

import android.annotation.SuppressLint
import android.provider.Settings
import android.util.Base64
import auth.CacheStore
import app.config.CoreConfigManager
import app.galmenia.PtvApimPasswordProvider
import crypto.xor.ValueChain
import crypto.xor.XorCipher
import crypto.xor.toValueChain
import de.renmeno.mobile.core.AppDependencies
import de.renmeno.mobile.core.CoreApiProvider
import de.renmeno.mobile.galmenia.apil.service.domain.MoshiAdaptersModule
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity
import de.renmeno.mobile.galmenia.ui.splash.SplashActivity
import app.di3.AppModule
import app.di3.CoreApiAccessor
import app.host.HostAppDetails
import moshi.MoshiConfigurator
import app.di.factories.ConsentManagerConfig
import app.di.factories.PushSettingsViewModel
import setters.AppSetters
import validation2.CheckMode
import java.security.MessageDigest

class AppProvider : CoreApiProvider() {
    /** Base64 encoded SHA-256 hash of the device's Android ID. */
    @SuppressLint("HardwareIds")
    val androidIdProvider: () -> String = {
        val androidId = Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)
        val digest = digest.digest(androidId!!.toByteArray())
        Base64.encodeToString(digest, Base64.NO_WRAP)
    }

    /**
     * Declared after androidIdProvider, but the lambda reads it only when invoked, so it is
     * initialised by then.
     */
    val digest: MessageDigest = MessageDigest.getInstance("SHA256")

    /**
     * Fixed to CheckMode.Checked and passed into HostAppDetails.
     */
    private val platformInfo: CheckMode
        get() = CheckMode.Checked

    override fun createHostAppDetails(): HostAppDetails {
        // The label becomes an empty string when context or its non-localized label is null.
        return HostAppDetails(
            "4.3.1",
            43102,
            context?.applicationInfo?.nonLocalizedLabel?.toString().orEmpty(),
            "Example-Roadside",
            platformInfo,
            ConsentManagerConfig.defaultConfig
        )
    }

    override fun createNetworkModule(): MoshiConfigurator {
        return MoshiAdaptersModule()
    }

    /**
     * Passes this provider so the store can read configManager and androidIdProvider at request
     * time rather than at construction.
     */
    override fun createComponentBuilder(): CacheStore {
        return DependencyCacheStore(createDependencies(), this)
    }

    /** Picks the key bytes for release or debug builds. */
    private class KeyBytesFactory(private val ifRelease: () -> Boolean) {
        /**
         * The release flag is evaluated on every call, so a change is seen by the next key
         * request.
         */
        fun createKeyBytes(): ValueChain<ByteArray> =
            if (ifRelease()) ReleaseKeyFactory().create() else DebugKeyFactory().create()

        class DebugKeyFactory {
            fun create(): ValueChain<ByteArray> = byteArrayOf().toValueChain()
        }

        class ReleaseKeyFactory {
            fun create(): ValueChain<ByteArray> = byteArrayOf().toValueChain()
        }
    }

    /** Decodes the APIM password matching the current build type. */
    class XorPasswordProvider private constructor(
        /** Controller flag indicating whether debug or release should be used. */
        private val ifRelease: () -> Boolean
    ) : PtvApimPasswordProvider {
        /**
         * Wraps the manager in a lambda so isRelease is checked on each selectKey call instead of
         * once.
         */
        constructor(configManager: CoreConfigManager) : this({ configManager.isRelease() })

        /**
         * Built once per provider instance from four static byte sources.
         */
        private val cipher = XorCipher(
            AppModule.encryptedKeyBytes,
            CoreConfigManager.getEmptyBytes(),
            CoreApiAccessor.encodedPayload,
            AppDependencies.keyBytes
        )

        /**
         * The selected key is run through the cipher, and the bytes become a String in the
         * platform default charset.
         */
        override fun invoke() = String(cipher.encrypt(selectKey()))

        private fun selectKey(): ValueChain<ByteArray> =
            if (ifRelease()) byteArrayOf().toValueChain() else byteArrayOf().toValueChain()
    }

    /**
     * Kotlin class delegation forwards every PtvApimPasswordProvider call to the wrapped
     * XorPasswordProvider.
     */
    class PasswordWrapper(private val hilfeApimPassword: XorPasswordProvider) :
        PtvApimPasswordProvider by hilfeApimPassword

    /**
     * Forwards in the same way as PasswordWrapper.
     */
    class PasswordDelegate(private val hilfeApimPassword: XorPasswordProvider) :
        PtvApimPasswordProvider by hilfeApimPassword

    /** Resolves the keys, preferring values set in [AppSetters] over the decoded defaults. */
    private class DependencyCacheStore(
        /** Cipher that decodes the stored key bytes */
        private val cipher: XorCipher,
        private val provider: AppProvider
    ) : CacheStore {
        /**
         * Shared decode step for all stored keys in this store.
         */
        private fun ValueChain<ByteArray>.encodeKey(): String = String(cipher.encrypt(this))

        /**
         * Builds a new KeyBytesFactory per call, and unlike the other keys it has no AppSetters
         * override.
         */
        override fun apimPassword(): String =
            KeyBytesFactory { provider.configManager.isRelease() }.createKeyBytes().encodeKey()

        /**
         * A non-null AppSetters value wins, and the stored chain is decoded only when it is null.
         */
        override fun primaryKey(): String = AppSetters.primaryKey
                ?: GalmeniaApp.emptyBytes.encodeKey()

        override fun secondaryKey(): String = AppSetters.secondaryKey
                ?: GalmeniaApp.emptyBytesAlt.encodeKey()

        /**
         * Not cached, so each call reads Settings and hashes again.
         */
        override fun androidId(): String = provider.androidIdProvider()

        override fun pushKey(): String = AppSetters.pushKey
                ?: PushSettingsViewModel.keyHolder.encodeKey()

        override fun homescreenKey(): String = AppSetters.homescreenKey
                ?: HomescreenActivity.encodedKey.encodeKey()

        override fun splashKey(): String = AppSetters.splashKey
                ?: SplashActivity.valueChain.encodeKey()
    }
}
