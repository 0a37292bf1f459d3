package app.scan

/** The outcome of a scan: whether the item checked out. */
class ScanResult(@JvmField val ok: Boolean)
