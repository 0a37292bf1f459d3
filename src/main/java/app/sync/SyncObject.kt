package app.sync

/** A plain object of the given kind, used as a monitor (NamedLock holds one to guard its map). */
class SyncObject(@JvmField val kind: Int)
