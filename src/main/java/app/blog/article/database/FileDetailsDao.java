package app.blog.article.database;

import android.database.Cursor;

import app.blog.article.ResponseConverter;

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.persistence.data.FileDetails;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the file_details table. Every write binds values in the order of its SQL placeholders,
 * so changing a column list in any SQL string below means renumbering the matching bind calls.
 */
public final class FileDetailsDao extends BaseFileDetailsDao {

    /**
     * Turns likeCountResponse and permissions into the strings stored in their columns and back.
     * The paging source reaches it through its factory's dao, so one instance serves both.
     */
    public final ResponseConverter converter = new ResponseConverter();
    public final o2.w.q database;
    public final o2.w.k<FileDetails> insertionAdapter;
    public final o2.w.j<FileDetails> updateAdapter;
    public final o2.w.z likeCountStatement;
    public final o2.w.z subscribedStatement;
    public final o2.w.z commentCountStatement;
    public final o2.w.z deleteByParentStatement;

    public FileDetailsDao(o2.w.q database) {
        this.database = database;
        insertionAdapter = new o2.w.k(database) {
            // Positions 1 to 19 follow the column list in b() one for one. A field added to
            // FileDetails needs a column there and a bind here at the same position.
            @Override
            public void d(o2.z.a.f statement, Object item) {
                FileDetails details = (FileDetails) item;
                if (details.getId() == null) {
                    statement.S(1);
                } else {
                    statement.F(1, details.getId());
                }
                if (details.getSenderId() == null) {
                    statement.S(2);
                } else {
                    statement.F(2, details.getSenderId());
                }
                if (details.getName() == null) {
                    statement.S(3);
                } else {
                    statement.F(3, details.getName());
                }
                if (details.getDisplayName() == null) {
                    statement.S(4);
                } else {
                    statement.F(4, details.getDisplayName());
                }
                // created and modified are primitives and are bound without a null branch, so they
                // always carry a number.
                statement.E0(5, details.getCreated());
                statement.E0(6, details.getModified());
                if (details.getTypeName() == null) {
                    statement.S(7);
                } else {
                    statement.F(7, details.getTypeName());
                }
                if (details.getContentType() == null) {
                    statement.S(8);
                } else {
                    statement.F(8, details.getContentType());
                }
                if (details.getDescription() == null) {
                    statement.S(9);
                } else {
                    statement.F(9, details.getDescription());
                }
                if (details.getLength() == null) {
                    statement.S(10);
                } else {
                    statement.E0(10, details.getLength());
                }
                // A nullable Boolean becomes three states: null, 1 for true, 0 for false.
                // Boolean.FALSE stores 0, not null.
                Integer folderValue = details.getFolder() == null ? null : (details.getFolder().booleanValue() ? 1 : 0);
                if (folderValue == null) {
                    statement.S(11);
                } else {
                    statement.E0(11, folderValue.intValue());
                }
                if (details.getParentId() == null) {
                    statement.S(12);
                } else {
                    statement.F(12, details.getParentId());
                }
                Integer appRootValue = details.getAppRoot() == null ? null : (details.getAppRoot().booleanValue() ? 1 : 0);
                if (appRootValue == null) {
                    statement.S(13);
                } else {
                    statement.E0(13, appRootValue.intValue());
                }
                if (details.getSubscriptionToken() == null) {
                    statement.S(14);
                } else {
                    statement.F(14, details.getSubscriptionToken());
                }
                // The converted string is stored, not the object. A null result takes the null
                // branch like any other nullable column.
                String likeCountJson = FileDetailsDao.this.converter.fromLikeCountResponse(details.getLikeCountResponse());
                if (likeCountJson == null) {
                    statement.S(15);
                } else {
                    statement.F(15, likeCountJson);
                }
                if (details.getCommentCount() == null) {
                    statement.S(16);
                } else {
                    statement.E0(16, details.getCommentCount().intValue());
                }
                String permissionsJson = FileDetailsDao.this.converter.fromPermissionsResponse(details.getPermissions());
                if (permissionsJson == null) {
                    statement.S(17);
                } else {
                    statement.F(17, permissionsJson);
                }
                // This is a primitive boolean, so the column always gets 0 or 1 and never null.
                statement.E0(18, (long) (details.getSubscribedForNotifications() ? 1 : 0));
                if (details.getAuthorName() == null) {
                    statement.S(19);
                } else {
                    statement.F(19, details.getAuthorName());
                }
            }

            @Override
            public String b() {
                // OR IGNORE skips a row that would break a constraint instead of failing the
                // statement. upsert relies on this to detect an existing row.
                return "INSERT OR IGNORE INTO `file_details` (`id`,`senderId`,`name`,`displayName`,`created`,`modified`,`typeName`,`contentType`,`description`,`length`,`folder`,`parentId`,`appRoot`,`subscriptionToken`,`likeCountResponse`,`commentCount`,`permissions`,`subscribedForNotifications`,`authorName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        updateAdapter = new o2.w.j(database) {
            // Same 19 bindings as the insert, then the key again for the WHERE clause at positions
            // 20 and 21.
            @Override
            public void d(o2.z.a.f statement, Object item) {
                FileDetails details = (FileDetails) item;
                if (details.getId() == null) {
                    statement.S(1);
                } else {
                    statement.F(1, details.getId());
                }
                if (details.getSenderId() == null) {
                    statement.S(2);
                } else {
                    statement.F(2, details.getSenderId());
                }
                if (details.getName() == null) {
                    statement.S(3);
                } else {
                    statement.F(3, details.getName());
                }
                if (details.getDisplayName() == null) {
                    statement.S(4);
                } else {
                    statement.F(4, details.getDisplayName());
                }
                statement.E0(5, details.getCreated());
                statement.E0(6, details.getModified());
                if (details.getTypeName() == null) {
                    statement.S(7);
                } else {
                    statement.F(7, details.getTypeName());
                }
                if (details.getContentType() == null) {
                    statement.S(8);
                } else {
                    statement.F(8, details.getContentType());
                }
                if (details.getDescription() == null) {
                    statement.S(9);
                } else {
                    statement.F(9, details.getDescription());
                }
                if (details.getLength() == null) {
                    statement.S(10);
                } else {
                    statement.E0(10, details.getLength());
                }
                Integer folderValue = details.getFolder() == null ? null : (details.getFolder().booleanValue() ? 1 : 0);
                if (folderValue == null) {
                    statement.S(11);
                } else {
                    statement.E0(11, folderValue.intValue());
                }
                if (details.getParentId() == null) {
                    statement.S(12);
                } else {
                    statement.F(12, details.getParentId());
                }
                Integer appRootValue = details.getAppRoot() == null ? null : (details.getAppRoot().booleanValue() ? 1 : 0);
                if (appRootValue == null) {
                    statement.S(13);
                } else {
                    statement.E0(13, appRootValue.intValue());
                }
                if (details.getSubscriptionToken() == null) {
                    statement.S(14);
                } else {
                    statement.F(14, details.getSubscriptionToken());
                }
                String likeCountJson = FileDetailsDao.this.converter.fromLikeCountResponse(details.getLikeCountResponse());
                if (likeCountJson == null) {
                    statement.S(15);
                } else {
                    statement.F(15, likeCountJson);
                }
                if (details.getCommentCount() == null) {
                    statement.S(16);
                } else {
                    statement.E0(16, details.getCommentCount().intValue());
                }
                String permissionsJson = FileDetailsDao.this.converter.fromPermissionsResponse(details.getPermissions());
                if (permissionsJson == null) {
                    statement.S(17);
                } else {
                    statement.F(17, permissionsJson);
                }
                statement.E0(18, (long) (details.getSubscribedForNotifications() ? 1 : 0));
                if (details.getAuthorName() == null) {
                    statement.S(19);
                } else {
                    statement.F(19, details.getAuthorName());
                }
                // WHERE clause: primary key (id, senderId)
                if (details.getId() == null) {
                    statement.S(20);
                } else {
                    statement.F(20, details.getId());
                }
                if (details.getSenderId() == null) {
                    statement.S(21);
                } else {
                    statement.F(21, details.getSenderId());
                }
            }

            @Override
            public String b() {
                // Rewrites every column, including the key, for the row matched by id and
                // senderId. Both come from the same object, so the key values written equal the
                // ones matched.
                return "UPDATE OR ABORT `file_details` SET `id` = ?,`senderId` = ?,`name` = ?,`displayName` = ?,`created` = ?,`modified` = ?,`typeName` = ?,`contentType` = ?,`description` = ?,`length` = ?,`folder` = ?,`parentId` = ?,`appRoot` = ?,`subscriptionToken` = ?,`likeCountResponse` = ?,`commentCount` = ?,`permissions` = ?,`subscribedForNotifications` = ?,`authorName` = ? WHERE `id` = ? AND `senderId` = ?";
            }
        };
        // These three updates match on id alone, so rows that share an id under different senders
        // all change together.
        likeCountStatement = new o2.w.z(database) {
            @Override
            public String b() {
                return "UPDATE file_details SET likeCountResponse = ? WHERE id = ?";
            }
        };
        subscribedStatement = new o2.w.z(database) {
            @Override
            public String b() {
                return "UPDATE file_details SET subscribedForNotifications = ? WHERE id = ?";
            }
        };
        commentCountStatement = new o2.w.z(database) {
            @Override
            public String b() {
                return "UPDATE file_details SET commentCount = ? WHERE id = ?";
            }
        };
        deleteByParentStatement = new o2.w.z(database) {
            @Override
            public String b() {
                // Placeholder order is parentId then senderId, the reverse of deleteByParent's
                // argument order.
                return "DELETE FROM file_details WHERE parentId = ? AND senderId = ?";
            }
        };
    }

    @Override
    public void updateSubscribedForNotifications(String id, boolean subscribedForNotifications) {
        database.b();
        o2.z.a.f statement = subscribedStatement.a();
        // true stores 1 and false stores 0, which matches the reads that treat any nonzero value
        // as true.
        statement.E0(1, (long) (subscribedForNotifications ? 1 : 0));
        if (id == null) {
            statement.S(2);
        } else {
            statement.F(2, id);
        }
        database.c();
        try {
            statement.L();
            database.p();
        } finally {
            database.h();
            // release the shared statement so it can be reused
            o2.w.z shared = subscribedStatement;
            if (statement == shared.c) {
                shared.a_4.set(false);
            }
        }
    }

    @Override
    public long insert(Object item) {
        FileDetails details = (FileDetails) item;
        database.b();
        database.c();
        long rowId;
        try {
            rowId = insertionAdapter.f(details);
            database.p();
        } finally {
            database.h();
        }
        return rowId;
    }

    @Override
    public List<Long> insertAll(List<? extends FileDetails> items) {
        database.b();
        database.c();
        List<Long> rowIds;
        try {
            rowIds = insertionAdapter.g(items);
            database.p();
        } finally {
            database.h();
        }
        return rowIds;
    }

    @Override
    public void update(Object item) {
        FileDetails details = (FileDetails) item;
        database.b();
        database.c();
        try {
            updateAdapter.e(details);
            database.p();
        } finally {
            database.h();
        }
    }

    @Override
    public void updateAll(List<? extends FileDetails> items) {
        database.b();
        database.c();
        try {
            updateAdapter.f(items);
            database.p();
        } finally {
            database.h();
        }
    }

    /**
     * insert() and update() each make their own c(), p() and h() calls, nested inside this
     * method's own. The object passed in is returned unchanged.
     */
    @Override
    public Object upsert(Object item) {
        FileDetails details = (FileDetails) item;
        database.c();
        try {
            // insert is ignored on conflict, so fall back to an update
            if (insert(details) == -1L) {
                update(details);
            }
            database.p();
        } finally {
            database.h();
        }
        return details;
    }

    /**
     * Returns the caller's list cast to List<FileDetails>. Rows are not read back after the
     * upsert.
     */
    @Override
    public List<FileDetails> upsertAll(List<? extends FileDetails> items) {
        database.c();
        try {
            super.upsertAll(items);
            database.p();
        } finally {
            database.h();
        }
        return (List<FileDetails>) items;
    }

    @Override
    public int deleteByParent(String senderId, String parentId) {
        database.b();
        o2.z.a.f statement = deleteByParentStatement.a();
        // parentId is bound first because the SQL names parentId before senderId. Swapping these
        // would compare each value against the other column.
        if (parentId == null) {
            statement.S(1);
        } else {
            statement.F(1, parentId);
        }
        if (senderId == null) {
            statement.S(2);
        } else {
            statement.F(2, senderId);
        }
        database.c();
        int deleted;
        try {
            deleted = statement.L();
            database.p();
        } catch (Throwable throwable) {
            database.h();
            deleteByParentStatement.c(statement);
            throw throwable;
        }
        database.h();
        o2.w.z shared = deleteByParentStatement;
        if (statement == shared.c) {
            shared.a_4.set(false);
        }
        return deleted;
    }

    @Override
    public int getItemCount(String senderId, String parentId) {
        // senderId is bound first here, unlike deleteByParent, because this SQL names senderId
        // first.
        o2.w.t query = o2.w.t.v("SELECT COUNT(*) FROM file_details WHERE senderId =? AND parentId = ?", 2);
        if (senderId == null) {
            query.S(1);
        } else {
            query.F(1, senderId);
        }
        if (parentId == null) {
            query.S(2);
        } else {
            query.F(2, parentId);
        }
        database.b();
        Cursor cursor = o2.w.e0.b_2.c(database, query, false, null);
        try {
            // An empty cursor yields 0 instead of an exception.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.Y();
        }
    }

    @Override
    public Flow<FileDetails> getFileDetailsSingle(String id) {
        // The query is bound once here and reused by every run of the callable below. It is
        // released only in finalize, not after each run.
        o2.w.t query = o2.w.t.v("SELECT * FROM file_details WHERE id = ?", 1);
        if (id == null) {
            query.S(1);
        } else {
            query.F(1, id);
        }
        return o2.w.g.a(database, false, new String[]{"file_details"}, new Callable<FileDetails>() {
            @Override
            public FileDetails call() throws Exception {
                Cursor cursor = o2.w.e0.b_2.c(FileDetailsDao.this.database, query, false, null);
                FileDetails details;
                try {
                    int indexOfId = o2.s.t0.a.h(cursor, "id");
                    int indexOfSenderId = o2.s.t0.a.h(cursor, "senderId");
                    int indexOfName = o2.s.t0.a.h(cursor, "name");
                    int indexOfDisplayName = o2.s.t0.a.h(cursor, "displayName");
                    int indexOfCreated = o2.s.t0.a.h(cursor, "created");
                    int indexOfModified = o2.s.t0.a.h(cursor, "modified");
                    int indexOfTypeName = o2.s.t0.a.h(cursor, "typeName");
                    int indexOfContentType = o2.s.t0.a.h(cursor, "contentType");
                    int indexOfDescription = o2.s.t0.a.h(cursor, "description");
                    int indexOfLength = o2.s.t0.a.h(cursor, "length");
                    int indexOfFolder = o2.s.t0.a.h(cursor, "folder");
                    int indexOfParentId = o2.s.t0.a.h(cursor, "parentId");
                    int indexOfAppRoot = o2.s.t0.a.h(cursor, "appRoot");
                    int indexOfSubscriptionToken = o2.s.t0.a.h(cursor, "subscriptionToken");
                    int indexOfLikeCountResponse = o2.s.t0.a.h(cursor, "likeCountResponse");
                    int indexOfCommentCount = o2.s.t0.a.h(cursor, "commentCount");
                    int indexOfPermissions = o2.s.t0.a.h(cursor, "permissions");
                    int indexOfSubscribedForNotifications = o2.s.t0.a.h(cursor, "subscribedForNotifications");
                    int indexOfAuthorName = o2.s.t0.a.h(cursor, "authorName");
                    // Only the first row is read. With no matching row the callable returns null.
                    if (cursor.moveToFirst()) {
                        String fileId = cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId);
                        String senderId = cursor.isNull(indexOfSenderId) ? null : cursor.getString(indexOfSenderId);
                        String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
                        String displayName = cursor.isNull(indexOfDisplayName) ? null : cursor.getString(indexOfDisplayName);
                        // created and modified are read without a null check, matching the insert
                        // that always binds them.
                        long created = cursor.getLong(indexOfCreated);
                        long modified = cursor.getLong(indexOfModified);
                        String typeName = cursor.isNull(indexOfTypeName) ? null : cursor.getString(indexOfTypeName);
                        String contentType = cursor.isNull(indexOfContentType) ? null : cursor.getString(indexOfContentType);
                        String description = cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription);
                        Long length = cursor.isNull(indexOfLength) ? null : Long.valueOf(cursor.getLong(indexOfLength));
                        Integer folderValue = cursor.isNull(indexOfFolder) ? null : Integer.valueOf(cursor.getInt(indexOfFolder));
                        // Any nonzero stored value reads as true, so 2 becomes Boolean.TRUE. A
                        // NULL column stays null.
                        Boolean folder = folderValue == null ? null : Boolean.valueOf(folderValue.intValue() != 0);
                        String parentId = cursor.isNull(indexOfParentId) ? null : cursor.getString(indexOfParentId);
                        Integer appRootValue = cursor.isNull(indexOfAppRoot) ? null : Integer.valueOf(cursor.getInt(indexOfAppRoot));
                        Boolean appRoot = appRootValue == null ? null : Boolean.valueOf(appRootValue.intValue() != 0);
                        String subscriptionToken = cursor.isNull(indexOfSubscriptionToken) ? null : cursor.getString(indexOfSubscriptionToken);
                        String likeCountJson = cursor.isNull(indexOfLikeCountResponse) ? null : cursor.getString(indexOfLikeCountResponse);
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
                        details = null;
                    }
                } finally {
                    cursor.close();
                }
                return details;
            }

            @Override
            public void finalize() {
                query.Y();
            }
        });
    }

    @Override
    public o2.u.f.a<Integer, FileDetails> _getAll(String senderId, String parentId) {
        // SQLite sorts NULL below every value, so with folder DESC the rows with folder 1 come
        // first, then 0, then NULL. Ties within each group are ordered by name.
        o2.w.t query = o2.w.t.v("SELECT * FROM file_details WHERE ? = senderId AND ? = parentId ORDER BY folder DESC, name ASC",
                2);
        if (senderId == null) {
            query.S(1);
        } else {
            query.F(1, senderId);
        }
        if (parentId == null) {
            query.S(2);
        } else {
            query.F(2, parentId);
        }
        // Every source the factory creates shares this one bound query object.
        return new PagingSourceFactory(this, query);
    }

    @Override
    public Flow<LikeCountResponse> getLikeCountResponse(String id) {
        o2.w.t query = o2.w.t.v("SELECT likeCountResponse FROM file_details WHERE id = ?", 1);
        if (id == null) {
            query.S(1);
        } else {
            query.F(1, id);
        }
        return o2.w.g.a(database, false, new String[]{"file_details"}, new Callable<LikeCountResponse>() {
            @Override
            public LikeCountResponse call() throws Exception {
                // Stays null when no row has this id. A row whose column is NULL still goes
                // through toLikeCountResponse, with null as input.
                LikeCountResponse response = null;
                Cursor cursor = o2.w.e0.b_2.c(FileDetailsDao.this.database, query, false, null);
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
                query.Y();
            }
        });
    }

    @Override
    public void updateCommentCount(String id, int count) {
        database.b();
        o2.z.a.f statement = commentCountStatement.a();
        // count is bound as given, with no range check, so negative values are stored too.
        statement.E0(1, count);
        if (id == null) {
            statement.S(2);
        } else {
            statement.F(2, id);
        }
        database.c();
        try {
            statement.L();
            database.p();
        } finally {
            database.h();
            o2.w.z shared = commentCountStatement;
            if (statement == shared.c) {
                shared.a_4.set(false);
            }
        }
    }

    @Override
    public int updateLikeCountResponse(String id, LikeCountResponse response) {
        database.b();
        o2.z.a.f statement = likeCountStatement.a();
        // The stored form is the converter's string. A null result takes the null branch.
        String likeCountJson = converter.fromLikeCountResponse(response);
        if (likeCountJson == null) {
            statement.S(1);
        } else {
            statement.F(1, likeCountJson);
        }
        if (id == null) {
            statement.S(2);
        } else {
            statement.F(2, id);
        }
        database.c();
        int updated;
        try {
            updated = statement.L();
            database.p();
        } catch (Throwable throwable) {
            database.h();
            likeCountStatement.c(statement);
            throw throwable;
        }
        database.h();
        o2.w.z shared = likeCountStatement;
        if (statement == shared.c) {
            shared.a_4.set(false);
        }
        return updated;
    }

    @Override
    public void updateSubscribedForNotifications(List<String> fileIds, boolean subscribedForNotifications) {
        database.b();
        // The SQL has the flag at position 1 and one placeholder per id after it. For example,
        // three ids take positions 2, 3 and 4. A null list throws at fileIds.size() before
        // anything is bound.
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE file_details SET subscribedForNotifications = ");
        builder.append("?");
        builder.append(" WHERE id IN (");
        o2.w.e0.c.a(builder, fileIds.size());
        String sql = builder.append(")").toString();
        // A new statement is made on each call because the placeholder count depends on the list
        // size, unlike the shared statements above.
        o2.z.a.f statement = database.e(sql);
        statement.E0(1, (long) (subscribedForNotifications ? 1 : 0));
        int index = 2;
        for (String fileId : fileIds) {
            if (fileId == null) {
                statement.S(index);
            } else {
                statement.F(index, fileId);
            }
            index++;
        }
        database.c();
        try {
            statement.L();
            database.p();
        } finally {
            database.h();
        }
    }

    /**
     * Factory for paging sources over one bound query. Each a() call builds a new
     * FileDetailsPagingSource around the same statement.
     */
    static final class PagingSourceFactory extends o2.u.f.a<Integer, FileDetails> {

        final FileDetailsDao dao;
        final o2.w.t statement;

        PagingSourceFactory(FileDetailsDao dao, o2.w.t statement) {
            this.dao = dao;
            this.statement = statement;
        }

        @Override
        public o2.u.f a() {
            return new FileDetailsPagingSource(this, dao.database, statement,
                    false, true, "file_details");
        }

    }
}
