package E2;

import android.os.Bundle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.core.os.BundleKt;
import java.util.Map;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.Grouping;
import kotlin.collections.GroupingKt;
import kotlin.jvm.functions.Function1;

/**
 * Static helpers of Kotlin's Result and Grouping and androidx.core's bundleOf under the names the
 * callers use. A result here is in the form compiled code holds it: the value or a Failure.
 */
public final class C_2 {
    private C_2() {
    }

    /** Result.throwOnFailure. */
    /** Box(modifier) { content() }: ComposeLambda kind 8. */
    public static void d(Modifier modifier, Object content, Composer composer, int changed) {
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
        return BundleKt.bundleOf(pairs);
    }

    /** LazyVerticalGrid(columns, modifier, state, contentPadding, horizontal and vertical arrangement, content). */
    public static void b(GridCells columns, Modifier modifier,
            LazyGridState state, PaddingValues contentPadding,
            Arrangement.Horizontal horizontal, Arrangement.Vertical vertical,
            Object flingBehavior, boolean userScrollEnabled, Object overscroll, Function1 content,
            Composer composer, int changed, int defaults) {
        LazyGrids.verticalGrid(columns, modifier, state, contentPadding, horizontal, vertical, content, composer);
    }
}
