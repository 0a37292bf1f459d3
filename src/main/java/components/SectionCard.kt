package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vault2.itemSurface

/** A card around a section's content, a composable lambda in its compiled form. */
@Composable
fun SectionCard(content: Function2<Composer, Int, Any?>) {
    Column(modifier = Modifier.padding(bottom = 12.dp).itemSurface().padding(16.dp)) {
        content(currentComposer, 0)
    }
}
