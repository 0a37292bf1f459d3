/*
 * Replays one of three screen composables with a stored view model, content callback and onSelect
 * callback when invoked with a Composer. Kind 0 draws GroupListScreen, kind 1 draws
 * GroupGridScreen and any other value draws PeopleScreen; all three get the same arguments in the
 * same order. The incoming change flags are read and ignored, and each call gets f0.f_2.G(9)
 * instead.
 */
package app.vault2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.assistant.AssistantViewModel;

public final class PhotoGroupsRecompose implements Function2 {
    public final int kind;
    public final AssistantViewModel viewModel;
    public final Function0 content;
    public final Function1 onSelect;

    /**
     * This constructor always yields the PeopleScreen variant (kind 2). Its parameter list has
     * content and onSelect swapped compared with the five-argument constructor.
     */
    public PhotoGroupsRecompose(AssistantViewModel viewModel, Function1 onSelect, Function0 content, int changed) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object unit;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedFlags = f0.f_2.G(9);
                BurstScreensKt.GroupListScreen(updatedFlags, this.content, this.onSelect, composer, this.viewModel);
                unit = C3.x_2.a;
                break;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedFlags2 = f0.f_2.G(9);
                BurstScreensKt.GroupGridScreen(updatedFlags2, this.content, this.onSelect, composer2, this.viewModel);
                unit = C3.x_2.a;
                break;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedFlags3 = f0.f_2.G(9);
                VaultScreensKt.PeopleScreen(updatedFlags3, this.content, this.onSelect, composer3, this.viewModel);
                unit = C3.x_2.a;
                break;
        }
        return unit;
    }

    /**
     * This constructor takes kind from the caller. Both constructors drop the changed argument.
     */
    public PhotoGroupsRecompose(AssistantViewModel viewModel, Function0 content, Function1 onSelect, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.content = content;
        this.onSelect = onSelect;
    }
}
