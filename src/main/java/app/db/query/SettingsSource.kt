package app.db.query

/** The owner OwnerElement passes to its node; nothing is called on it. */
interface SettingsSource
