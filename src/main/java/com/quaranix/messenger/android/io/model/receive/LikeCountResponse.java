/*
 * Holds a like count read from the backend; both fields are boxed with no defaults, so either one
 * stays null when the JSON omits it.
 */
package com.quaranix.messenger.android.io.model.receive;

/**
 * The like count of an item and whether the signed-in user is among the likers.
 */
public class LikeCountResponse {
    private Integer count;
    private Boolean likedBySender;

    public Integer getCount() {
        return count;
    }

    public Boolean getLikedBySender() {
        return likedBySender;
    }

    @Override
    public String toString() {
        return "LikeCountResponse(count=" + count + ", likedBySender=" + likedBySender + ")";
    }
}
