package app.people

/** A person in an event's "who was there" row: the person list item with its counts. */
typealias Person = app.photo.PersonSummary
