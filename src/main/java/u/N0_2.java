/*
 * An interface over indexed float vectors (r_2): from initial, target and initial-velocity
 * vectors, c returns a long and h, q and s return vectors.
 */
package u;

/** compose animation VectorizedAnimationSpec under its compiled member names. */
public interface N0_2 {
    boolean a();

    long c(r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 h(long playTimeNanos, r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 q(long playTimeNanos, r_2 initialValue, r_2 targetValue, r_2 initialVelocity);

    r_2 s(r_2 initialValue, r_2 targetValue, r_2 initialVelocity);
}
