/*
 * Composable content lambda for a three-column photo grid. It reads the composer's changed flags
 * to decide whether to emit anything, remembers a PhotoGridItems built from its thirteen captured
 * values, and passes that item builder, with fixed padding and spacing, to E2.C_2.b. The lists,
 * callbacks, view model, coroutine scope and states are all supplied by the constructor and never
 * reassigned. On a skipped pass it only calls skipToGroupEnd, so earlier output stays in place.
 */
package app.vault2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import theme.ThemeColors;
import java.util.List;

public final class PhotoListContent implements Function2<Object, Object, Object> {
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final VaultViewModel $dialogState;
    public final State $listState;
    public final MutableState $menuState;
    public final List $labels;
    public final Function0 $onDelete;
    public final Function0 $onRename;
    public final Function0 $onShare;
    public final Function1 $onSelect;
    public final ActivityResultLauncher $content;
    public final MutableState $draftState;
    public final MutableState $selectionState;
    public final List $photos;

    public PhotoListContent(List list, List list2, Function0 onShare, Function0 onDelete, Function0 onRename, ActivityResultLauncher content, VaultViewModel vaultViewModel, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState selectionState, Function1 onSelect, State listState, MutableState draftState, MutableState menuState) {
        this.$photos = list;
        this.$labels = list2;
        this.$onShare = onShare;
        this.$onDelete = onDelete;
        this.$onRename = onRename;
        this.$content = content;
        this.$dialogState = vaultViewModel;
        this.$scope = coroutineScope;
        this.$selectionState = selectionState;
        this.$onSelect = onSelect;
        this.$listState = listState;
        this.$draftState = draftState;
        this.$menuState = menuState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int intValue = (Integer) p1;
        // When the low two bits of the flags equal 2 (for example flags 2 or 6), the first
        // argument is false and the composer may skip this body. Bit 0 is passed along as it is.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Fixed(3) gives every row exactly three cells, whatever the available width.
            GridCells.Fixed columns = new GridCells.Fixed(3);
            Modifier gridModifier = C.c_2.D(w.y_2.g(C.D0_2.c, ThemeColors.background, C0.A_2.b));
            float padding = 16;
            // The same 16 is used for all four padding values.
            C.t0_2 contentPadding = new C.t0_2(padding, padding, padding, padding);
            float spacing = 4;
            // Both arrangements use 4, and itemSpacing is passed before lineSpacing in the call
            // below.
            Arrangement.HorizontalOrVertical lineSpacing = C.i_2.g(spacing);
            Arrangement.HorizontalOrVertical itemSpacing = C.i_2.g(spacing);
            List photos = this.$photos;
            boolean photosChanged = composer.changedInstance(photos);
            List labels = this.$labels;
            // Each input is folded in with a non-short-circuit |, so composer.changedInstance or composer.changed runs
            // for all eleven inputs on every pass.
            boolean inputsChanged = photosChanged | composer.changedInstance(labels);
            Function0 onShare = this.$onShare;
            inputsChanged = inputsChanged | composer.changed(onShare);
            Function0 onDelete = this.$onDelete;
            inputsChanged = inputsChanged | composer.changed(onDelete);
            Function0 onRename = this.$onRename;
            inputsChanged = inputsChanged | composer.changed(onRename);
            ActivityResultLauncher content = this.$content;
            inputsChanged = inputsChanged | composer.changedInstance(content);
            VaultViewModel dialogState = this.$dialogState;
            inputsChanged = inputsChanged | composer.changedInstance(dialogState);
            kotlinx.coroutines.CoroutineScope scope = this.$scope;
            inputsChanged = inputsChanged | composer.changedInstance(scope);
            MutableState selectionState = this.$selectionState;
            inputsChanged = inputsChanged | composer.changed(selectionState);
            Function1 onSelect = this.$onSelect;
            inputsChanged = inputsChanged | composer.changed(onSelect);
            State listState = this.$listState;
            inputsChanged = inputsChanged | composer.changed(listState);
            // On the first composition this slot holds the Composer empty marker, which forces a
            // build even when no input reports a change.
            Object gridContent = composer.rememberedValue();
            if (inputsChanged || gridContent == Composer.Companion.getEmpty()) {
                // $draftState and $menuState are captured here but are not among the compared
                // inputs, so a new instance of only those two keeps the previously remembered
                // PhotoGridItems.
                PhotoGridItems gridItems = new PhotoGridItems(photos, labels, dialogState, onShare, onDelete, onRename, content, scope, selectionState, this.$draftState, this.$menuState, onSelect, listState);
                composer.updateRememberedValue(gridItems);
                gridContent = gridItems;
            }
            // The remembered object is cast to Function1 here, so whatever sits in this slot must
            // implement it, or a ClassCastException is thrown.
            E2.C_2.b(columns, gridModifier, null, contentPadding, itemSpacing, lineSpacing, null, false, null, (Function1) gridContent, composer, 1772544, 916);
        } else {
            composer.skipToGroupEnd();
        }
        return C3.x_2.a;
    }
}
