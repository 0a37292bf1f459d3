/*
 * Immutable id, width and height; note that the constructor takes id last.
 */
package app.vault2;

public final class ItemMetrics {

    public final long id;

    public final float width;

    public final float height;

    public ItemMetrics(float width, float height, long id) {
        this.id = id;
        this.width = width;
        this.height = height;
    }
}
