package kotlin.reflect.jvm.internal;

import java.util.Objects;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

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
     * (Compose's Updater.set for SetCompositeKeyHash); then, on a new node, the init step
     * (Updater.init). Robolectric loads this package outside its sandbox, so the Composer is
     * reached by name rather than by type.
     */
    public static void r(int hash, Object composer,
            Function2<?, ?, ?> setHash,
            Object sameComposer,
            Function1<?, ?> init) {
        try {
            Class<?> type = composer.getClass();
            boolean inserting = (Boolean) type.getMethod("getInserting").invoke(composer);
            Object remembered = type.getMethod("rememberedValue").invoke(composer);
            if (inserting || !Objects.equals(remembered, hash)) {
                type.getMethod("updateRememberedValue", Object.class).invoke(composer, hash);
                type.getMethod("apply", Object.class, Function2.class).invoke(composer, hash, setHash);
            }
            if (inserting) {
                @SuppressWarnings("unchecked")
                Function1<Object, ?> initStep = (Function1<Object, ?>) init;
                Function2<Object, Object, Object> onNode = (node, unit) -> initStep.invoke(node);
                type.getMethod("apply", Object.class, Function2.class).invoke(sameComposer, kotlin.Unit.INSTANCE, onNode);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A count in ko/en: [ko] in Korean, else the count followed by [enSuffix] ("3 photos"). */
    public static String g(String enSuffix, int count, String ko) {
        return i18n.Lang.pick(ko, count + enSuffix);
    }
}
