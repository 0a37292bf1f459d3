/*
 * Holds a float vector, a list of PersonMatch entries and a label, stored exactly as given.
 */
package app.vault2;

import java.util.List;

public final class FaceFeatures {

    public final String label;
    public final float[] values;
    public final List<PersonMatch> faces;

    public FaceFeatures(float[] values, List<PersonMatch> faces, String label) {
        this.values = values;
        this.faces = faces;
        this.label = label;
    }
}
