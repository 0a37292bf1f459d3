package E;

/** Kotlin string helpers under the name the callers use. */
public class p_2 {
    /** a + b */
    public static String z(String a, String b) {
        return a + b;
    }
}
