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
}
