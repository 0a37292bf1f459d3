package kotlin.reflect.jvm.internal;

/**
 * Small helpers the compiled code calls under this name (its shrinker's outlines): the steps of a
 * data class's hashCode, result = (result + field.hashCode()) * 31.
 */
public final class a_2 {
    private a_2() {
    }

    public static int a(float value, int result, int multiplier) {
        return (result + Float.hashCode(value)) * multiplier;
    }

    public static int d(long value, int result, int multiplier) {
        return (result + Long.hashCode(value)) * multiplier;
    }

    /** The exception a branch that must not be reached throws, naming the value it got. */
    public static IllegalStateException f(Object value) {
        return new IllegalStateException("Unexpected value: " + value);
    }

    /**
     * A layout node's compound key hash, stored when the node is new or the hash changed
     * (Compose's Updater.set for SetCompositeKeyHash); then the init step.
     */
    public static void r(int hash, androidx.compose.runtime.Composer composer,
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, Integer, kotlin.Unit> setHash,
            androidx.compose.runtime.Composer sameComposer,
            kotlin.jvm.functions.Function1<androidx.compose.ui.node.ComposeUiNode, kotlin.Unit> init) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), hash)) {
            composer.updateRememberedValue(hash);
            composer.apply(hash, setHash);
        }
    }
}
