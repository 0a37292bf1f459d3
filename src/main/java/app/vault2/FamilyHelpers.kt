/*
 * Builds the family screen and its photo enrolment flow. People come from two sources: the view
 * model and the database's full person list. They are filtered to the "가족" category and handed,
 * together with the dialog and enrolment state, to FamilyListContent, which builds the LazyColumn
 * rows. A camera shot (written to one fixed cache file shared through a FileProvider) or a gallery
 * pick both go through startCapture. startCapture resets the enrolment state and then runs
 * loadPhotoAnalysis in the screen's coroutine scope. FaceAvatar reads face crops (named by face id) from app
 * storage, and translateRelation renders stored relation labels using the relations pairs.
 */
package app.vault2

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.core.content.FileProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.Person
import app.i18n.localized
import app.main.MainViewModel
import app.theme.vaultBackground
import app.theme.vaultSurfaceHigh
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Each pair is a stored relation label and its English text; translateRelation uses the first pair
 * whose first element equals the label.
 */
val relations = listOf(
    "엄마" to "Mom", "아빠" to "Dad", "배우자" to "Spouse",
    "아들" to "Son", "딸" to "Daughter", "형제자매" to "Sibling", "할머니" to "Grandma",
    "할아버지" to "Grandpa", "기타 가족" to "Other family"
)

/** Shows a person's saved face photo (the crop of [faceId], their cover face), if there is one, in a round frame of the given size. */
@Composable
fun FaceAvatar(faceId: Long?, size: Int) {
    val context = LocalContext.current
    // Keyed on faceId, so the file is read and decoded only when the id changes; a null id, a
    // missing faces/<id>.jpg or an undecodable file all yield null.
    val bitmap = remember(faceId) {
        if (faceId == null) null
        else context.filesDir.resolve("faces/$faceId.jpg")
            .takeIf { it.exists() }
            ?.let { BitmapFactory.decodeFile(it.path) }
            ?.asImageBitmap()
    }
    // The tinted circle is always drawn, so a person without a photo still gets an empty
    // placeholder of the same size.
    Box(
        modifier = Modifier.size(size.dp).clip(CircleShape).background(vaultSurfaceHigh.copy(alpha = 0.18f)),
        contentAlignment = Alignment.Center
    ) {
        if (bitmap != null) {
            Image(bitmap = bitmap, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}

@Composable
fun FamilyScreen(
    vm: MainViewModel,
    onBack: () -> Unit,
    openPerson: (Long) -> Unit,
    openAnalysis: () -> Unit,
    askChat: (String) -> Unit,
    familyVm: FamilyViewModel = viewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val people by vm.people.collectAsState()
    val state = vm.state.collectAsState()
    // Remembered without keys so the flow is fetched once and collectAsState does not resubscribe
    // on every recomposition.
    val allPeople = remember {
        (context.applicationContext as MemoryApp).container.database.personDao().observeAll()
    }
    // Starts as an empty list, so family is empty until the database's first emission.
    val everyone by allPeople.collectAsState(initial = emptyList())
    // Everyone in the "가족" group, preferring the view model's entry for the same id
    val family = remember(people, everyone) {
        val byId = people.associateBy { it.id }
        everyone.filter { it.category == "가족" }.map { entity ->
            byId[entity.id] ?: Person(entity.id, entity.name, null, 0, 0, entity.relation, entity.category)
        }
    }
    val showInfo = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    val inputText = remember { mutableStateOf("") }
    val selectedId = remember { mutableStateOf<Long?>(null) }
    val showEnroll = remember { mutableStateOf(false) }
    val enrollError = remember { mutableStateOf<String?>(null) }
    // Cleared by startCapture before each new analysis so results from an earlier photo never
    // linger.
    val pending = remember { mutableStateOf<Map<Int, Long>>(emptyMap()) }
    // Every capture reuses one file, so each new photo overwrites the last; getUriForFile throws
    // unless a FileProvider with this authority is configured.
    val captureUri = remember {
        val dir = File(context.cacheDir, "family")
        dir.mkdirs()
        val file = File(dir, "capture.jpg")
        FileProvider.getUriForFile(context, context.packageName + ".files", file)
    }
    // TakePicture reports whether the image was saved; only on true is analysis started, so
    // cancelling the camera leaves the enrolment state untouched.
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved) startCapture(context, captureUri, scope, showEnroll, enrollError, pending, familyVm)
    }
    // The picker returns null when cancelled; startCapture then returns without
    // changing anything.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { picked ->
        startCapture(context, picked, scope, showEnroll, enrollError, pending, familyVm)
    }
    // The content lambda is the FamilyListContent object itself, which receives the LazyListScope
    // and adds the rows.
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(vaultBackground).statusBarsPadding(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = FamilyListContent(
            family, onBack, state, openAnalysis, askChat, openPerson, familyVm, showDialog, selectedId,
            inputText, takePicture, captureUri, pickImage, showEnroll, enrollError, scope, vm, pending, showInfo
        )
    )
}

internal fun startCapture(
    context: Context,
    uri: Uri?,
    scope: CoroutineScope,
    showEnroll: MutableState<Boolean>,
    enrollError: MutableState<String?>,
    pending: MutableState<Map<Int, Long>>,
    familyVm: FamilyViewModel
) {
    // A null uri (cancelled picker) leaves the dialog, error and pending results as they were.
    if (uri == null) return
    // These resets happen before the coroutine starts, so the enrolment view opens at once with no
    // stale error or results.
    showEnroll.value = true; enrollError.value = null; pending.value = emptyMap()
    // The coroutine belongs to the composition's scope and is cancelled when FamilyScreen leaves
    // composition.
    scope.launch { loadPhotoAnalysis(familyVm, context, uri, enrollError, pending, showEnroll) }
}

/**
 * Labels with no matching pair come back unchanged; for example "엄마" is passed to localized with
 * "Mom", while "Cousin" is returned as is.
 */
internal fun translateRelation(relation: String) =
    relations.firstOrNull { it.first == relation }?.let { localized(it.first, it.second) } ?: relation
