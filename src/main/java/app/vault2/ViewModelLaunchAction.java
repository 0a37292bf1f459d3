/*
 * Binds a LabViewModel to one of two start actions and triggers that action on invoke, returning
 * Unit in both cases.
 */
package app.vault2;

import androidx.lifecycle.ViewModelKt;
import app.assistant.DownloadModelsCoroutineKt;
import app.assistant.LabViewModel;
import app.assistant.ScanCoroutine;
import kotlin.jvm.functions.Function0;

/**
 * Id 0 starts ScanCoroutine (the Lab model download) in the view model's scope on the IO
 * dispatcher. Any other id starts the Lab benchmark (startLab).
 */
public final class ViewModelLaunchAction implements Function0<Object> {
    public final int $r8$classId;
    public final LabViewModel f$0;

    public ViewModelLaunchAction(LabViewModel labViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = labViewModel;
    }

    @Override
    public final Object invoke() {
        int $r8$classId = this.$r8$classId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LabViewModel labViewModel = this.f$0;
        switch ($r8$classId) {
            case 0: {
                // Launching in viewModelScope ties the coroutine to the view model's lifetime, so
                // it is cancelled when the view model is cleared. The DEFAULT start schedules it
                // at once, and invoke returns without waiting for it.
                kotlinx.coroutines.CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(labViewModel);
                kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanCoroutine(labViewModel, null));
                return unit;
            }
            default: {
                // startLab is called directly on the caller's thread, and whether it starts
                // background work is decided inside it.
                DownloadModelsCoroutineKt.startLab(labViewModel);
                return unit;
            }
        }
    }
}
