@file:Suppress("ClassName")

package f0

/** Library internal, thinly: a remembered value's observer holder (ComposeLambda kind 14). */
class B0_2

/** Library internal, thinly: a remembered value to leave alone on release (ComposeLambda kind 14). */
class E0_2

/** Library internal, thinly: a released state the remember manager collects (ComposeLambda kind 14). */
class g_2
