package app.event

/** Kind of a grouped event; the name is stored as the event's kind. */
enum class EventKind { Trip, Birthday, Gathering, Outing }
