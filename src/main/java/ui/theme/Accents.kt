/*
 * Top-level aliases for the vault and family accent theme colours.
 */
package ui.theme

import app.theme.ThemeColors

val VaultAccent = ThemeColors.vaultAccent
val FamilyAccent = ThemeColors.familyAccent
