package E;

/** Kotlin string helpers under the name the callers use. */
public class p_2 {
    /** a + b */
    public static String z(String a, String b) {
        return a + b;
    }

    /** Whether the device's language is [language]. */
    public static boolean y(String language) {
        return java.util.Locale.getDefault().getLanguage().equals(language);
    }
}
