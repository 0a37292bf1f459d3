package work

/** The app kinds of app.db.query.DatabaseQuery under the name the consent code uses (28: facts by predicate). */
typealias LabelQuery = app.db.query.DatabaseQuery
