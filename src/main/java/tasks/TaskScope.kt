/*
 * Names kotlinx CoroutineScope as TaskScope in package tasks.
 */
package tasks

typealias TaskScope = kotlinx.coroutines.CoroutineScope
