package app.vault2

import app.assistant.PhotoResult
import app.island.NotificationEntry
import app.photo.EventCard
import app.photo.GroupSummary
import app.photo.NamedCount

// The lazy-list keys (ItemMapper, IndexedLambda) under the name `id` the key lambdas read.

val EventCard.id: String get() = key
val GroupSummary.id: String get() = groupKey
val NamedCount.id: String get() = name
val ReviewGroup.id: String get() = key
val PhotoResult.id: Long get() = mediaId

/** The log merges entries by title, so the title is an entry's key. */
val NotificationEntry.id: String get() = title

/** A vault item, under the name the list keys use. */
typealias VaultItem = app.vault.VaultItem

/** A recent item of the home list. */
interface RecentItemContract

/** A filter of the browse list. */
interface BrowseFilter
