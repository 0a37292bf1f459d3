package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vault2.itemSurface

/** A card around a section's content. */
@Composable
fun SectionCard(content: @Composable () -> Unit) {
    Column(modifier = Modifier.padding(bottom = 12.dp).itemSurface().padding(16.dp)) {
        content()
    }
}
