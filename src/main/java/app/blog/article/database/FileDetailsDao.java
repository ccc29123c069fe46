/*
 * Stores file and folder records in the file_details table and reads them back, turning
 * FileDetails objects into SQL rows and rows back into objects. The constructor builds one
 * insertion adapter, one update adapter and four reusable single-purpose statements, all on the
 * same RoomDatabase. Each write method binds its arguments and then runs inside beginTransaction,
 * setTransactionSuccessful and endTransaction, so a throw rolls the change back. Reads take one of
 * three forms: a single blocking cursor read, a Flow that re-runs its query whenever file_details
 * changes, or a bound query handed to PagingSourceFactory for paged loading. The likeCountResponse
 * and permissions columns pass through the shared converter in both directions.
 */
package app.blog.article.database;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.blog.article.ResponseConverter;

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.persistence.data.FileDetails;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

public final class FileDetailsDao extends BaseFileDetailsDao {

    /**
     * One converter serves every bind and every read here, and FileDetailsPagingSource reaches it
     * through the factory's dao field, so a row is encoded and decoded the same way on both paths.
     */
    public final ResponseConverter converter = new ResponseConverter();
    /**
     * Every adapter and statement below is built on this database, and every write method opens
     * and ends its transactions on it.
     */
    public final RoomDatabase database;
    /**
     * Runs INSERT OR IGNORE, so inserting a row whose key already exists leaves the stored row
     * untouched and reports -1 instead of throwing.
     */
    public final EntityInsertionAdapter<FileDetails> insertionAdapter;
    /**
     * Rewrites all 19 columns of the row whose id and senderId match the item; when no row
     * matches, nothing changes and no error is raised.
     */
    public final EntityDeletionOrUpdateAdapter<FileDetails> updateAdapter;
    /**
     * Each SharedSQLiteStatement hands out its compiled statement through acquire(), and that
     * statement must come back through release() before another caller can reuse it.
     */
    public final SharedSQLiteStatement likeCountStatement;
    public final SharedSQLiteStatement subscribedStatement;
    public final SharedSQLiteStatement commentCountStatement;
    public final SharedSQLiteStatement deleteByParentStatement;

