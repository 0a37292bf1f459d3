/*
 * One notification-log row holding its latest detail, kind, repeat count and last time.
 */
package app.island

data class NotificationEntry(val title: String, val detail: String?, val kind: MessageLevel, val count: Int, val lastAt: Long)
