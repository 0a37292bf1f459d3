/*
 * Runs the add-to-vault flow as a suspend lambda. It posts a progress message to IslandQueue, runs
 * FilterUrisAction on the IO dispatcher to get the list of URIs that went in, then posts a
 * completion message whose level depends on how many were left out. Only a non-empty result is
 * written to addResult. The secondary constructor takes an untyped state and an ignored
 * continuation, and casts the state to the list type.
 */
package app.vault2

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.island.IslandMessage
import app.island.IslandQueue
import app.island.MessageLevel
import app.vault.Labels
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Adds the picked files to the vault and reports how many went in and how many couldn't.
class VaultAddCoroutine(
    private val target: List<Uri>,
    private val vault: VaultViewModel,
    private val addResult: MutableState<List<Uri>?>
) : suspend (CoroutineScope) -> Unit {
  /** The form ActionCallbacks kind 3 builds, with the compiled continuation slot (null). */
  @Suppress("UNCHECKED_CAST")
  constructor(target: List<Uri>, vault: VaultViewModel, addResult: MutableState<*>, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
      this(target, vault, addResult as MutableState<List<Uri>?>)

  override suspend fun invoke(scope: CoroutineScope) {
    IslandQueue.enqueue(
        IslandMessage(
            title = Labels.localized("금고에 넣는 중", "Adding to My Vault"),
            body = Labels.localized("파일 ${target.size}개를 암호화하고 확인해요", "Encrypting and checking ${formatFileCount(target.size)}"),
            level = MessageLevel.Progress,
        )
    )
    // The cast lets the FilterUrisAction instance serve as the withContext block, and its returned
    // list is taken as the files that went in.
    @Suppress("UNCHECKED_CAST")
    val newItems = withContext(Dispatchers.IO, FilterUrisAction(target, vault, null) as suspend CoroutineScope.() -> List<Uri>)
    // For example, 5 picked and 3 returned gives skipped = 2, which adds the extra clause and
    // switches the level to Warning; 0 or a negative value counts as none.
    val skipped = target.size - newItems.size

    IslandQueue.enqueue(
        IslandMessage(
            title = Labels.localized("금고에 넣었어요", "Added to My Vault"),
            body = Labels.localized("파일 ${newItems.size}개 · 암호화 확인 완료", "${formatFileCount(newItems.size)} · Encryption verified") +
                if (skipped > 0) {
                    Labels.localized(
                        " · ${skipped}개는 넣지 못했어요(50MB 넘음 등)",
                        " · $skipped couldn't be added (over 50MB, etc.)",
                    )
                } else "",
            level = if (skipped > 0) MessageLevel.Warning else MessageLevel.Done,
        )
    )

    // With an empty list, addResult keeps its previous value, which may still be null.
    if (newItems.isNotEmpty()) {
        addResult.value = newItems
    }
}
}
