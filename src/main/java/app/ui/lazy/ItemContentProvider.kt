package app.ui.lazy

/** One lazy item's content and key function at an index (TaskDispatcher mode 1). */
class ItemContentProvider(val content: Function2<*, *, *>, val key: Function1<*, *>, val index: Int)
