/*
 * Maps short names onto Compose runtime members so compiled-form code can drive composition.
 * Typealiases name the state and scope types, and Composer extensions forward the group, node,
 * remember and change-tracking calls. f_2's static helpers wrap Updater, state creation, scopes
 * and effects. Nothing here keeps state of its own: every call acts on the Composer passed in, so
 * starts and ends must still pair as Compose requires, e.g. b0 with t and a0 with p(false).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "ClassName", "FunctionName")
@file:OptIn(InternalComposeApi::class)

package f0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

// Compose runtime under the compiled app's names: the Composer and its renamed members, the
// state types and the static helpers the compiled composables call (HANDBOOK "Compose in
// compiled form"). Everything forwards to androidx.compose.runtime.

typealias F_2 = Composer
/**
 * Each alias is the same type as its target, so values pass between the two names without
 * conversion.
 */
typealias X = MutableState<Any?>
typealias T0_2 = State<Any?>
typealias k0_2 = CompositionLocalMap
/** The type of Composer.Empty. */
typealias c_2 = Any
typealias p0_2 = ScopeUpdateScope
typealias c0_2 = MutableFloatState
typealias e0_2 = MutableLongState
typealias s_2 = MutableIntState
/** A MutableState, as a type Java callers can name. */
interface g0_2 : MutableState<Any?>

/**
 * Every MutableState member delegates to the wrapped state, so reads and writes through g0_2 hit
 * the same snapshot state.
 */
private class StateBox(state: MutableState<Any?>) : g0_2, MutableState<Any?> by state

/** shouldExecute, with its two arguments the other way round. */
fun Composer.S(changed: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, changed)

/** inserting */
val Composer.S: Boolean get() = inserting

/** compoundKeyHash */
val Composer.T: Int get() = compoundKeyHash

/**
 * Called instead of emitting content when nothing changed, keeping the slots read so far.
 */
fun Composer.V() = skipToGroupEnd()
fun Composer.a0(key: Int) = startReplaceGroup(key)
fun Composer.b0(key: Int): Composer = startRestartGroup(key)
/**
 * Pairs with b0. Returns null when no recomposition scope is needed; otherwise callers register
 * their restart lambda on the result.
 */
fun Composer.t(): ScopeUpdateScope? = endRestartGroup()

/** Ends a node (true) or a group (false). */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/**
 * Node emission runs d0, then k while inserting or n0 otherwise, and ends with p(true).
 */
fun Composer.d0() = startReusableNode()
fun <T> Composer.k(factory: () -> T) = createNode(factory)
fun Composer.n0() = useNode()
fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap
/**
 * Returns k.a for a slot not yet written; callers compare against it before computing a value and
 * storing it with k0.
 */
fun Composer.P(): Any? = rememberedValue()
fun Composer.k0(value: Any?) = updateRememberedValue(value)
/**
 * Each changed overload compares with the value in the next slot and stores the new one, so calls
 * must come in the same order on every composition.
 */
fun Composer.f(value: Any?): Boolean = changed(value)
/**
 * Compares by reference, not by equals.
 */
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.e(value: Long): Boolean = changed(value)
fun Composer.c(value: Float): Boolean = changed(value)
fun Composer.g(value: Boolean): Boolean = changed(value)
/**
 * Gives the nearest provided value of the local, or its default when none is provided.
 */
fun <T> Composer.j(key: CompositionLocal<T>): T = consume(key)

/** MutableLongState.longValue */
fun MutableLongState.h(): Long = longValue
/**
 * Writes the long without boxing; snapshot readers of the state see the change.
 */
fun MutableLongState.i(value: Long) {
    longValue = value
}

/** Composer.Empty, the marker rememberedValue returns for an empty slot. */
object k {
    @JvmField
    val a: Any = Composer.Empty
}

/** Static runtime helpers. */
object f_2 {
    /** updateChangedFlags */
    @JvmStatic
    fun G(flags: Int): Int = updateChangedFlags(flags)

    /** Updater.set */
    @JvmStatic
    fun <T, V> F(block: (T, V) -> Unit, composer: Composer, value: V) {
        // set runs block only when value differs from the one last stored for this node. For
        // example, setting the same value twice runs block once.
        Updater<T>(composer).set(value, block)
    }

    /** Updater.init */
    @JvmStatic
    fun <T> B(block: T.() -> Unit, composer: Composer) {
        // init runs block only while the node is being inserted, never on later recompositions.
        Updater<T>(composer).init(block)
    }

    /** rememberCoroutineScope's scope, made for this composition */
    @JvmStatic
    fun o(composer: Composer): CoroutineScope =
        createCompositionCoroutineScope(EmptyCoroutineContext, composer)

    /** mutableStateOf */
    @JvmStatic
    fun y(value: Any?): g0_2 = StateBox(mutableStateOf(value))

    /** LaunchedEffect(key) */
    @JvmStatic
    fun f(block: Function2<*, *, *>, composer: Composer, key: Any?) {
        // The untyped lambda becomes a LaunchedEffect keyed on key. A changed key cancels the
        // running coroutine and starts block again, and leaving composition cancels it.
        @Suppress("UNCHECKED_CAST")
        block as suspend CoroutineScope.() -> Unit
        val effect: @Composable () -> Unit = {
            LaunchedEffect(key, block)
        }
        // The wrapper runs in compiled form with change flags 0.
        @Suppress("UNCHECKED_CAST")
        (effect as (Composer, Int) -> Unit)(composer, 0)
    }

    /** DisposableEffect(key) */
    @JvmStatic
    fun c(key: Any?, block: Function1<*, *>, composer: Composer) {
        // The block's DisposableEffectResult is disposed when key changes or the effect leaves
        // composition, before the block runs again.
        @Suppress("UNCHECKED_CAST")
        block as DisposableEffectScope.() -> DisposableEffectResult
        val effect: @Composable () -> Unit = {
            DisposableEffect(key, block)
        }
        @Suppress("UNCHECKED_CAST")
        (effect as (Composer, Int) -> Unit)(composer, 0)
    }
}
