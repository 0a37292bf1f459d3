package Q

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.vault2.ReviewGroup

/** Button content lambdas; kind 4 is a location review card's confirm button: the place it asks about. */
class l_2(private val value: Any?, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val group = value as ReviewGroup
        val body: @Composable () -> Unit = { Text(group.label.orEmpty(), fontWeight = FontWeight.SemiBold) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
