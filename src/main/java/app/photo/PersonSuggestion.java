/*
 * Immutable suggestion that links ids a and b with a float similarity. Equality depends on order,
 * so (1, 2) and (2, 1) differ, and similarity is compared with Float.compare, so NaN equals NaN.
 * hashCode ends by adding Boolean.hashCode(false), which is 1237, and toString prints the name
 * PersonSuggestionEntity followed by rejected=false.
 */
package app.photo;


public final class PersonSuggestion {
    public final long a;
    public final long b;
    public final float similarity;

    public PersonSuggestion(long a, long b, float similarity) {
        this.a = a;
        this.b = b;
        this.similarity = similarity;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PersonSuggestion) {
            PersonSuggestion that = (PersonSuggestion) other;
            if (a == that.a && b == that.b && Float.compare(similarity, that.similarity) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int start = Long.hashCode(this.a) * 31;
        int withB = kotlin.reflect.jvm.internal.a_2.d(b, start, 31);
        int withSimilarity = kotlin.reflect.jvm.internal.a_2.a(similarity, withB, 31);
        // The rejected flag is always false here.
        return Boolean.hashCode(false) + withSimilarity;
    }

    @Override
    public final String toString() {
        return new StringBuilder("PersonSuggestionEntity(a=").append(a).append(", b=").append(b).append(", similarity=").append(similarity)
                .append(", rejected=false)").toString();
    }
}
