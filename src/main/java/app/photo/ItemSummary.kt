package app.photo

/** An item of a list, by the id its click adapter (app.vault2.LongValueAction) passes on. */
class ItemSummary(@JvmField val id: Long)
