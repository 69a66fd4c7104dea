/*
 * Provides a per-user 32-byte key that shared preferences hold only in RSA-encrypted, Base64 form.
 * The RSA key pair lives in the Android key store under the user id as its alias. getUserKey first
 * runs ensureKey, which creates the key pair and the wrapped random key when either is missing,
 * and then decrypts the stored value. deleteKey removes both the key store entry and the
 * preference, so the next getUserKey starts over with a new key.
 */
package app.couchbase

import android.content.SharedPreferences
import android.os.Build.VERSION.SDK_INT
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProperties.PURPOSE_DECRYPT
import android.security.keystore.KeyProperties.PURPOSE_ENCRYPT
import android.util.Base64
import java.security.KeyStore
import java.security.KeyStore.PrivateKeyEntry
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import javax.crypto.Cipher

class UserKeyStore(
  private val sharedPreferences: SharedPreferences,
  private val keyStoreProvider: KeyStoreProvider
) {

  private fun encrypt(toEncrypt: ByteArray, keyAlias: String): ByteArray {
    val encryptCipher: Cipher = keyStoreProvider.createCipher()
    encryptCipher.init(Cipher.ENCRYPT_MODE, getPublicKey(keyAlias))
    return encryptCipher.doFinal(toEncrypt)
  }

  private fun decrypt(toDecrypt: ByteArray, keyAlias: String): ByteArray {
    val decryptCipher: Cipher = keyStoreProvider.createCipher()
    decryptCipher.init(Cipher.DECRYPT_MODE, getPrivateKey(keyAlias))
    return decryptCipher.doFinal(toDecrypt)
  }

  private fun generateKey(keyAlias: String) {
    val kpg = keyStoreProvider.createKeyPairGenerator()
    // A 2048-bit key gives 256-byte ciphertext. PKCS#1 padding leaves room for 245 plain bytes, which
    // is enough for the 32-byte user key.
    val spec = KeyGenParameterSpec.Builder(
        keyAlias,
        PURPOSE_ENCRYPT or PURPOSE_DECRYPT)
        .setKeySize(2048)
        .setEncryptionPaddings(
            KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
        .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
        .build()
    kpg.initialize(spec)
    kpg.generateKeyPair()
  }

  // Loaded anew on every access
  private val keyStore: KeyStore get() = keyStoreProvider.createKeyStore()

  private fun getPrivateKey(keyAlias: String): PrivateKey {
    // From API 28 the private key is read directly; older levels go through the private key entry.
    return if (SDK_INT >= 28) {
      keyStore.getKey(keyAlias, null) as PrivateKey
    } else {
      (keyStore.getEntry(keyAlias, null) as PrivateKeyEntry).privateKey
    }
  }

  private fun getPublicKey(keyAlias: String): PublicKey {
    return if (SDK_INT >= 28) {
      keyStore.getCertificate(keyAlias).publicKey
    } else {
      (keyStore.getEntry(keyAlias, null) as PrivateKeyEntry).certificate.publicKey
    }
  }

  private fun ensureKey(keyAlias: String) {
    if (!keyStore.containsAlias(keyAlias)) {
      generateKey(keyAlias)
    }
    // A new random key is made only when no wrapped value is stored; an existing value is kept as
    // it is.
    if (sharedPreferences.getString(keyAlias, null) == null) {
      val myNewKey = ByteArray(32)
      SecureRandom().nextBytes(myNewKey)
      // Base64 turns the binary ciphertext into text so it fits a string preference.
      val data = Base64.encodeToString(encrypt(myNewKey, keyAlias), Base64.DEFAULT)
      sharedPreferences.edit()
          .putString(keyAlias, data)
          .apply()
    }
  }

  fun deleteKey(userId: String) {
    keyStore.deleteEntry(userId)
    sharedPreferences.edit()
        .remove(userId)
        .apply()
  }

  fun getUserKey(userId: String): ByteArray {
    ensureKey(userId)
    val dataBase64 = sharedPreferences.getString(userId, null)
    val dataEncrypted = dataBase64?.let { Base64.decode(it, Base64.DEFAULT) }
    val dataClear = dataEncrypted?.let { decrypt(it, userId) }
    // Throws IllegalArgumentException when no stored value is found.
    return requireNotNull(dataClear) { "Failed to get user key for userId= $userId" }
  }
}
