/*
 * Abstract base for the file_details DAO. Subclasses supply the queries and the single-row upsert,
 * and the list and save helpers here are built on that upsert. Paged listings come from _getAll as
 * a factory, and single rows and like counts are observed as Flow.
 */
package app.blog.article.database;

import androidx.paging.DataSource;

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.persistence.data.FileDetails;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The file_details table's DAO members, which FileDetailsDao implements; save and saveAll store
 * a row whether or not its (id, senderId) is stored already.
 */
public abstract class BaseFileDetailsDao {
    public abstract long insert(Object item);

    public abstract List<Long> insertAll(List<? extends FileDetails> items);

    public abstract void update(Object item);

    public abstract void updateAll(List<? extends FileDetails> items);

    public abstract Object upsert(Object item);

    /**
     * Calls upsert once per item in list order and casts each returned Object to FileDetails. The
     * result has the input's size and order, and an empty input gives an empty list.
     */
    public List<FileDetails> upsertAll(List<? extends FileDetails> items) {
        List<FileDetails> result = new ArrayList<>();
        for (FileDetails item : items) {
            result.add((FileDetails) upsert(item));
        }
        return result;
    }

    public abstract int deleteByParent(String senderId, String parentId);

    public abstract int getItemCount(String senderId, String parentId);

    public abstract Flow<FileDetails> getFileDetailsSingle(String id);

    /**
     * Returns a factory, so every invalidation yields a fresh paged source over the same sender
     * and parent.
     */
    public abstract DataSource.Factory<Integer, FileDetails> _getAll(String senderId, String parentId);

    public abstract Flow<LikeCountResponse> getLikeCountResponse(String id);

    public abstract void updateCommentCount(String id, int count);

    public abstract int updateLikeCountResponse(String id, LikeCountResponse response);

    public abstract void updateSubscribedForNotifications(String id, boolean subscribedForNotifications);

    public abstract void updateSubscribedForNotifications(List<String> fileIds, boolean subscribedForNotifications);

    /**
     * Whatever upsert returns is discarded here.
     */
    public void save(FileDetails details) {
        upsert(details);
    }

    public void saveAll(List<FileDetails> items) {
        upsertAll(items);
    }
}
