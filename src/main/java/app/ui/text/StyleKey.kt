package app.ui.text

/** A value whose hash the shared helpers fold into a running hash (app.query.Helpers.combineHash). */
typealias StyleKey = Any
