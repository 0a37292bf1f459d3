/*
 * Serves two roles chosen by the constructor. As a two-argument composable, it shows a
 * back-navigation screen for a VaultViewModel. As a no-argument callback, it adds or removes the
 * ids of a group of files in a selection state. The first constructor fills only the navigation
 * fields, and the second fills only the selection fields.
 */
package app.vault2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectionAction implements Function2<Object, Object, Object>, Function0<Object> {
    public final int $r8$classId;
    public final Function0 $onBack;
    public final VaultViewModel $viewModel;

    /**
     * The changed argument is not stored. classId 0 selects BackNavigationHost and any other value
     * selects BackNavigationScreen.
     */
    public SelectionAction(Function0 onBack, VaultViewModel viewModel, int changed, int classId) {
        this.$r8$classId = classId;
        this.$onBack = onBack;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // The Integer cast just above only checks the type of the flags argument. Its value is not
        // used, and each branch passes f0.f_2.G(1) instead.
        switch (classId) {
            case 0:
                VaultScreensKt.BackNavigationHost(f0.f_2.G(1), this.$onBack, composer, this.$viewModel);
                break;
            default:
                VaultScreensKt.BackNavigationScreen(f0.f_2.G(1), this.$onBack, composer, this.$viewModel);
                break;
        }
        return C3.x_2.a;
    }

    // The file group's "Select all" / "Deselect all" toggle, built as SelectionAction(1, files,
    // selectedIds, allSelected) by GalleryItemRenderer.
    public List $files;
    public State $selectedIds;
    public boolean $allSelected;

    public SelectionAction(int classId, List files, State selectedIds, boolean allSelected) {
        this.$r8$classId = classId;
        this.$onBack = null;
        this.$viewModel = null;
        this.$files = files;
        this.$selectedIds = selectedIds;
        this.$allSelected = allSelected;
    }

    /** Deselects the group's files when all are selected, else selects them all. */
    @Override
    public final Object invoke() {
        // Copying into a new LinkedHashSet leaves the state's current set untouched and gives
        // setValue a new object. The existing ids keep their order, and added ids go at the end.
        // $selectedIds must be a MutableState holding a Set, since setValue is reached through a
        // cast.
        Set<Object> ids = new LinkedHashSet<>((Set<?>) $selectedIds.getValue());
        for (Object file : $files) {
            // Each file must be an app.files.FileEntry, or the cast throws ClassCastException.
            String id = ((app.files.FileEntry) file).record.id;
            // The direction comes from the flag fixed at construction, not from the current set.
            // For example, with {a, c} selected and files a and b, flag false gives {a, c, b} and
            // flag true gives {c}.
            if ($allSelected) ids.remove(id); else ids.add(id);
        }
        ((MutableState) $selectedIds).setValue(ids);
        return kotlin.Unit.INSTANCE;
    }
}
