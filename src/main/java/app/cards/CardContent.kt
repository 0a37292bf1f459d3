/*
 * Draws a list card's body through the Composer's draw helper: a column padded 16 dp with data's
 * title above its text, in the theme's primary and secondary text colours. Nothing else about the
 * card is read.
 */
package app.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.CardData
import app.theme.ThemeColors
import app.vault2.draw

/** The inside of a list card: [data]'s title and text. */
class CardContent(
    private val viewModel: Any?,
    private val data: CardData,
    private val state: State<Any?>,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The first argument must be a Composer, or the cast throws.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as Composer).draw {
            Column(Modifier.padding(16.dp)) {
                Text(data.title, color = ThemeColors.textPrimary)
                Text(data.text, color = ThemeColors.textSecondary)
            }
        }
        // The (Any?, Any?) -> Any? shape needs a value, so Unit is returned after drawing.
        return Unit
    }
}
