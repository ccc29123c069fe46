/*
 * Holds the backend's permission flags for an item; each flag is a boxed Boolean, so an omitted
 * flag reads as null rather than false.
 */
package com.quaranix.messenger.android.io.model.receive;

/**
 * What the signed-in user may do with an item.
 */
public class PermissionsResponse {
    private Boolean delete;
    private Boolean like;
    private Boolean manage;
    private Boolean createPost;

    public Boolean getDelete() {
        return delete;
    }

    public Boolean getLike() {
        return like;
    }

    public Boolean getManage() {
        return manage;
    }

    public Boolean getCreatePost() {
        return createPost;
    }
}
