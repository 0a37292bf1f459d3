package app.assistant

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.i18n.localized
import app.photo.LibraryStats
import app.query.TaskDispatcher

// The home screen's missing helpers, named as HomeScreen calls them.

/** The island messages about organizing, analysis, downloads and storage (PhotoAnalysisNotifier). */
suspend fun syncHomeState(
    organizing: State<Boolean>,
    counts: State<LibraryStats>,
    analyzing: State<Boolean>,
    analyzed: State<Int>,
    total: State<Int>,
    storageLow: State<Boolean>,
    download: State<ModelDownload?>,
    context: Context,
) = PhotoAnalysisNotifier(counts, organizing, analyzing, analyzed, total, storageLow, download, context).run()

/** The start's model check (ConnectivityJob): the size still to download, and whether to ask. */
suspend fun checkModelDownload(
    prefs: SharedPreferences,
    context: Context,
    size: MutableLongState,
    showDialog: MutableState<Boolean>,
) = ConnectivityJob(prefs, context, size, showDialog).run()

/** Starts the download over mobile data (TaskDispatcher 7). */
@Composable
fun ModelDownloadConfirmButton(context: Context, showDialog: MutableState<Boolean>, size: LongState) {
    TextButton(onClick = { TaskDispatcher(context, showDialog, size, 7).invoke() }) {
        Text(localized("받기", "Download"))
    }
}

/** Asks again a day later (ConnectivityJob reads laterAt). */
@Composable
fun ModelDownloadDismissButton(prefs: SharedPreferences, showDialog: MutableState<Boolean>) {
    TextButton(onClick = {
        prefs.edit().putLong("laterAt", System.currentTimeMillis()).apply()
        showDialog.value = false
    }) {
        Text(localized("나중에", "Later"))
    }
}

@Composable
fun ModelDownloadMessage(size: LongState) {
    Text(String.format(localized("모바일 데이터로 받아요 · 약 %,dMB", "Using mobile data · about %,d MB"), size.longValue / 1048576))
}
