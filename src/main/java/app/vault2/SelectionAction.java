package app.vault2;

/**
 * Id 0 shows BackNavigationHost and every other id shows BackNavigationScreen. The changed
 * constructor argument is not stored.
 */
public final class SelectionAction implements kotlin.jvm.functions.Function2<Object, Object, Object>, kotlin.jvm.functions.Function0<Object> {
    public final int $r8$classId;
    public final kotlin.jvm.functions.Function0 $onBack;
    public final VaultViewModel $viewModel;

    public SelectionAction(kotlin.jvm.functions.Function0 onBack, VaultViewModel viewModel, int changed, int classId) {
        this.$r8$classId = classId;
        this.$onBack = onBack;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int classId = this.$r8$classId;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        // p1 is cast to Integer only as a check. A value of another type throws
        // ClassCastException, and the number itself is unused.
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
    public java.util.List $files;
    public androidx.compose.runtime.State $selectedIds;
    public boolean $allSelected;

    public SelectionAction(int classId, java.util.List files, androidx.compose.runtime.State selectedIds, boolean allSelected) {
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
        java.util.Set<Object> ids = new java.util.LinkedHashSet<>((java.util.Set<?>) $selectedIds.getValue());
        for (Object file : $files) {
            String id = ((app.files.FileEntry) file).record.id;
            if ($allSelected) ids.remove(id); else ids.add(id);
        }
        ((androidx.compose.runtime.MutableState) $selectedIds).setValue(ids);
        return kotlin.Unit.INSTANCE;
    }
}
