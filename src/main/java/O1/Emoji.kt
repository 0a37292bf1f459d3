// emoji2's span and navigation's context under the names MaintenanceHelper uses.
package O1

import androidx.emoji2.text.EmojiSpan
import androidx.navigation.internal.NavContext

typealias z_2 = EmojiSpan
typealias m_2 = NavContext
