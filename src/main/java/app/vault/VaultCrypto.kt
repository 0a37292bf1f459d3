package app.vault

import android.content.Context
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The vault's cipher: AES-256-GCM, each sealed blob being a random 12-byte IV followed by the
 * ciphertext and its 128-bit tag, so a damaged or foreign file fails to decrypt. The key is 32
 * random bytes the app keeps in its private no-backup storage (there is no PIN or password);
 * VaultStore opens it before it reads its index.
 */
object VaultCrypto {
    @JvmField
    var key: ByteArray = ByteArray(0)

    @JvmStatic
    @Synchronized
    fun open(context: Context) {
        if (key.isNotEmpty()) return
        val file = File(context.noBackupFilesDir, "vault.key")
        if (file.exists()) {
            val stored = file.readBytes()
            check(stored.size == 32) { "vault key unreadable" }
            key = stored
            return
        }
        val fresh = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val tmp = File(file.parentFile, "vault.key.tmp")
        tmp.outputStream().use { it.write(fresh); it.fd.sync() }
        check(tmp.renameTo(file)) { "vault key not saved" }
        key = fresh
    }

    @JvmStatic
    fun encrypt(data: ByteArray): ByteArray {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        return iv + cipher.doFinal(data)
    }

    @JvmStatic
    fun decrypt(data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, data, 0, 12))
        return cipher.doFinal(data, 12, data.size - 12)
    }
}

fun encrypt(data: ByteArray): ByteArray = VaultCrypto.encrypt(data)

fun decrypt(data: ByteArray): ByteArray = VaultCrypto.decrypt(data)

fun sha256Hex(data: ByteArray): String =
    MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) }
