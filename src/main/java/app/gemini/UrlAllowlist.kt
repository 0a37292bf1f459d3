package app.gemini

import app.embed.EmbeddingModel
import java.net.URI

/**
 * The hosts the app may reach: https to the weather service and to the model server's host
 * (EmbeddingModel.baseUrl); plain http only to the model server when it is on this device.
 */
object UrlAllowlist {
    private val hosts = setOf("api.met.no")

    fun isAllowed(url: String): Boolean {
        val uri = runCatching { URI(url) }.getOrNull() ?: return false
        val host = uri.host ?: return false
        val modelHost = runCatching { URI(EmbeddingModel.baseUrl).host }.getOrNull()
        return when (uri.scheme) {
            "https" -> host in hosts || host == modelHost
            "http" -> host == modelHost && (host == "127.0.0.1" || host == "localhost")
            else -> false
        }
    }

    fun isAllowedUrl(url: String): Boolean = isAllowed(url)
}
