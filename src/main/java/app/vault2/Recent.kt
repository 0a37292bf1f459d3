/*
 * Wraps one EventCard as a recent item with data-class equality.
 */
package app.vault2

import app.photo.EventCard

data class Recent(
    val event: EventCard,
) : RecentItemContract
