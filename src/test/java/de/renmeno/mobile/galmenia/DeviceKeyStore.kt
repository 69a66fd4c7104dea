/*
 * Registers a provider under the name "AndroidKeyStore" with two services, a KeyStore and an RSA
 * KeyPairGenerator, both backed by the provider instance's keyPairs map. The generator has to be
 * initialized with a KeyGenParameterSpec first. Generation then delegates to SunRsaSign with the
 * spec's key size and stores the pair under the spec's alias. The KeyStore side only reads and
 * deletes those pairs: it can return the private key, a one-certificate chain and alias queries,
 * but setting entries throws. Keys live only in the instance, so a newly added DeviceKeyStore
 * starts empty.
 */
package de.renmeno.mobile.galmenia

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/**
 * The device's key store ("AndroidKeyStore"), which every Android device has and the JVM under
 * Robolectric lacks: RSA key pairs generated under the alias of their KeyGenParameterSpec and kept
 * in memory for the device's life; a key pair's certificate only carries its public key.
 */
class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "the device's key store") {

    /**
     * Insertion order keeps engineAliases in generation order; a regenerated alias keeps its first
     * position.
     */
    private val keyPairs: MutableMap<String, KeyPair> = Collections.synchronizedMap(LinkedHashMap())

    init {
        // newInstance is overridden because the inner Spi and Generator need this provider
        // instance, so the default reflective no-argument construction from the class name cannot
        // build them.
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", Spi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Spi()
        })
        putService(object : Service(this, "KeyPairGenerator", "RSA", Generator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Generator()
        })
    }

    /**
     * getEncoded returns the public key's encoding, not a certificate's, and both verify methods
     * accept any key without checking.
     */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) = Unit
        override fun verify(key: PublicKey?, sigProvider: String?) = Unit
        override fun toString() = "certificate of $key"
        override fun getPublicKey() = key
    }

    private inner class Generator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        /**
         * Only a spec supplies the alias, so initializing with a bare key size is refused.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any other spec type fails here with a ClassCastException.
            spec = params as KeyGenParameterSpec
        }

        override fun generateKeyPair(): KeyPair {
            val spec = checkNotNull(spec) { "not initialized" }
            // Naming SunRsaSign keeps the request from resolving back to this provider's own RSA
            // service.
            val generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
            // Only keySize is taken from the spec; its other settings do not affect the key.
            generator.initialize(spec.keySize)
            // A second generation under the same alias replaces the earlier pair.
            return generator.generateKeyPair().also { keyPairs[spec.keystoreAlias] = it }
        }
    }

    private inner class Spi : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keyPairs[alias]?.private
        /**
         * Returns exactly one certificate, or null for an unknown alias.
         */
        override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): Certificate? = keyPairs[alias]?.public?.let(::PublicKeyCertificate)
        /**
         * The date returned is the time of this call, not the time the key was generated.
         */
        override fun engineGetCreationDate(alias: String) = if (alias in keyPairs) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keyPairs.remove(alias)
        }
        /**
         * The keys are copied into a list first, so the enumeration does not change if keys are
         * added or removed later.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keyPairs.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keyPairs
        override fun engineSize() = keyPairs.size
        override fun engineIsKeyEntry(alias: String) = alias in keyPairs
        override fun engineIsCertificateEntry(alias: String) = false
        /**
         * Compares public keys by equality and returns the first match in insertion order.
         */
        override fun engineGetCertificateAlias(cert: Certificate): String? = keyPairs.entries.firstOrNull { it.value.public == cert.publicKey }?.key
        /**
         * Nothing is written or read, so keys never outlive this provider instance.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
