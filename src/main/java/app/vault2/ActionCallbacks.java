/*
 * Bundles one of five UI actions into a no-argument callback: a constructor fixes the kind, the
 * view model, two MutableState holders and an argument, and invoke() later writes those states and
 * launches a matching coroutine task in the stored scope. Kinds 0 to 2 drive AssistantViewModel
 * work (a state-based task, an AssistantEntry, a PhotoEntity), kind 3 hands a URI list to
 * VaultAddCoroutine, and kind 4 starts VaultLoadCoroutine. invoke() never waits for the job and
 * returns Unit as soon as the launch call returns.
 */
package app.vault2;

import androidx.lifecycle.ViewModel;
import app.assistant.AssistantEntry;
import app.assistant.AssistantViewModel;
import app.photo.PhotoEntity;
import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ActionCallbacks implements Function0<Object> {
    // Selects which action invoke() runs.
    public final int kind;
    /**
     * Kinds 0 and 4 hold a MutableState here. Kind 1 holds an AssistantEntry, kind 2 a
     * PhotoEntity and kind 3 a List of URIs.
     */
    public final Object argument;
    /**
     * Written before every launch: set TRUE and handed to the task for kinds 0 to 2, set to null
     * for kind 3, set FALSE for kind 4.
     */
    public final MutableState primaryState;
    /**
     * Scope that every launch goes into, with an empty extra context so the scope's own dispatcher
     * and job apply.
     */
    public final CoroutineScope scope;
    /**
     * Holds an AssistantViewModel for kinds 0 to 2 and a VaultViewModel for kinds 3 and 4, and
     * invoke() casts it back by kind.
     */
    public final ViewModel viewModel;
    /**
     * Passed to every task; kind 4 also sets it TRUE before launching.
     */
    public final MutableState secondaryState;

    public ActionCallbacks(CoroutineScope coroutineScope, MutableState primaryState, MutableState secondaryState, List uris, VaultViewModel vaultViewModel) {
        this.kind = 3;
        this.argument = uris;
        this.primaryState = primaryState;
        this.scope = coroutineScope;
        this.viewModel = vaultViewModel;
        this.secondaryState = secondaryState;
    }

    public ActionCallbacks(CoroutineScope coroutineScope, MutableState primaryState, AssistantViewModel assistantViewModel, MutableState secondaryState, MutableState argument) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.primaryState = primaryState;
        this.viewModel = assistantViewModel;
        this.secondaryState = secondaryState;
        this.argument = argument;
    }

    /**
     * Used for kinds 1 and 2 with an untyped argument. The kind given must match the argument's
     * type, because invoke() casts by kind and a mismatch throws ClassCastException; kinds 3 and 4
     * cast the view model to VaultViewModel, which this constructor does not take.
     */
    public ActionCallbacks(CoroutineScope coroutineScope, MutableState primaryState, AssistantViewModel assistantViewModel, Object argument, MutableState secondaryState, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.primaryState = primaryState;
        this.viewModel = assistantViewModel;
        this.argument = argument;
        this.secondaryState = secondaryState;
    }

    public ActionCallbacks(MutableState primaryState, CoroutineScope coroutineScope, MutableState secondaryState, VaultViewModel vaultViewModel, MutableState argument) {
        this.kind = 4;
        this.primaryState = primaryState;
        this.scope = coroutineScope;
        this.secondaryState = secondaryState;
        this.viewModel = vaultViewModel;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    AssistantViewModel viewModel = (AssistantViewModel) this.viewModel;
                    MutableState argument = (MutableState) this.argument;
                    Boolean value = Boolean.TRUE;
                    MutableState primaryState = this.primaryState;
                    // The flag is written before launch is even called, so observers see it
                    // whether or not the task has started.
                    primaryState.setValue(value);
                    AssistantTaskCoroutine task = new AssistantTaskCoroutine(viewModel, this.secondaryState, argument, primaryState, null);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                    break;
                }
            case 1:
                {
                    AssistantViewModel viewModel = (AssistantViewModel) this.viewModel;
                    AssistantEntry entry = (AssistantEntry) this.argument;
                    Boolean value = Boolean.TRUE;
                    MutableState primaryState = this.primaryState;
                    primaryState.setValue(value);
                    AssistantEntryCoroutine task = new AssistantEntryCoroutine(viewModel, entry, this.secondaryState, primaryState, null);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                    break;
                }
            case 2:
                {
                    AssistantViewModel viewModel = (AssistantViewModel) this.viewModel;
                    PhotoEntity photo = (PhotoEntity) this.argument;
                    Boolean value = Boolean.TRUE;
                    MutableState primaryState = this.primaryState;
                    primaryState.setValue(value);
                    PhotoEntityCoroutine task = new PhotoEntityCoroutine(viewModel, photo, this.secondaryState, primaryState, null);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                    break;
                }
            case 3:
                {
                    List uris = (List) this.argument;
                    VaultViewModel viewModel = (VaultViewModel) this.viewModel;
                    // Clears the stored value before the add task starts; this is the only branch
                    // whose task does not receive primaryState.
                    this.primaryState.setValue(null);
                    VaultAddCoroutine task = new VaultAddCoroutine(uris, viewModel, this.secondaryState, null);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                    break;
                }
            // Handles kind 4 and any kind not listed above.
            default:
                {
                    VaultViewModel viewModel = (VaultViewModel) this.viewModel;
                    MutableState argument = (MutableState) this.argument;
                    Boolean value = Boolean.FALSE;
                    // primaryState is set FALSE and secondaryState TRUE before the launch, and
                    // VaultLoadCoroutine receives secondaryState along with the MutableState
                    // argument.
                    this.primaryState.setValue(value);
                    Boolean loading = Boolean.TRUE;
                    MutableState secondaryState = this.secondaryState;
                    secondaryState.setValue(loading);
                    VaultLoadCoroutine task = new VaultLoadCoroutine(viewModel, argument, secondaryState, null);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                    break;
                }
        }
        // Returned for every kind, whatever the launched job later does.
        return Unit.INSTANCE;
    }
}
