/*
 * Gathers stateless helpers: hash combiners, string builders that join text with Int, Long or more
 * text, an exception thrower, and release routines that close, shut down or recycle a resource
 * depending on its runtime type. Nothing is cached between calls. The only side effects are on
 * builders the caller passes in, on the released resource, and on the thread's interrupt status
 * after an interrupted executor wait. Visibility errors are suppressed so Compose internals such
 * as ComposerImpl groups and the internal thrower can be called.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.query

import android.content.res.TypedArray
import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.runtime.ComposerImpl
import app.checks.ArgumentChecks
import app.io.ClosableResource
import app.ui.layout.LayoutSlot
import app.ui.layout.applyLayoutSlot
import app.ui.text.StyleKey
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

object Helpers {
    /**
     * Adds seed to the style's hash, then multiplies by factor, wrapping on Int overflow; e.g.
     * hash 10, seed 1, factor 31 gives 341.
     */
    fun combineHash(style: StyleKey, seed: Int, factor: Int): Int {
        return (style.hashCode() + seed) * factor
    }

    /**
     * Same formula over String.hashCode, so equal texts always give equal results for the same
     * seed and factor.
     */
    fun combineHash(text: String, seed: Int, factor: Int): Int {
        return (text.hashCode() + seed) * factor
    }

    /**
     * List.hashCode is built from the elements, so two lists with equal contents in the same order
     * combine to the same value.
     */
    fun combineHash(list: List<*>, seed: Int, factor: Int): Int {
        return (list.hashCode() + seed) * factor
    }

    /**
     * Raises IllegalArgumentException carrying message through the Compose internal thrower.
     */
    fun failWith(message: String): KotlinNothingValueException {
        throwIllegalArgumentException(message)
        return KotlinNothingValueException()
    }

    /**
     * Builds prefix, first, middle, second in that order; e.g. (3, 4, "(", ", ") gives "(3, 4"
     * with no closing text.
     */
    fun joinIntPair(first: Int, second: Int, prefix: String, middle: String): String {
        return StringBuilder(prefix).append(first).append(middle).append(second).toString()
    }

    fun intThen(value: Int, text: String): String {
        return value.toString() + text
    }

    fun withInt(text: String, value: Int): String {
        return StringBuilder(text).append(value).toString()
    }

    fun withIntBetween(text: String, value: Int, suffix: String): String {
        return StringBuilder(text).append(value).append(suffix).toString()
    }

    /** withIntBetween under the name the compiled list items call. */
    @JvmStatic
    fun concatStringIntString(text: String, value: Int, suffix: String): String = withIntBetween(text, value, suffix)

    fun withLong(text: String, value: Long): String {
        return StringBuilder(text).append(value).toString()
    }

    fun joinTwo(text: String, other: String): String {
        return StringBuilder(text).append(other).toString()
    }

    fun joinThree(text: String, second: String, third: String): String {
        return StringBuilder(text).append(second).append(third).toString()
    }

    /**
     * Appends to the caller's builder, so the builder keeps the new text, and returns everything
     * it now holds, not just the appended part.
     */
    fun appendIntAndText(builder: StringBuilder, value: Int, text: String): String {
        builder.append(value)
        builder.append(text)
        return builder.toString()
    }

    fun appendTextAndChar(builder: StringBuilder, text: String, char: Char): String {
        builder.append(text)
        builder.append(char)
        return builder.toString()
    }

    /**
     * As with appendIntAndText, the caller's builder is changed and its full contents are
     * returned.
     */
    fun appendTwoTexts(builder: StringBuilder, text: String, other: String): String {
        builder.append(text)
        builder.append(other)
        return builder.toString()
    }

    /**
     * Returns the builder rather than a String so callers can keep appending; e.g. (42, "n=", ";")
     * holds "n=42;".
     */
    fun builderWithLong(value: Long, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    fun builderWithLongAndTexts(value: Long, prefix: String, second: String, third: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(second).append(third)
    }

    fun builderOfThree(text: String, second: String, third: String): StringBuilder {
        return StringBuilder(text).append(second).append(third)
    }

    fun builderOfFive(text: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
        return StringBuilder(text).append(second).append(third).append(fourth).append(fifth)
    }

    fun validateAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        ArgumentChecks.validate(first)
        ArgumentChecks.validate(second)
        ArgumentChecks.validate(third)
        ArgumentChecks.validate(fourth)
        ArgumentChecks.validate(fifth)
    }

    /**
     * The replace group keyed by key is opened first, so the slot at index is applied inside it.
     */
    fun startGroupAndApply(key: Int, composer: ComposerImpl, index: Int, slot: LayoutSlot) {
        composer.startReplaceGroup(key)
        composer.applyLayoutSlot(slot, index)
    }

    /**
     * Checks types in order: an AutoCloseable is closed, an ExecutorService is shut down and
     * awaited, a TypedArray is recycled, and anything else raises IllegalArgumentException.
     */
    fun releaseResource(resource: ClosableResource) {
        if (resource is AutoCloseable) {
            resource.close()
            return
        }
        if (resource is ExecutorService) {
            shutdownAndWait(resource)
            return
        }
        if (resource !is TypedArray) {
            throw IllegalArgumentException()
        }
        resource.recycle()
    }

    fun closeAny(closeable: AutoCloseable) {
        if (closeable is AutoCloseable) {
            closeable.close()
            return
        }
        if (closeable is ExecutorService) {
            shutdownAndWait(closeable)
            return
        }
        if (closeable !is TypedArray) {
            throw IllegalArgumentException()
        }
        closeable.recycle()
    }

    // Shuts the executor down and waits for it, forcing shutdown on the first interrupt
    private fun shutdownAndWait(service: ExecutorService) {
        // The shared common pool is left running; only other executors are shut down here.
        if (service != ForkJoinPool.commonPool()) {
            var terminated = service.isTerminated
            if (!terminated) {
                service.shutdown()
                var interrupted = false
                while (!terminated) {
                    try {
                        // Waits in one-day slices until the executor reports termination;
                        // interrupts after the first are caught and otherwise ignored.
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        if (!interrupted) {
                            service.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                // Restores the interrupt status that the catch swallowed, so callers can still see
                // it.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    /**
     * Passes silently on null and throws ClassCastException for any non-null value.
     */
    fun checkNull(p: Any?) {
        if (p != null) throw ClassCastException()
    }

    /**
     * Appends the four texts in order to the caller's builder and returns nothing.
     */
    fun appendFour(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    /**
     * Compares against the default locale's language code, which Locale reports in lowercase such
     * as "en", so the argument must use that form to match.
     */
    fun isLanguage(language: String): Boolean {
        return Locale.getDefault().language == language
    }

    fun concat(text: String, other: String): String {
        return text + other
    }
}
