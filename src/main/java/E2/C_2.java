package E2;

import android.os.Bundle;
import java.util.Map;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.Grouping;
import kotlin.collections.GroupingKt;

/**
 * Static helpers of Kotlin's Result and Grouping and androidx.core's bundleOf under the names the
 * callers use. A result here is in the form compiled code holds it: the value or a Failure.
 */
public final class C_2 {
    private C_2() {
    }

    /** Result.throwOnFailure. */
    /** Box(modifier) { content() }: ComposeLambda kind 8. */
    public static void d(androidx.compose.ui.Modifier modifier, Object content, androidx.compose.runtime.Composer composer, int changed) {
        app.ui.ComposeLambdaJoinsKt.box(modifier, content, composer);
    }

    public static void J(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Result's createFailure. */
    public static Object n(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** Grouping.eachCount. */
    public static <T, K> Map<K, Integer> q(Grouping<T, ? extends K> grouping) {
        return GroupingKt.eachCount(grouping);
    }

    /** bundleOf. */
    @SafeVarargs
    public static Bundle i(Pair<String, ?>... pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }

    /** LazyVerticalGrid(columns, modifier, state, contentPadding, horizontal and vertical arrangement, content). */
    public static void b(androidx.compose.foundation.lazy.grid.GridCells columns, androidx.compose.ui.Modifier modifier,
            androidx.compose.foundation.lazy.grid.LazyGridState state, androidx.compose.foundation.layout.PaddingValues contentPadding,
            androidx.compose.foundation.layout.Arrangement.Horizontal horizontal, androidx.compose.foundation.layout.Arrangement.Vertical vertical,
            Object flingBehavior, boolean userScrollEnabled, Object overscroll, kotlin.jvm.functions.Function1 content,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        LazyGrids.verticalGrid(columns, modifier, state, contentPadding, horizontal, vertical, content, composer);
    }
}
