package E;

import java.util.Locale;

/** Kotlin string helpers under the name the callers use. */
public class p_2 {
    /** a + b */
    public static String z(String a, String b) {
        return a + b;
    }

    /** a + b + c */
    public static String h(String a, int b, String c) {
        return a + b + c;
    }

    /** Whether the device's language is [language]. */
    public static boolean y(String language) {
        return Locale.getDefault().getLanguage().equals(language);
    }
}
