/*
 * Builds the app's main Compose shell around one nav controller and one AssistantViewModel.
 * HomeScreen reads the current route from the back stack and uses it to decide four things:
 * whether the bottom bar shows, which tab is selected, whether the window is marked secure, and
 * whether the startup prompts run. observeHomeState collects the view model's flows and hands them
 * to syncHomeState once. ModelDownloadSection shows a confirm dialog when checkModelDownload sets
 * its flag, and NotificationPermission asks for POST_NOTIFICATIONS on Android 13 and later.
 * buildNavItems supplies the bottom tabs, whose routes are the only values the selected tab can
 * take.
 */
@file:JvmName("HomeNavKt")

package app.assistant

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.WindowManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import coil3.compose.AsyncImage
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.automirrored.outlined.Chat
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Hub
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.gallery.HomeContent
import app.i18n.localized
import app.ui.overlay.AppOverlay
import app.ui.prompts.PermissionGate
import app.ui.prompts.StartupPrompt
import app.ui.theme.BackgroundColor
import app.ui.theme.DialogShape
import app.ui.theme.SurfaceColor

/**
 * Three route patterns; the braced segments are navigation argument placeholders, not literal
 * text.
 */
val deepLinkRoutes = setOf("galaxy", "story/{key}", "photo/{id}")

@Composable
fun HomeScreen(showNav: Boolean) {
    val navController = rememberNavController()
    val viewModel: AssistantViewModel = viewModel()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route
    // The bar stays hidden while no destination exists yet (null route), on "onboarding", and on
    // any route with the "vault" prefix. For example, "vault/item" hides it and "photos" shows it.
    val showBottomBar = currentRoute != null && currentRoute != "onboarding" && !currentRoute.startsWith("vault")
    // Remembered so the selected tab survives recomposition; it starts at "home" before any tab
    // route has been seen.
    val tab = remember { mutableStateOf("home") }

    // Only routes that belong to a bottom tab change the selected tab
    val navItems = buildNavItems()
    // A route such as "photo/{id}" matches no item, so the previously highlighted tab stays
    // selected. A match can only happen when currentRoute equals a non-null item route, which is
    // what the non-null assertion below relies on.
    if (navItems.any { it.route == currentRoute }) {
        tab.value = currentRoute!!
    }

    val view = LocalView.current
    // Keyed on the route, so focus is cleared again after every navigation.
    LaunchedEffect(currentRoute) {
        // Drop focus left over from the previous screen
        view.clearFocus()
    }

    // Runs on each recomposition of HomeScreen, but the effect inside it is keyed on Unit and
    // starts only once.
    observeHomeState(viewModel)

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            bottomBar = { HomeBottomBar(showBottomBar, currentRoute, navController, tab) },
            containerColor = BackgroundColor,
        ) { paddingValues ->
            HomeContent(paddingValues, navController, viewModel, showNav)
        }

        val isVault = currentRoute != null && currentRoute.startsWith("vault")
        val vaultView = LocalView.current
        // Keyed on isVault, so the flag changes only when entering or leaving vault routes, not on
        // moves between two vault routes.
        DisposableEffect(isVault) {
            // Keep vault contents out of screenshots and the recent-apps preview
            val window = (vaultView.context as? Activity)?.window
            if (isVault) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            onDispose { }
        }

        // The prompts wait until a destination exists and onboarding is not on screen.
        if (currentRoute != null && currentRoute != "onboarding") {
            ModelDownloadSection()
            NotificationPermission()
            PermissionGate()
            StartupPrompt(onDismiss = { viewModel.markStartupPromptShown() })
        }

        // Placed last in the Box, so it draws above the scaffold and the prompts.
        AppOverlay()
    }
}

