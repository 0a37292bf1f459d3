package diagnostics;

import androidx.compose.foundation.layout.internal.InlineClassHelperKt;

/** Compose foundation-layout's throwIllegalArgumentException under the name the callers use. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void throwIllegalArgument(String message) {
        InlineClassHelperKt.throwIllegalArgumentException(message);
    }
}
