package app.data

/** listOf(text), as a semantics content description takes it (PhotoSqlAction's default kind). */
object TextCodec {
    fun encode(text: String): List<String> = listOf(text)
}
