/*
 * Immutable pair of a media id and a person id, compared by value: two links are equal only when
 * both ids match. hashCode is 31 times the hash of the media id plus the hash of the person id, so
 * mediaId 2 with personId 5 gives 62 + 5 = 67.
 */
package app.photo;


public final class FaceLink {
    public final long mediaId;
    public final long personId;

    public FaceLink(long mediaId, long personId) {
        this.mediaId = mediaId;
        this.personId = personId;
    }

    public final long getMediaId() {
        return mediaId;
    }

    public final long getPersonId() {
        return personId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FaceLink)) {
            return false;
        }
        FaceLink that = (FaceLink) other;
        if (mediaId != that.mediaId) {
            return false;
        }
        return personId == that.personId;
    }

    @Override
    public final int hashCode() {
        int start = Long.hashCode(mediaId) * 31;
        return Long.hashCode(personId) + start;
    }

    @Override
    public final String toString() {
        return new StringBuilder("FaceLink(mediaId=").append(mediaId).append(", personId=").append(personId).append(")").toString();
    }
}
