package app.ui.render

import androidx.compose.ui.graphics.Color
import app.theme.AppShapes
import app.theme.ThemeColors

// Colours and the button shape of the event story pages.

/** Place line on the story cover. */
val PlaceLabelColor = Color(0xFFD6DCFF)

/** Text on the story's white button. */
val ButtonContentColor = ThemeColors.textPrimary

val ButtonShape = AppShapes.button
