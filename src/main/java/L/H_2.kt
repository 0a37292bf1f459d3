/*
 * A kotlinx.coroutines FlowCollector of any value, under the tree's name.
 */
package L

typealias H_2 = kotlinx.coroutines.flow.FlowCollector<Any?>
