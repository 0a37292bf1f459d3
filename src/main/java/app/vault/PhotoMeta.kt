package app.vault

/**
 * The kinds of photo the vault suggests locking away (IDs, cards, documents, private photos).
 * [code] and [displayName] are the Korean and English labels; a moved photo keeps [path] as its
 * category.
 */
enum class PhotoMeta(@JvmField val code: String, @JvmField val displayName: String) {
    ID_CARD("\uc2e0\ubd84\uc99d", "ID"),
    CARD("\uce74\ub4dc", "Card"),
    DOCUMENT("\uc11c\ub958", "Document"),
    PRIVATE("\ubbfc\uac10\ud55c \uc0ac\uc9c4", "Private photo");

    val path: String get() = code

    companion object {
        @JvmField val COMPANION = this
        @JvmField val ALL: List<PhotoMeta> = entries.toList()
    }
}
