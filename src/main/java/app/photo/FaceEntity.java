/*
 * Immutable record of one detected face: the media it came from, a box given by x, y, w and h, a
 * score, an embedding byte array and an optional person id. equals, hashCode and toString cover
 * every field, and hashCode and toString also include an id fixed at 0.
 */
package app.photo;

import java.util.Arrays;
import java.util.Objects;

public final class FaceEntity {
    public final long mediaId;
    public final float x;
    public final float y;
    public final float w;
    public final float h;
    public final float score;
    public final byte[] embedding;
    public final Long personId;

    public FaceEntity(long mediaId, float x, float y, float w, float h, float score, byte[] embedding, Long personId) {
        this.mediaId = mediaId;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.score = score;
        this.embedding = embedding;
        this.personId = personId;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; null or an object of any other type is unequal.
        if (this != other) {
            if (other instanceof FaceEntity) {
                FaceEntity that = (FaceEntity) other;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // unlike the == operator.
                if (mediaId == that.mediaId && Float.compare(x, that.x) == 0 && Float.compare(this.y, that.y) == 0
                        && Float.compare(w, that.w) == 0 && Float.compare(h, that.h) == 0 && Float.compare(score, that.score) == 0
                        && embedding.equals(that.embedding) && Objects.equals(personId, that.personId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The id is always 0 here.
        int afterId = Long.hashCode(0L) * 31;
        // Long.hashCode(0L) is 0, so afterId is 0; the running value then passes through mediaId
        // and each float field in declaration order.
        int afterMediaId = kotlin.reflect.jvm.internal.a_2.d(this.mediaId, afterId, 31);
        int afterX = kotlin.reflect.jvm.internal.a_2.a(x, afterMediaId, 31);
        int afterY = kotlin.reflect.jvm.internal.a_2.a(y, afterX, 31);
        int afterW = kotlin.reflect.jvm.internal.a_2.a(this.w, afterY, 31);
        int afterH = kotlin.reflect.jvm.internal.a_2.a(h, afterW, 31);
        int afterScore = kotlin.reflect.jvm.internal.a_2.a(score, afterH, 31);
        // Arrays.hashCode hashes the contents of the bytes and returns 0 for a null array.
        int afterEmbedding = (Arrays.hashCode(embedding) + afterScore) * 31;
        return Objects.hashCode(personId) + afterEmbedding;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the contents, for example [3, -1], or the text null for a null
        // array.
        String embeddingText = Arrays.toString(embedding);
        return "FaceEntity(id=0, mediaId=" + mediaId + ", x=" + x + ", y=" + y + ", w=" + w + ", h=" + h + ", score=" + score
                + ", embedding=" + embeddingText + ", personId=" + personId + ")";
    }
}
