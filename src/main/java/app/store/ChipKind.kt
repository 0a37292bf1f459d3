package app.store

/** The kind ObjectStore declares itself to be; it asks nothing of it. */
interface ChipKind
