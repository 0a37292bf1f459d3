package app.gemini

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.json.JSONObject

/** An HTTP error from the Gemini API: 400/401/403 mean a bad key, 429 the quota. */
class ApiException(val code: Int, message: String) : IOException(message)

/** The Gemini API's REST calls the assistant needs: streamed generation and the model list. */
object GeminiClient {
    /**
     * The API server. The setting "telvoto.geminiBaseUrl" points the app at another one; by
     * default it is the local Gemini server (stubs/).
     */
    @JvmStatic
    var baseUrl: String = System.getProperty("telvoto.geminiBaseUrl") ?: "http://127.0.0.1:8766/"

    private const val DEFAULT_MODEL = "models/gemini-2.5-flash"

    /** Streams the reply to [prompt] as text pieces, in order. */
    fun stream(prompt: String, model: String, apiKey: String): Flow<String> = flow {
        val body = JSONObject().put(
            "contents",
            JSONArray().put(JSONObject().put("role", "user").put("parts", JSONArray().put(JSONObject().put("text", prompt)))),
        )
        val conn = open("v1beta/$model:streamGenerateContent?alt=sse", apiKey)
        try {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toString().toByteArray()) }
            check(conn)
            conn.inputStream.bufferedReader().useLines { lines ->
                for (line in lines) {
                    if (!line.startsWith("data:")) continue
                    val parts = JSONObject(line.removePrefix("data:").trim())
                        .optJSONArray("candidates")?.optJSONObject(0)
                        ?.optJSONObject("content")?.optJSONArray("parts") ?: continue
                    for (i in 0 until parts.length()) {
                        val text = parts.getJSONObject(i).optString("text")
                        if (text.isNotEmpty()) emit(text)
                    }
                }
            }
        } finally {
            conn.disconnect()
        }
    }

    /** Checks [apiKey] and returns the model to use: the default one when the key offers it. */
    fun findModel(apiKey: String): String {
        val conn = open("v1beta/models", apiKey)
        try {
            check(conn)
            val models = JSONObject(conn.inputStream.bufferedReader().readText()).optJSONArray("models") ?: JSONArray()
            val names = (0 until models.length()).map { models.getJSONObject(it) }
                .filter { m ->
                    val methods = m.optJSONArray("supportedGenerationMethods")
                    methods == null || (0 until methods.length()).any { methods.getString(it) == "generateContent" }
                }
                .map { it.getString("name") }
            return names.firstOrNull { it == DEFAULT_MODEL } ?: names.firstOrNull() ?: throw ApiException(404, "no model")
        } finally {
            conn.disconnect()
        }
    }

    private fun open(path: String, apiKey: String): HttpURLConnection =
        (URL(baseUrl.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection).apply {
            connectTimeout = 10_000
            readTimeout = 60_000
            setRequestProperty("x-goog-api-key", apiKey)
        }

    private fun check(conn: HttpURLConnection) {
        val code = conn.responseCode
        if (code !in 200..299) {
            val text = conn.errorStream?.bufferedReader()?.readText().orEmpty()
            val message = runCatching { JSONObject(text).getJSONObject("error").getString("message") }.getOrDefault(text)
            throw ApiException(code, message)
        }
    }
}
