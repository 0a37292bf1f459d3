// emoji2's span and navigation's context under the names MaintenanceHelper uses.
package O1

typealias z_2 = androidx.emoji2.text.EmojiSpan
typealias m_2 = androidx.navigation.internal.NavContext
