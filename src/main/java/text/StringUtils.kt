package text

// kotlin.text's isNotBlank under the name the callers use.
object StringUtils {
    @JvmStatic
    fun hasText(value: String): Boolean = value.isNotBlank()
}
