/*
 * Shows the embedding model download in one of three modes: ready with a delete button,
 * downloading with a size readout and a progress bar, or idle. In idle mode it first compares free
 * storage with what the model needs and stops with a warning if there is too little. Otherwise it
 * offers the download and, on a metered connection, a second button that allows mobile data. Both
 * download buttons call onDownload, start the view model download and set waitingForWifi, which
 * swaps the main button for a waiting message.
 */
package app.vault2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assistant.AssistantViewModel
import app.assistant.DownloadProgress
import app.assistant.deleteModel
import app.assistant.downloadModel
import app.assistant.fraction
import app.assistant.modelStore
import app.storage.freeBytes
import app.storage.requiredBytes
import app.i18n.localized
import app.embed.EmbeddingModel
import app.ui.theme.AppColors
import app.ui.theme.AppShapes

// Full size of the model file in bytes.
private const val MODEL_BYTES = 2588147712L

/**
 * The branches are exclusive in order: modelReady wins over downloading, and downloading wins over
 * the idle checks.
 */
@Composable
fun ModelDownloadPanel(
    viewModel: AssistantViewModel, downloading: Boolean, onDownload: () -> Unit,
    modelReady: State<Boolean>, progress: MutableState<DownloadProgress?>, waitingForWifi: MutableState<Boolean>, context: Context
) {
    if (modelReady.value) {
        Text(
            localized(
                "모델 준비됨 (약 2.4GB)",
                "Model ready (about 2.4GB)"
            ), fontSize = 12.sp, color = AppColors.Success, fontWeight = FontWeight.Medium
        )
        TextButton(onClick = { viewModel.deleteModel() }) {
            Text(localized("모델 삭제", "Delete model"))
        }
    } else if (downloading) {
        // With no progress reported yet, the readout shows zero bytes and 0%.
        val pct = progress.value?.fraction ?: 0f
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                localized(
                    "모델 받는 중",
                    "Downloading model"
                ), modifier = Modifier.weight(1f), fontSize = 13.sp, color = AppColors.TextPrimary,
                fontWeight = FontWeight.Medium
            )
            // Sizes come from the fixed MODEL_BYTES scaled by the fraction. For example, 0.5 shows
            // half of MODEL_BYTES and 50%, and the percent is truncated by toInt.
            Text(
                "${formatFileSize((MODEL_BYTES * pct).toLong())} / ${
                    formatFileSize(MODEL_BYTES)
                } · ${(100 * pct).toInt()}%", fontSize = 12.sp, color = AppColors.TextSecondary,
                fontWeight = FontWeight.Medium
            )
        }
        // Progress bar: faded track with the filled part on top
        Box(
            modifier = Modifier.fillMaxWidth().height(6.dp)
                .background(AppColors.Accent.copy(alpha = 0.15f), AppShapes.Rounded)
        ) {
            // The text uses the fraction as reported, but the bar width is clamped to between
            // empty and full even if the fraction leaves 0..1.
            Box(
                modifier = Modifier.fillMaxWidth(pct.coerceIn(0f, 1f)).height(6.dp)
                    .background(AppColors.Accent, AppShapes.Rounded)
            )
        }
        Text(
            text = localized(
                "화면을 나가도 계속 받아요. 끊기면 이어서 받아요.",
                "Keeps downloading if you leave this screen. Resumes if interrupted."
            ),
            fontSize = 12.sp, color = AppColors.TextHint
        )
    } else {
        // Not enough free space to hold the model.
        val modelStore = viewModel.modelStore
        // Only a model that is not yet downloaded is checked against free space; both byte counts
        // are read again below to format the message.
        val needMorePending =
            !modelStore.isDownloaded(EmbeddingModel.GEMMA) && modelStore.freeBytes() < modelStore.requiredBytes(EmbeddingModel.GEMMA)
        if (needMorePending) {
            val need = formatFileSize(modelStore.requiredBytes(EmbeddingModel.GEMMA))
            val free = formatFileSize(modelStore.freeBytes())
            val howMuch = localized(
                "저장 공간이 부족해요. 약 ${need}가 필요한데 지금 $free 남아 있어요. 공간을 비운 뒤 다시 눌러 주세요.",
                "Not enough storage. About $need is needed, but only $free is free. Free up some space and tap again."
            )
            Text(
                text = howMuch,
                fontSize = 12.sp, color = AppColors.Warning
            )
            Text(
                text = localized(
                    "그전에는 간단한 문장으로 답해요.",
                    "Until then, answers are short and simple."
                ),
                fontSize = 12.sp, color = AppColors.TextHint
            )
            // Returning here leaves out every download button until a later recomposition finds
            // enough free space.
            return
        }

        // Not downloading yet: offer the download and check whether the
        // current connection is metered (e.g. mobile data).
        val waiting = waitingForWifi.value
        // The metered check is remembered and redone only when progress or the waiting flag
        // change, so a network switch alone does not update the labels.
        val onMobileData = remember(progress.value, waiting) {
            // With no active network the capabilities come back null, so onMobileData is false.
            val cm = context.getSystemService(ConnectivityManager::class.java)!!
            val n = cm.activeNetwork
            val caps = cm.getNetworkCapabilities(n)
            // Metered means internet-capable without NOT_METERED: a cellular link gives true and
            // an unmetered Wi-Fi gives false.
            caps != null &&
                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }
        Text(
            text = localized(
                "모델(약 2.4GB)을 받으면 쓸 수 있어요. 그전에는 간단한 문장으로 답해요.",
                "Available once you download the model (about 2.4GB). Until then, answers are short and simple."
            ),
            fontSize = 12.sp, color = AppColors.TextHint
        )
        // While waiting, the text depends on the connection: on metered data it says it waits for
        // Wi-Fi, otherwise that the download is starting.
        if (waiting) {
            Text(
                text = localized(
                    if (onMobileData) "Wi-Fi 연결을 기다리는 중이에요. Wi-Fi에 연결되면 자동으로 받기 시작해요."
                    else "받기를 시작하고 있어요…",
                    if (onMobileData) "Waiting for Wi-Fi. The download starts automatically once you're connected."
                    else "Starting download…"
                ),
                fontSize = 12.sp, color = AppColors.TextSecondary, fontWeight = FontWeight.Medium
            )
        } else {
            // This button always passes allowMetered = false, and passing onMobileData to
            // ButtonLabel switches its label to the Wi-Fi wording.
            OutlinedButton(onClick = {
                onDownload()
                viewModel.downloadModel(allowMetered = false)
                waitingForWifi.value = true
            }, modifier = Modifier.fillMaxWidth(), shape = AppShapes.Rounded) { ButtonLabel(0, onMobileData) }
        }
        // The mobile data option stays visible while waiting, so someone waiting for Wi-Fi can
        // still start the download now.
        if (onMobileData) {
            TextButton(onClick = {
                onDownload()
                viewModel.downloadModel(allowMetered = true)
                waitingForWifi.value = true
            }) {
                Text(localized("모바일 데이터로 지금 받기", "Download now on mobile data"))
            }
        }
    }
}
