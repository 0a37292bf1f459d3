package app.data

/** What a list card shows: a title and a line of text. */
class CardData(@JvmField val title: String, @JvmField val text: String)
