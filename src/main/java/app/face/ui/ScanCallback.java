/*
 * Single-method callback taking a ScanSource and options, returning an untyped result.
 */
package app.face.ui;

import I3.i_2;

public interface ScanCallback {

    Object apply(ScanSource source, i_2 options);
}
