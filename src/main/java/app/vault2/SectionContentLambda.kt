/*
 * Draws one of three pieces chosen by caseIndex: a Collections tile (0), a Settings tile (1), or
 * person chips (any other value). Each branch casts peopleState.value to the type it expects, a
 * List for 0 and the chips and LibraryStats for 1, so the index must match the state passed in.
 * Clicks reach the single callback, with Unit from the tiles and the tapped PhotoPerson from a
 * chip. The secondary constructor fixes the index at 2, the chip branch.
 */
package app.vault2

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Collections
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.photo.LibraryStats
import app.photo.PhotoPerson
import app.text.localized
import app.theme.ThemeColors
import app.widget.PersonChip

internal class SectionContentLambda(
    private val callback: (Any?) -> Unit,
    private val peopleState: State<Any?>,
    private val caseIndex: Int
) {

    constructor(
        peopleState: State<Any?>,
        callback: (Any?) -> Unit
    ) : this(callback, peopleState, 2)

    /** [scope] is the lazy item scope for cases 0 and 1 and the FlowRow scope otherwise. */
    @Composable
    operator fun invoke(scope: Any) {
        when (caseIndex) {
            0 -> {
                val s = localized("\ubaa8\uc544 \ubcf4\uae30", "Collections")
                // The album count is the list's size; a four-element list shows Albums 4 in the
                // English text.
                val s1 = localized(
                    "\uc568\ubc94 ${(peopleState.value as List<*>).size}\uac1c \u00b7 \uc7a5\uc18c \u00b7 \uc0ac\ubb3c\u00b7\uc7a5\uba74 \u00b7 \ucd2c\uc601 \uae30\uae30",
                    "Albums ${(peopleState.value as List<*>).size} \u00b7 Places \u00b7 Things & scenes \u00b7 Cameras"
                )

                // Remembered per callback, so recomposition reuses one click lambda until the
                // callback changes.
                val obj = remember(callback) { { callback(Unit) } }

                FirstSectionTile(
                    icon = Icons.Outlined.Collections,
                    tint = ThemeColors.collectionsTint,
                    title = s,
                    subtitle = s1,
                    onClick = obj
                )
            }

            1 -> {
                val s = localized("\uc124\uc815\u00b7\uc815\ubcf4", "Settings & info")
                // %,d formats with the default locale's grouping, so 12345 can appear as 12,345.
                val s1 = localized(
                    "\ubd84\uc11d %,d\uc7a5 \u00b7 \uc6d0\ubcf8 \ubcf4\ud638 \u00b7 \ub77c\uc774\uc120\uc2a4",
                    "%,d analyzed \u00b7 Original protection \u00b7 Licenses"
                ).format((peopleState.value as LibraryStats).indexedCount)

                val obj = remember(callback) { { callback(Unit) } }

                FirstSectionTile(
                    icon = Icons.Outlined.Tune,
                    tint = ThemeColors.settingsTint,
                    title = s,
                    subtitle = s1,
                    onClick = obj
                )
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val people = (peopleState.value as List<PhotoPerson>).distinctBy { it.id }
                for (person in people) {
                    // Unnamed people get a label built from their id.
                    val name = person.name
                        ?: localized("\uc778\ubb3c ${person.id}", "Person ${person.id}")

                    val obj = remember(callback, person) { { callback(person) } }

                    PersonChip(
                        text = name,
                        color = ThemeColors.chipColor,
                        modifier = Modifier.clickable(onClick = obj),
                        selected = true
                    )
                }
            }
        }
    }
}
