package Z3

// kotlin.text helpers under the names the callers use.
object l_2 {
    @JvmStatic
    fun r0(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun N(text: CharSequence, char: Char): Boolean = text.contains(char)

    @JvmStatic
    fun W(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun l0(text: String, delimiter: Char, missingDelimiterValue: String): String =
        text.substringBefore(delimiter, missingDelimiterValue)

    /** split with ignoreCase and limit at their defaults; the last argument is the compiled default mask. */
    @JvmStatic
    fun h0(text: CharSequence, delimiters: CharArray, @Suppress("UNUSED_PARAMETER") defaults: Int): List<String> =
        text.split(*delimiters)
}
