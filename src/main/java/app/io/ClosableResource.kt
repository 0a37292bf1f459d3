package app.io

/**
 * What the compiled close helper takes (app.query.Helpers.releaseResource): any object, closed as
 * an AutoCloseable, shut down as an ExecutorService or recycled as a TypedArray.
 */
typealias ClosableResource = Any