@Composable
fun observeHomeState(viewModel: AssistantViewModel) {
    val context = LocalContext.current
    // Each rememberUpdatedState holder is refreshed with the latest collected value on
    // recomposition, so the long-running effect below can read current data without being
    // restarted.
    val photosByTag = rememberUpdatedState(viewModel.photosByTag.collectAsStateWithLifecycle().value)
    val libraryStats = rememberUpdatedState(viewModel.libraryStats.collectAsStateWithLifecycle().value)
    val modelReady = rememberUpdatedState(viewModel.indexRunning.collectAsStateWithLifecycle().value)
    val galaxyStats = rememberUpdatedState(viewModel.galaxyStats.collectAsStateWithLifecycle().value)
    val storyStats = rememberUpdatedState(viewModel.storyStats.collectAsStateWithLifecycle().value)
    val chatHistory = rememberUpdatedState(viewModel.chatHistory.collectAsStateWithLifecycle().value)
    val vaultStats = rememberUpdatedState(viewModel.vaultStats.collectAsStateWithLifecycle().value)

    // Passes the State holders rather than their current values, so syncHomeState is handed
    // objects whose contents keep changing after this single launch.
    LaunchedEffect(Unit) {
        syncHomeState(photosByTag, libraryStats, modelReady, galaxyStats, storyStats, chatHistory, vaultStats, context)
    }
}

@Composable
fun ModelDownloadSection() {
    val context = LocalContext.current
    // Opened once per composition through remember, rather than on every recomposition.
    val preferences = remember { context.getSharedPreferences("model_download", Context.MODE_PRIVATE) }
    // Stays 0 until checkModelDownload writes a size into it.
    val downloadSize = remember { mutableLongStateOf(0L) }
    val showDialog = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        checkModelDownload(preferences, context, downloadSize, showDialog)
    }

    // Nothing is composed until checkModelDownload or a button sets the flag true. Dismissing the
    // dialog sets it false and removes the dialog on the next recomposition.
    if (!showDialog.value) return

    AlertDialog(
        onDismissRequest = { showDialog.value = false },
        confirmButton = { ModelDownloadConfirmButton(context, showDialog, downloadSize) },
        dismissButton = { ModelDownloadDismissButton(preferences, showDialog) },
        title = { Text("Model download") },
        text = { ModelDownloadMessage(downloadSize) },
        shape = DialogShape,
        containerColor = SurfaceColor,
    )
}

@Composable
fun NotificationPermission() {
    // The runtime notification permission only exists from Android 13 on
    if (Build.VERSION.SDK_INT < 33) return

    val context = LocalContext.current
    // The grant result, true or false, goes to onNotificationPermissionResult along with the
    // context.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onNotificationPermissionResult(context, granted)
    }

    // Runs once when this composable enters composition, and requests the permission only if it is
    // not already granted, so users who granted it earlier see no system prompt.
    LaunchedEffect(Unit) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}

/**
 * A new list is built on every call, with one routed item per tab. localized receives two labels
 * per item, and its result becomes the item's title.
 */
fun buildNavItems(): List<NavItem> = listOf(
    NavItem("home", localized("\ud648", "Home"), Icons.Outlined.Home, Icons.Filled.Home),
    NavItem("photos", localized("\uc0ac\uc9c4", "Photos"), Icons.Outlined.Image, Icons.Filled.Image),
    NavItem("galaxy", localized("\uae30\uc5b5\uc6b0\uc8fc", "Galaxy"), Icons.Outlined.Hub, Icons.Filled.Hub),
    NavItem("search", localized("\ub300\ud654", "Chat"), Icons.AutoMirrored.Outlined.Chat, Icons.AutoMirrored.Filled.Chat),
    NavItem("library", localized("\ubcf4\uad00\ud568", "Library"), Icons.Outlined.Inventory2, Icons.Filled.Inventory2),
)

/** The chat tab: ActionInvoker's panel form (app.panel.AssistantPanel). */
@Composable
fun AssistantScreen(viewModel: AssistantViewModel) {
    ActionInvoker(viewModel).invoke(currentComposer, 0)
}
