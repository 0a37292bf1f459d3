/*
 * Gives app.base.AppState a shorter name in package state.
 */
package state

typealias AppState = app.base.AppState
