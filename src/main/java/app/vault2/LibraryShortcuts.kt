package app.vault2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.telvoto.app.MemoryApp

/**
 * The library's shortcut cards (VaultScreenContent, the row FamilyListContent puts under its
 * header): My Vault, and My Family with the number of family members, which opens the family screen.
 */
@Composable
fun LibraryShortcuts(onOpenVault: () -> Unit, onOpenFamily: () -> Unit) {
    val context = LocalContext.current
    val people by remember { (context.applicationContext as MemoryApp).container.database.personDao().observeAll() }
        .collectAsState(initial = emptyList())
    Box(Modifier.fillMaxWidth().background(app.theme.ThemeColors.background).statusBarsPadding().padding(horizontal = 16.dp, vertical = 8.dp)) {
        VaultScreenContent(onOpenVault, people.count { !it.hidden && it.category == "가족" }, onOpenFamily)()
    }
}
