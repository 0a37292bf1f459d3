package app.keys

import app.assistant.PhotoResult

/** Lazy-list keys of list rows; kind 19: a Lab per-photo result by its uri. */
class RowKeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as PhotoResult).uri
}
