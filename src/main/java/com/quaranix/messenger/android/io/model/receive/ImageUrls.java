/*
 * An immutable pair of avatar and cover strings, either of which may be null, with value equality.
 */
package com.quaranix.messenger.android.io.model.receive;

import java.util.Objects;

/**
 * The avatar and cover image addresses of a sender.
 */
public class ImageUrls {
    private final String avatar;
    private final String cover;

    public ImageUrls(String avatar, String cover) {
        this.avatar = avatar;
        this.cover = cover;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another ImageUrls whose avatar and cover match; Objects.equals treats two
        // nulls as equal.
        return other instanceof ImageUrls && Objects.equals(avatar, ((ImageUrls) other).avatar)
                && Objects.equals(cover, ((ImageUrls) other).cover);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal objects hash alike.
        return Objects.hash(avatar, cover);
    }
}
