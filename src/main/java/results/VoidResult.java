package results;

/** kotlin.Unit's instance, under the name the restart wrappers return. */
public final class VoidResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private VoidResult() {
    }
}
