/*
 * Packs six captured values and an integer kind into one single-argument function, so one class
 * can serve as several different callbacks. Kind 0 places each measured child inside a box during
 * layout. Kind 1 fills a lazy list builder with an optional empty-state header, one item per
 * entry, an optional status footer and a fixed trailing item. Any other kind forwards a picked Uri
 * to ScreenActions.onUriPicked. The type of first through sixth depends on kind, so a creator must
 * pass values that match the casts of the chosen branch; a mismatch throws ClassCastException when
 * invoke runs, not at construction.
 */
package app.ui.render

import android.content.Context
import android.net.Uri
import android.speech.tts.TextToSpeech
import composable.ComposableLambda
import keys.KeyLambda
import lazydsl.LazyListScope
import measure.Measurable
import measure.MeasureScope
import measure.MeasureScopeImpl
import measure.Placeable
import measure.PlacementScope
import model.ListEntry
import model.ScreenState
import runtime.MutableState
import screen.ItemContentLambda
import screen.ItemTypeLambda
import screen.ScreenActions
import screen.ScreenController
import screen.ScreenLambdas
import screen.StatusItemLambda
import tasks.TaskScope
import wrappers.ListKeyLambda
import kotlin.jvm.internal.Ref

class ContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Each branch gets its inputs by casting the captured fields and o, and a kind other than
        // 0 or 1 falls into the else branch instead of failing.
        when (kind) {
            0 -> {
                val placeables = first as Array<Placeable?>
                val measurables = second as List<*>
                val scope: MeasureScope = third as MeasureScopeImpl
                val maxWidth = fourth as Ref.IntRef
                val maxHeight = fifth as Ref.IntRef
                val rect = sixth as BoxMeasurePolicy
                val scope_ = o as PlacementScope
                var i = 0
                // Placeables and measurables are paired by index, so the list must be at least as
                // long as the array, and every array slot must be non-null because of the cast to
                // Placeable.
                for (placeable in placeables) {
                    val cur = placeable as Placeable
                    val measurable = measurables[i] as Measurable
                    // The box size is read from the shared IntRefs at placement time, so values
                    // written to them after this function was built are the ones used.
                    BoxPlacement.placeInBox(scope_, cur, measurable, scope.layoutDirection, maxWidth.element, maxHeight.element, rect.alignment)
                    i++
                }
                return Unit
            }
            1 -> {
                val subtleComposeView = first as MutableState<*>
                val maxDelayRef = second as MutableState<*>
                val activityTrustedTokens = third as Array<TextToSpeech>
                val layoutDirection = fourth as ScreenState
                val onLinkAction = fifth as (Any?) -> Any?
                val onImmutableUrlAction = sixth as (Any?) -> Any?
                val builder = o as LazyListScope

                // An empty list gets a header item built with StatusItemLambda mode 0, and the
                // items call below then adds nothing.
                val cards = subtleComposeView.value as List<*>
                if (cards.isEmpty()) {
                    val header = StatusItemLambda(0, maxDelayRef, layoutDirection, activityTrustedTokens)
                    LazyListScope.item(builder, ComposableLambda(-1546379992, header, true))
                }

                val safeCards = subtleComposeView.value as List<*>
                val keyFactory = KeyLambda(4)
                val count = safeCards.size
                val key = ListKeyLambda(keyFactory, safeCards, 6)
                val contentType = ItemTypeLambda(safeCards, 1)
                val itemContent = ItemContentLambda(safeCards, onLinkAction, onImmutableUrlAction, 0)
                // Count, key, content type and item content all receive the same list reference,
                // so they agree on size within this call.
                builder.items(count, key, contentType, ComposableLambda(802480018, itemContent, true))

                // The mode-1 status item is added only when the last entry is open, not hidden and
                // has pending work; pendingCount 3 with closed and hidden false adds it,
                // pendingCount 0 does not, and an empty list gives null and skips it.
                val bottomCard = (subtleComposeView.value as List<*>).lastOrNull() as ListEntry?
                if (bottomCard != null && !bottomCard.closed && !bottomCard.hidden && bottomCard.pendingCount > 0) {
                    val footer = StatusItemLambda(1, maxDelayRef, layoutDirection, activityTrustedTokens)
                    LazyListScope.item(builder, ComposableLambda(-1889417583, footer, true))
                }
                // The fixed footer item is appended last on every kind-1 call, whether or not the
                // list is empty.
                LazyListScope.item(builder, ScreenLambdas.footerItem)
            }
            else -> {
                val context = first as TaskScope
                val subtleComposeView = second as MutableState<*>
                val maxDelayRef = third as MutableState<*>
                val layoutDirection = fourth as MutableState<*>
                val activityTrustedTokens = fifth as ScreenController
                ScreenActions.onUriPicked(
                    sixth as Context,
                    o as Uri,
                    context,
                    subtleComposeView,
                    maxDelayRef,
                    layoutDirection,
                    activityTrustedTokens
                )
            }
        }
        // Kinds 1 and else end here with Unit; kind 0 has already returned.
        return Unit
    }
}
