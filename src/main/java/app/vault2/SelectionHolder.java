/*
 * One static MutableState shared by every reader and writer, created by f0.f_2.y(null).
 */
package app.vault2;

import androidx.compose.runtime.MutableState;

public abstract class SelectionHolder {

    public static final MutableState selected = f0.f_2.y(null);
}
