package stubs.models

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.RandomAccessFile
import java.net.InetSocketAddress

/**
 * Stand-in for the model download server: a small HTTP server on 127.0.0.1 that serves the files
 * of one folder under /models/<name>, with "Range: bytes=N-" resumes (206, or 416 past the end).
 * EmbeddingModel.baseUrl (setting "telvoto.modelBaseUrl") points the app at it; port 8765 is its
 * default. Fill the folder with StandInModels.writeAll.
 */
class LocalModelServer(private val dir: File, port: Int = 8765) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/models/"

    init {
        server.createContext("/models/") { exchange ->
            exchange.use {
                val file = File(dir, exchange.requestURI.path.removePrefix("/models/"))
                if (exchange.requestMethod != "GET" || !file.isFile || file.parentFile != dir) {
                    exchange.sendResponseHeaders(404, -1)
                    return@use
                }
                val length = file.length()
                val start = exchange.requestHeaders.getFirst("Range")
                    ?.removePrefix("bytes=")?.substringBefore('-')?.toLongOrNull() ?: 0L
                if (start >= length && start > 0L) {
                    exchange.responseHeaders.add("Content-Range", "bytes */$length")
                    exchange.sendResponseHeaders(416, -1)
                    return@use
                }
                if (start > 0L) {
                    exchange.responseHeaders.add("Content-Range", "bytes $start-${length - 1}/$length")
                }
                exchange.sendResponseHeaders(if (start > 0L) 206 else 200, length - start)
                RandomAccessFile(file, "r").use { input ->
                    input.seek(start)
                    val buffer = ByteArray(1 shl 16)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        exchange.responseBody.write(buffer, 0, read)
                    }
                }
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    companion object {
        /** Serves [args][0] (default: ./models-served) on port [args][1] (default 8765) until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val dir = File(args.getOrElse(0) { "models-served" })
            if (!dir.isDirectory) StandInModels.writeAll(dir)
            val server = LocalModelServer(dir, args.getOrNull(1)?.toInt() ?: 8765)
            println("serving ${dir.absolutePath} at ${server.baseUrl}")
        }
    }
}
