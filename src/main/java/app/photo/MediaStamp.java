/*
 * Immutable pair of a media id and its dateModifiedSec value, equal only when both match. hashCode
 * is 31 times the hash of the id plus the hash of the time, so id 1 with time 1700000000 gives 31
 * + 1700000000 = 1700000031.
 */
package app.photo;


public final class MediaStamp {
    public final long mediaId;
    public final long dateModifiedSec;

    public MediaStamp(long mediaId, long dateModifiedSec) {
        this.mediaId = mediaId;
        this.dateModifiedSec = dateModifiedSec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaStamp)) {
            return false;
        }
        MediaStamp that = (MediaStamp) other;
        if (mediaId != that.mediaId) {
            return false;
        }
        return dateModifiedSec == that.dateModifiedSec;
    }

    @Override
    public final int hashCode() {
        int start = Long.hashCode(mediaId) * 31;
        return Long.hashCode(dateModifiedSec) + start;
    }

    @Override
    public final String toString() {
        return new StringBuilder("MediaStamp(mediaId=").append(mediaId).append(", dateModifiedSec=").append(dateModifiedSec).append(")").toString();
    }
}
