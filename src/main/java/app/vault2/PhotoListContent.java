package app.vault2;

import app.theme.ThemeColors;
import java.util.List;

/**
 * Grid body for the photo list. It builds one PhotoGridItems from the captured values and hands it
 * to E2.C_2.b, with 16 padding on every side and 4 between items and lines.
 */
public final class PhotoListContent implements R3.n_2 {
    public final b4.v_2 $scope;
    public final VaultViewModel $dialogState;
    public final f0.T0_2 $listState;
    public final f0.X $menuState;
    public final List $labels;
    public final R3.a_2 $onDelete;
    public final R3.a_2 $onRename;
    public final R3.a_2 $onShare;
    public final R3.k $onSelect;
    public final c.n_2 $content;
    public final f0.X $draftState;
    public final f0.X $selectionState;
    public final List $photos;

    /**
     * Arguments arrive in a different order from the fields: list and list2 become $photos and
     * $labels, and vaultViewModel is stored as $dialogState.
     */
    public PhotoListContent(List list, List list2, R3.a_2 onShare, R3.a_2 onDelete, R3.a_2 onRename, c.n_2 content, VaultViewModel vaultViewModel, b4.v_2 coroutineScope, f0.X selectionState, R3.k onSelect, f0.X listState, f0.X draftState, f0.X menuState) {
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
        f0.F_2 composer = (f0.F_2) p0;
        int intValue = (Integer) p1;
        if (composer.S(intValue & 1, (intValue & 3) != 2)) {
            F.a_2 columns = new F.a_2(3);
            v0.o_2 gridModifier = C.c_2.D(w.y_2.g(C.D0_2.c, ThemeColors.background, C0.A_2.b));
            float padding = 16;
            C.t0_2 contentPadding = new C.t0_2(padding, padding, padding, padding);
            float spacing = 4;
            C.g_2 lineSpacing = C.i_2.g(spacing);
            C.g_2 itemSpacing = C.i_2.g(spacing);
            List photos = this.$photos;
            boolean photosChanged = composer.h(photos);
            List labels = this.$labels;
            // Each input is folded in with a non-short-circuit |, so composer.h or composer.f runs
            // for all eleven inputs on every pass.
            boolean inputsChanged = photosChanged | composer.h(labels);
            R3.a_2 onShare = this.$onShare;
            inputsChanged = inputsChanged | composer.f(onShare);
            R3.a_2 onDelete = this.$onDelete;
            inputsChanged = inputsChanged | composer.f(onDelete);
            R3.a_2 onRename = this.$onRename;
            inputsChanged = inputsChanged | composer.f(onRename);
            c.n_2 content = this.$content;
            inputsChanged = inputsChanged | composer.h(content);
            VaultViewModel dialogState = this.$dialogState;
            inputsChanged = inputsChanged | composer.h(dialogState);
            b4.v_2 scope = this.$scope;
            inputsChanged = inputsChanged | composer.h(scope);
            f0.X selectionState = this.$selectionState;
            inputsChanged = inputsChanged | composer.f(selectionState);
            R3.k onSelect = this.$onSelect;
            inputsChanged = inputsChanged | composer.f(onSelect);
            f0.T0_2 listState = this.$listState;
            inputsChanged = inputsChanged | composer.f(listState);
            Object gridContent = composer.P();
            // $draftState and $menuState go into PhotoGridItems but are not compared, so a change
            // to only those reuses the stored instance.
            if (inputsChanged || gridContent == f0.k.a) {
                PhotoGridItems gridItems = new PhotoGridItems(photos, labels, dialogState, onShare, onDelete, onRename, content, scope, selectionState, this.$draftState, this.$menuState, onSelect, listState);
                composer.k0(gridItems);
                gridContent = gridItems;
            }
            E2.C_2.b(columns, gridModifier, null, contentPadding, itemSpacing, lineSpacing, null, false, null, (R3.k) gridContent, composer, 1772544, 916);
        } else {
            composer.V();
        }
        return C3.x_2.a;
    }
}
