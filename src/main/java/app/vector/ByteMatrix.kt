package app.vector

/** Row-major signed-byte vectors: row i is bytes[i * width until (i + 1) * width]. */
class ByteMatrix {
    var bytes: Any? = null
    var width: Int = 0
}
