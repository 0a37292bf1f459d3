package lazylayout

/** Helpers.withInt under the name the burst strip calls. */
object Texts {
    @JvmStatic fun concat(text: String, value: Int): String = app.query.Helpers.withInt(text, value)
}