    /**
     * Only builds the adapters and statement holders; no SQL runs until one of the methods below
     * is called.
     */
    public FileDetailsDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            // Positions 1 to 19 follow the column list in createQuery() one for one. A field added to
            // FileDetails needs a column there and a bind here at the same position.
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Nullable getters bind NULL when empty; created, modified and the notification
                // flag are primitives and always bind a number.
                FileDetails details = (FileDetails) item;
                if (details.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, details.getId());
                }
                if (details.getSenderId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, details.getSenderId());
                }
                if (details.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, details.getName());
                }
                if (details.getDisplayName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, details.getDisplayName());
                }
                statement.bindLong(5, details.getCreated());
                statement.bindLong(6, details.getModified());
                if (details.getTypeName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, details.getTypeName());
                }
                if (details.getContentType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, details.getContentType());
                }
                if (details.getDescription() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, details.getDescription());
                }
                if (details.getLength() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, details.getLength());
                }
                // A nullable Boolean has three states: Boolean.TRUE binds 1, Boolean.FALSE binds 0
                // and null binds NULL, and the readers turn these back into the same three values.
                Integer folderValue = details.getFolder() == null ? null : (details.getFolder().booleanValue() ? 1 : 0);
                if (folderValue == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, folderValue.intValue());
                }
                if (details.getParentId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, details.getParentId());
                }
                // Same three-state mapping as folder.
                Integer appRootValue = details.getAppRoot() == null ? null : (details.getAppRoot().booleanValue() ? 1 : 0);
                if (appRootValue == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, appRootValue.intValue());
                }
                if (details.getSubscriptionToken() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, details.getSubscriptionToken());
                }
                // The converter turns the LikeCountResponse into a string column value; when it
                // gives back null, the column is stored as NULL.
                String likeCountJson = FileDetailsDao.this.converter.fromLikeCountResponse(details.getLikeCountResponse());
                if (likeCountJson == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, likeCountJson);
                }
                if (details.getCommentCount() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, details.getCommentCount().intValue());
                }
                // Permissions follow the same converter rule, with a null result stored as NULL.
                String permissionsJson = FileDetailsDao.this.converter.fromPermissionsResponse(details.getPermissions());
                if (permissionsJson == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, permissionsJson);
                }
                // Stored as 1 or 0 and never NULL, so readers treat any nonzero value as true.
                statement.bindLong(18, details.getSubscribedForNotifications() ? 1 : 0);
                if (details.getAuthorName() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, details.getAuthorName());
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE covers every constraint conflict, not only the key. A skipped row
                // makes insertAndReturnId give -1, and upsert() relies on that value.
                return "INSERT OR IGNORE INTO `file_details` (`id`,`senderId`,`name`,`displayName`,`created`,`modified`,`typeName`,`contentType`,`description`,`length`,`folder`,`parentId`,`appRoot`,`subscriptionToken`,`likeCountResponse`,`commentCount`,`permissions`,`subscribedForNotifications`,`authorName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // Binds the same 19 values at the same positions as the insertion adapter, then binds the
        // key again at 20 and 21 for the WHERE clause. A column change has to be made in both bind
        // methods and in both queries.
        updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                FileDetails details = (FileDetails) item;
                if (details.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, details.getId());
                }
                if (details.getSenderId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, details.getSenderId());
                }
                if (details.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, details.getName());
                }
                if (details.getDisplayName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, details.getDisplayName());
                }
                statement.bindLong(5, details.getCreated());
                statement.bindLong(6, details.getModified());
                if (details.getTypeName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, details.getTypeName());
                }
                if (details.getContentType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, details.getContentType());
                }
                if (details.getDescription() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, details.getDescription());
                }
                if (details.getLength() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, details.getLength());
                }
                Integer folderValue = details.getFolder() == null ? null : (details.getFolder().booleanValue() ? 1 : 0);
                if (folderValue == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, folderValue.intValue());
                }
                if (details.getParentId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, details.getParentId());
                }
                Integer appRootValue = details.getAppRoot() == null ? null : (details.getAppRoot().booleanValue() ? 1 : 0);
                if (appRootValue == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, appRootValue.intValue());
                }
                if (details.getSubscriptionToken() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, details.getSubscriptionToken());
                }
                String likeCountJson = FileDetailsDao.this.converter.fromLikeCountResponse(details.getLikeCountResponse());
                if (likeCountJson == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, likeCountJson);
                }
                if (details.getCommentCount() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, details.getCommentCount().intValue());
                }
                String permissionsJson = FileDetailsDao.this.converter.fromPermissionsResponse(details.getPermissions());
                if (permissionsJson == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, permissionsJson);
                }
                statement.bindLong(18, details.getSubscribedForNotifications() ? 1 : 0);
                if (details.getAuthorName() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, details.getAuthorName());
                }
                // WHERE clause: primary key (id, senderId)
                if (details.getId() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, details.getId());
                }
                if (details.getSenderId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, details.getSenderId());
                }
            }

            @Override
            public String createQuery() {
                // id and senderId are set to the item's own values and matched on them too, so the
                // key never changes. An item whose id or senderId is null matches no row, because
                // id = NULL is never true in SQL.
                return "UPDATE OR ABORT `file_details` SET `id` = ?,`senderId` = ?,`name` = ?,`displayName` = ?,`created` = ?,`modified` = ?,`typeName` = ?,`contentType` = ?,`description` = ?,`length` = ?,`folder` = ?,`parentId` = ?,`appRoot` = ?,`subscriptionToken` = ?,`likeCountResponse` = ?,`commentCount` = ?,`permissions` = ?,`subscribedForNotifications` = ?,`authorName` = ? WHERE `id` = ? AND `senderId` = ?";
            }
        };
        // Writes only the like-count column and matches on id alone, so every row with that id is
        // updated, whatever its senderId.
        likeCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE file_details SET likeCountResponse = ? WHERE id = ?";
            }
        };
        // Uses the same id-only match as the like-count statement, with the flag bound as 1 or 0.
        subscribedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE file_details SET subscribedForNotifications = ? WHERE id = ?";
            }
        };
        // Same id-only match, with the count bound as a long.
        commentCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE file_details SET commentCount = ? WHERE id = ?";
            }
        };
        // Placeholder 1 is parentId and placeholder 2 is senderId, the reverse of deleteByParent's
        // parameter order.
        deleteByParentStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM file_details WHERE parentId = ? AND senderId = ?";
            }
        };
    }

    @Override
    public void updateSubscribedForNotifications(String id, boolean subscribedForNotifications) {
        // Fails when called from inside a suspending Room transaction, because this method blocks
        // and opens its own transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = subscribedStatement.acquire();
        // Binding happens before the transaction begins; true becomes 1 and false becomes 0.
        statement.bindLong(1, subscribedForNotifications ? 1 : 0);
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        database.beginTransaction();
        try {
            // The count of affected rows is discarded, so an id with no row is a silent no-op.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the update threw, and rolls the change back unless
            // setTransactionSuccessful() was reached.
            database.endTransaction();
            // release the shared statement so it can be reused
            subscribedStatement.release(statement);
        }
    }

    @Override
    public long insert(Object item) {
        // Unchecked cast: an argument that is not a FileDetails throws ClassCastException before
        // any transaction starts.
        FileDetails details = (FileDetails) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long rowId;
        try {
            // Gives the new row id, or -1 when OR IGNORE skipped the row.
            rowId = insertionAdapter.insertAndReturnId(details);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    @Override
    public List<Long> insertAll(List<? extends FileDetails> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        List<Long> rowIds;
        try {
            // Returns one id per item in list order, with -1 for each skipped item. All items
            // share one transaction, so a throw part-way rolls back the earlier inserts too.
            rowIds = insertionAdapter.insertAndReturnIdsList(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowIds;
    }

    @Override
    public void update(Object item) {
        FileDetails details = (FileDetails) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The matched-row count from handle() is dropped, so callers can't tell whether the
            // row existed.
            updateAdapter.handle(details);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends FileDetails> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All items are updated in one transaction, so one failure undoes the whole batch.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * insert() and update() each make their own beginTransaction(), setTransactionSuccessful() and
     * endTransaction() calls, nested inside this method's own. The object passed in is returned unchanged.
     */
    @Override
    public Object upsert(Object item) {
        FileDetails details = (FileDetails) item;
        // The outer transaction makes the insert and the fallback update commit together at this
        // endTransaction(); the nested commits inside insert() and update() take effect only with
        // it.
        database.beginTransaction();
        try {
            // insert is ignored on conflict, so fall back to an update
            if (insert(details) == -1L) {
                // Reached when the insert was skipped; the update finds the existing row by id and
                // senderId.
                update(details);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return details;
    }

    @Override
    public List<FileDetails> upsertAll(List<? extends FileDetails> items) {
        // Wraps the base class's upsertAll so that its writes on this database fall inside one
        // transaction here.
        database.beginTransaction();
        try {
            super.upsertAll(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Returns the caller's own list, cast to the declared element type.
        return (List<FileDetails>) items;
    }

    @Override
    public int deleteByParent(String senderId, String parentId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByParentStatement.acquire();
        // A null parentId or senderId binds NULL. A comparison with NULL is never true, so no rows
        // are deleted and 0 is returned.
        if (parentId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, parentId);
        }
        if (senderId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, senderId);
        }
        database.beginTransaction();
        int deleted;
        try {
            deleted = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            database.endTransaction();
            deleteByParentStatement.release(statement);
            throw throwable;
        }
        database.endTransaction();
        deleteByParentStatement.release(statement);
        // Number of rows removed, which is 0 when no row matches.
        return deleted;
    }

    @Override
    public int getItemCount(String senderId, String parentId) {
        // senderId is bound first and parentId second here, unlike deleteByParent; a null for
        // either one counts no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM file_details WHERE senderId =? AND parentId = ?", 2);
        if (senderId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, senderId);
        }
        if (parentId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, parentId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // COUNT(*) always yields exactly one row, so the 0 fallback only applies to a cursor
            // with no rows.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the pooled query released even when reading throws; the
            // query must not be used after release().
            cursor.close();
            query.release();
        }
    }

    @Override
    public Flow<FileDetails> getFileDetailsSingle(String id) {
        // The query is bound once here and reused by every re-run of the Flow, so it stays
        // acquired until the callable's finalize() releases it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file_details WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // The Flow re-runs call() whenever the file_details table is invalidated and emits the
        // result; false means the query does not run inside a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"file_details"}, new Callable<FileDetails>() {
            @Override
            public FileDetails call() throws Exception {
                Cursor cursor = DBUtil.query(FileDetailsDao.this.database, query, false, null);
                FileDetails details;
                try {
                    // Column positions are looked up by name, so the column order of SELECT * does
                    // not matter; a missing column throws IllegalArgumentException.
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfSenderId = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
                    int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int indexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int indexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int indexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                    int indexOfTypeName = CursorUtil.getColumnIndexOrThrow(cursor, "typeName");
                    int indexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
                    int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int indexOfLength = CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int indexOfFolder = CursorUtil.getColumnIndexOrThrow(cursor, "folder");
                    int indexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int indexOfAppRoot = CursorUtil.getColumnIndexOrThrow(cursor, "appRoot");
                    int indexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionToken");
                    int indexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(cursor, "likeCountResponse");
                    int indexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
                    int indexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                    int indexOfSubscribedForNotifications = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedForNotifications");
                    int indexOfAuthorName = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
                    // Only the first matching row is read; rows with the same id under other
                    // senders are ignored.
                    if (cursor.moveToFirst()) {
                        String fileId = cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId);
                        String senderId = cursor.isNull(indexOfSenderId) ? null : cursor.getString(indexOfSenderId);
                        String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
                        String displayName = cursor.isNull(indexOfDisplayName) ? null : cursor.getString(indexOfDisplayName);
                        long created = cursor.getLong(indexOfCreated);
                        long modified = cursor.getLong(indexOfModified);
                        String typeName = cursor.isNull(indexOfTypeName) ? null : cursor.getString(indexOfTypeName);
                        String contentType = cursor.isNull(indexOfContentType) ? null : cursor.getString(indexOfContentType);
                        String description = cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription);
                        // Kept as null when the column is NULL, so a missing length stays distinct
                        // from 0.
                        Long length = cursor.isNull(indexOfLength) ? null : Long.valueOf(cursor.getLong(indexOfLength));
                        // 0 reads back as false, any other number as true, and NULL as null; for
                        // example, a stored 1 gives Boolean.TRUE.
                        Integer folderValue = cursor.isNull(indexOfFolder) ? null : Integer.valueOf(cursor.getInt(indexOfFolder));
                        Boolean folder = folderValue == null ? null : Boolean.valueOf(folderValue.intValue() != 0);
                        String parentId = cursor.isNull(indexOfParentId) ? null : cursor.getString(indexOfParentId);
                        Integer appRootValue = cursor.isNull(indexOfAppRoot) ? null : Integer.valueOf(cursor.getInt(indexOfAppRoot));
                        Boolean appRoot = appRootValue == null ? null : Boolean.valueOf(appRootValue.intValue() != 0);
                        String subscriptionToken = cursor.isNull(indexOfSubscriptionToken) ? null : cursor.getString(indexOfSubscriptionToken);
                        String likeCountJson = cursor.isNull(indexOfLikeCountResponse) ? null : cursor.getString(indexOfLikeCountResponse);
                        // The converter receives null when the column is NULL, and its result is
                        // passed on unchanged.
                        LikeCountResponse likeCountResponse = FileDetailsDao.this.converter.toLikeCountResponse(likeCountJson);
                        Integer commentCount = cursor.isNull(indexOfCommentCount) ? null : Integer.valueOf(cursor.getInt(indexOfCommentCount));
                        String permissionsJson = cursor.isNull(indexOfPermissions) ? null : cursor.getString(indexOfPermissions);
                        PermissionsResponse permissions = FileDetailsDao.this.converter.toPermissionsResponse(permissionsJson);
                        boolean subscribedForNotifications = cursor.getInt(indexOfSubscribedForNotifications) != 0;
                        String authorName = cursor.isNull(indexOfAuthorName) ? null : cursor.getString(indexOfAuthorName);
                        details = new FileDetails(fileId, senderId, name, displayName, created, modified, typeName,
                                contentType, description, length, folder, parentId, appRoot, subscriptionToken,
                                likeCountResponse, commentCount, permissions, subscribedForNotifications, authorName);
                    } else {
                        // No row has this id, so the Flow emits null.
                        details = null;
                    }
                } finally {
                    cursor.close();
                }
                return details;
            }

            @Override
            public void finalize() {
                // Returns the shared query to Room's pool only once the callable is finalized,
                // because every re-run still needs it bound.
                query.release();
            }
        });
    }

    @Override
    public DataSource.Factory<Integer, FileDetails> _getAll(String senderId, String parentId) {
        // Folders sort first (1 before 0, with NULL after both because SQLite orders NULL lowest),
        // then rows sort by name. For example, (1,"b"), (0,"a"), (1,"a") come out as (1,"a"),
        // (1,"b"), (0,"a").
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file_details WHERE ? = senderId AND ? = parentId ORDER BY folder DESC, name ASC",
                2);
        if (senderId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, senderId);
        }
        if (parentId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, parentId);
        }
        // No SQL runs yet; every data source the factory creates pages through this same bound
        // query.
        return new PagingSourceFactory(this, query);
    }

    @Override
    public Flow<LikeCountResponse> getLikeCountResponse(String id) {
        // Selects a single column, so the callable reads index 0 directly.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT likeCountResponse FROM file_details WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // Emits null when no row has this id, and queries again after every change to
        // file_details.
        return CoroutinesRoom.createFlow(database, false, new String[]{"file_details"}, new Callable<LikeCountResponse>() {
            @Override
            public LikeCountResponse call() throws Exception {
                LikeCountResponse response = null;
                Cursor cursor = DBUtil.query(FileDetailsDao.this.database, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        String likeCountJson = cursor.isNull(0) ? null : cursor.getString(0);
                        response = FileDetailsDao.this.converter.toLikeCountResponse(likeCountJson);
                    }
                } finally {
                    cursor.close();
                }
                return response;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void updateCommentCount(String id, int count) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = commentCountStatement.acquire();
        // Any int, including zero or a negative number, is written unchanged.
        statement.bindLong(1, count);
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        database.beginTransaction();
        try {
            // The updated-row count is ignored; every row with this id changes, whatever its
            // senderId.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            commentCountStatement.release(statement);
        }
    }

    @Override
    public int updateLikeCountResponse(String id, LikeCountResponse response) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = likeCountStatement.acquire();
        // Converted before the transaction starts; a null result is stored as NULL.
        String likeCountJson = converter.fromLikeCountResponse(response);
        if (likeCountJson == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, likeCountJson);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        database.beginTransaction();
        int updated;
        try {
            // Number of rows that had this id; 0 means nothing was stored.
            updated = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            database.endTransaction();
            likeCountStatement.release(statement);
            throw throwable;
        }
        database.endTransaction();
        likeCountStatement.release(statement);
        return updated;
    }

    @Override
    public void updateSubscribedForNotifications(List<String> fileIds, boolean subscribedForNotifications) {
        database.assertNotSuspendingTransaction();
        // The SQL is built on each call because the placeholder count depends on the list size.
        // For three ids it ends in WHERE id IN (?,?,?), with the flag at position 1 and the ids at
        // 2, 3 and 4.
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE file_details SET subscribedForNotifications = ");
        builder.append("?");
        builder.append(" WHERE id IN (");
        // A null list throws here, before any statement is compiled.
        StringUtil.appendPlaceholders(builder, fileIds.size());
        String sql = builder.append(")").toString();
        // Compiled fresh instead of coming from a shared holder, because its text changes with the
        // list length.
        SupportSQLiteStatement statement = database.compileStatement(sql);
        statement.bindLong(1, subscribedForNotifications ? 1 : 0);
        // Starts at 2 because position 1 holds the flag.
        int index = 2;
        for (String fileId : fileIds) {
            // A null element binds NULL, which id IN (...) never matches; a duplicate id just
            // fills another placeholder.
            if (fileId == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, fileId);
            }
            index++;
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Factory for paging sources over one bound query. Each create() call builds a new
     * FileDetailsPagingSource around the same statement.
     */
    static final class PagingSourceFactory extends DataSource.Factory<Integer, FileDetails> {

        /**
         * Kept so that each created source can reach the DAO's database and converter.
         */
        final FileDetailsDao dao;
        /**
         * Bound once by _getAll and shared by every source this factory creates.
         */
        final RoomSQLiteQuery statement;

        PagingSourceFactory(FileDetailsDao dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
        }

        @Override
        public DataSource create() {
            // false means pages are not loaded inside a transaction. true means the source starts
            // watching file_details as soon as it is built, so any change there invalidates it.
            return new FileDetailsPagingSource(this, dao.database, statement,
                    false, true, "file_details");
        }

    }
}
