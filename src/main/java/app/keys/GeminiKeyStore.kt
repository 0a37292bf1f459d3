package app.keys

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.io.File
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's Gemini API key, stored AES-GCM encrypted in prefs "key" (Base64 of a 12-byte IV and
 * the ciphertext), with the chosen model and the on/off switch.
 */
class GeminiKeyStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("gemini", Context.MODE_PRIVATE)
    val enabledState = MutableStateFlow(prefs.getBoolean("enabled", false))
    val enabled get() = enabledState
    val hasKey = MutableStateFlow(prefs.contains("key"))
    val keyStatus get() = hasKey
    val model = MutableStateFlow(prefs.getString("model", null))

    init {
        keyFile = File(context.noBackupFilesDir, "gemini.key")
    }

    /** Encrypts and stores [key] with its [model]. */
    fun save(key: String, model: String) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey())
        val sealed = cipher.iv + cipher.doFinal(key.toByteArray(Charsets.UTF_8))
        prefs.edit().putString("key", Base64.encodeToString(sealed, Base64.NO_WRAP)).putString("model", model).apply()
        this.model.value = model
        hasKey.value = true
    }

    companion object {
        private const val ALIAS = "gemini_key"
        private var keyFile: File? = null

        /**
         * The AES key: kept in the Android Keystore; where that provider is missing, in a file in
         * the app's no-backup folder.
         */
        @JvmStatic
        @Synchronized
        fun secretKey(): SecretKey = runCatching {
            val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            (ks.getKey(ALIAS, null) as? SecretKey) ?: KeyGenerator.getInstance("AES", "AndroidKeyStore").run {
                init(
                    KeyGenParameterSpec.Builder(
                        ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                    ).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build(),
                )
                generateKey()
            }
        }.getOrElse {
            val file = keyFile!!
            if (!file.isFile) file.writeBytes(ByteArray(32).also { SecureRandom().nextBytes(it) })
            SecretKeySpec(file.readBytes(), "AES")
        }
    }
}
