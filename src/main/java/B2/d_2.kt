// The value FunctionDispatcher kind 0 passes through unchanged.
package B2

typealias d_2 = Any
