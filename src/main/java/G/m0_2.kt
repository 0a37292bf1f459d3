// The value FunctionDispatcher kind 13 accepts and drops.
package G

typealias m0_2 = Any
