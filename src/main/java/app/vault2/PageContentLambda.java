/*
 * Composable content block that remembers a SaveDateAction for the current photo and passes it,
 * together with the enabled flag and BurstScreensKt.actionButtonContent, to the next composable
 * call.
 */
package app.vault2;

import app.assistant.AssistantViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class PageContentLambda implements Function2<Object, Object, Object> {
    public final AssistantViewModel viewModel;
    public final long photoId;
    public final boolean enabled;
    public final MutableState firstPart;
    public final MutableState secondPart;
    public final MutableState dialogVisible;

    public PageContentLambda(AssistantViewModel assistantViewModel, long photoId, boolean enabled, MutableState firstPart, MutableState secondPart, MutableState dialogVisible) {
        this.viewModel = assistantViewModel;
        this.photoId = photoId;
        this.enabled = enabled;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        // shouldExecute gets false only when flags & 3 equals 2; for example, flags 2 can lead to
        // skipToGroupEnd, while 0, 1 or 3 always compose the body.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            AssistantViewModel viewModel = this.viewModel;
            boolean changed = composer.changedInstance(viewModel);
            long photoId = this.photoId;
            changed |= composer.changed(photoId);
            Object remembered = composer.rememberedValue();
            // Keyed only on the view model instance and photoId. Neither the enabled flag nor the
            // three MutableState objects are compared, so the stored action keeps the state
            // objects it was built with until one of those keys changes.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                SaveDateAction saveDateAction = new SaveDateAction(viewModel, photoId, this.firstPart, this.secondPart, this.dialogVisible);
                composer.updateRememberedValue(saveDateAction);
                remembered = saveDateAction;
            }
            Function0 function0 = (Function0) remembered;
            c0.t0_2.f(function0, null, this.enabled, null, null, null, BurstScreensKt.actionButtonContent, composer, 805306368, 506);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
