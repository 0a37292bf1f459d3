package app.vault2.todo

/** The to-do banners' store, as the banner carousel passes it on to each banner; the tree gives it no members. */
interface TodoDao
