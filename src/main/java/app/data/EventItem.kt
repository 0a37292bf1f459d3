package app.data

/** An event as the recent-events list draws it. */
typealias EventItem = app.photo.EventCard
