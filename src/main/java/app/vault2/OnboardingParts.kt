package app.vault2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.theme.ThemeShape

/** A library health card with its label, in the compiled call form (label, colour, composer, changed). */
fun HealthCard(label: String, color: Color, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
    val body: @Composable () -> Unit = {
        Text(
            label, Modifier.fillMaxWidth().background(ThemeColors.surface, ThemeShape.card).padding(14.dp),
            color = color, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** The settings section's body; the tree holds none, so the section draws only its frame. */
val sectionBody: (Composer, Int) -> Unit = { _, _ -> }
