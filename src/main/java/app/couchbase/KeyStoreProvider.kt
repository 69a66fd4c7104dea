/*
 * Supplies fresh crypto objects for user key handling: an RSA PKCS#1 cipher, plus a key pair
 * generator and a key store from the Android key store provider.
 */
package app.couchbase

import android.security.keystore.KeyProperties
import java.security.KeyPairGenerator
import java.security.KeyStore
import javax.crypto.Cipher

class KeyStoreProvider {
  fun createCipher(): Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

  fun createKeyPairGenerator(): KeyPairGenerator {
    return KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
  }

  fun createKeyStore(): KeyStore {
    return KeyStore.getInstance("AndroidKeyStore").apply {
      // The key store must be loaded before it can be queried.
      load(null)
    }
  }
}
