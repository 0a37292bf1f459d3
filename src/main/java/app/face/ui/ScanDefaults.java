/*
 * Holds two static s_2 instances, each constructed separately from identical arguments.
 */
package app.face.ui;

import f0.s_2;

public abstract class ScanDefaults {

    public static final s_2 primarySpec = new s_2(new A3.b_2(11));
    public static final s_2 secondarySpec = new s_2(new A3.b_2(11));
}
