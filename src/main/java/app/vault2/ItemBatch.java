/*
 * Holds one list, keeping the reference passed in rather than a copy.
 */
package app.vault2;

import java.util.ArrayList;

public final class ItemBatch {

    public final ArrayList items;

    public ItemBatch(ArrayList items) {
        this.items = items;
    }
}
