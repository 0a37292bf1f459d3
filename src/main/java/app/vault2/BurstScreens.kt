package app.vault2

// Members of the BurstScreensKt facade that the people screens need; the rest of the facade's
// names belong to other screens.

/** The Save content of the birthday picker's button (PageContentLambda). */
@JvmField
val actionButtonContent = PeopleSingletons.buttonContent

/** A paragraph of body text (StringActionContent kind 0). */
@androidx.compose.runtime.Composable
fun BodyText(text: String) =
    androidx.compose.material3.Text(text, color = app.theme.ThemeColors.textSecondary, fontSize = androidx.compose.ui.unit.TextUnit(14f, androidx.compose.ui.unit.TextUnitType.Sp))
