package com.quaranix.messenger.android.io.model.receive;

/**
 * The avatar and cover image addresses of a sender.
 */
public class ImageUrls {
    private String avatar;
    private String cover;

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
}
