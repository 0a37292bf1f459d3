package app.cache

/** Room's EntityUpsertAdapter under the name the DAO bodies use. */
typealias Cache<T> = app.adapters.EntityAdapter<T>
