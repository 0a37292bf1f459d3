package u;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class C_2 extends B_2 {
    public C_2(float dampingRatio, float stiffness, float visibilityThreshold) {
    }
}
