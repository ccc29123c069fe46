/*
 * Turns each page of file_details rows into FileDetails objects. Room's LimitOffsetDataSource runs
 * the factory's query with LIMIT and OFFSET applied and passes each loaded window to convertRows.
 * This class only supplies that row mapping. The mapping uses the same column names and the same
 * null, boolean and converter rules as the single-row read in FileDetailsDao. The converter is
 * reached through the factory, so paged reads and single reads decode the like-count and
 * permissions columns the same way.
 */
package app.blog.article.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.persistence.data.FileDetails;

import java.util.ArrayList;
import java.util.List;

public class FileDetailsPagingSource extends LimitOffsetDataSource<FileDetails> {

    /**
     * Read only to reach the DAO's converter.
     */
    final FileDetailsDao.PagingSourceFactory outer;

    public FileDetailsPagingSource(FileDetailsDao.PagingSourceFactory factory, RoomDatabase database, RoomSQLiteQuery statement, boolean inTransaction, boolean registerObserverImmediately, String... tableNames) {
        // tableNames are the tables watched for invalidation; the DAO passes only file_details.
        super(database, statement, inTransaction, registerObserverImmediately, tableNames);
        outer = factory;
    }

    @Override
    public List<FileDetails> convertRows(Cursor cursor) {

        // Indexes are looked up by name once per page, not once per row; a column missing from the
        // result throws IllegalArgumentException before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
        final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(cursor, "typeName");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(cursor, "length");
        final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(cursor, "folder");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
        final int _cursorIndexOfAppRoot = CursorUtil.getColumnIndexOrThrow(cursor, "appRoot");
        final int _cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionToken");
        final int _cursorIndexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(cursor, "likeCountResponse");
        final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int _cursorIndexOfSubscribedForNotifications = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedForNotifications");
        final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");

        // Sized to the page's row count so the list never has to grow.
        final List<FileDetails> _result = new ArrayList<>(cursor.getCount());
        // Each moveToNext() advances one row and the loop ends after the last one; a cursor with
        // no rows yields an empty list.
        while (cursor.moveToNext()) {
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSenderId;
            if (cursor.isNull(_cursorIndexOfSenderId)) {
                _tmpSenderId = null;
            } else {
                _tmpSenderId = cursor.getString(_cursorIndexOfSenderId);
            }
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDisplayName;
            if (cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
            } else {
                _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
            }
            final long _tmpCreated;
            // created and modified are primitive longs and are read without a NULL check.
            _tmpCreated = cursor.getLong(_cursorIndexOfCreated);
            final long _tmpModified;
            _tmpModified = cursor.getLong(_cursorIndexOfModified);
            final String _tmpTypeName;
            if (cursor.isNull(_cursorIndexOfTypeName)) {
                _tmpTypeName = null;
            } else {
                _tmpTypeName = cursor.getString(_cursorIndexOfTypeName);
            }
            final String _tmpContentType;
            if (cursor.isNull(_cursorIndexOfContentType)) {
                _tmpContentType = null;
            } else {
                _tmpContentType = cursor.getString(_cursorIndexOfContentType);
            }
            final String _tmpDescription;
            if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
            } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpLength;
            if (cursor.isNull(_cursorIndexOfLength)) {
                _tmpLength = null;
            } else {
                _tmpLength = cursor.getLong(_cursorIndexOfLength);
            }
            final Boolean _tmpFolder;
            final Integer _tmp;
            if (cursor.isNull(_cursorIndexOfFolder)) {
                _tmp = null;
            } else {
                _tmp = cursor.getInt(_cursorIndexOfFolder);
            }
            // Three-state decode: NULL stays null, 0 becomes false and any other value becomes
            // true, so a stored 2 also reads as true.
            _tmpFolder = _tmp == null ? null : _tmp != 0;
            final String _tmpParentId;
            if (cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
            } else {
                _tmpParentId = cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpAppRoot;
            final Integer _result_tmp;
            if (cursor.isNull(_cursorIndexOfAppRoot)) {
                _result_tmp = null;
            } else {
                _result_tmp = cursor.getInt(_cursorIndexOfAppRoot);
            }
            // Same three-state decode for appRoot.
            _tmpAppRoot = _result_tmp == null ? null : _result_tmp != 0;
            final String _tmpSubscriptionToken;
            if (cursor.isNull(_cursorIndexOfSubscriptionToken)) {
                _tmpSubscriptionToken = null;
            } else {
                _tmpSubscriptionToken = cursor.getString(_cursorIndexOfSubscriptionToken);
            }
            final String _tmpLikeCountResponse;
            if (cursor.isNull(_cursorIndexOfLikeCountResponse)) {
                _tmpLikeCountResponse = null;
            } else {
                _tmpLikeCountResponse = cursor.getString(_cursorIndexOfLikeCountResponse);
            }
            // The DAO's converter turns the text column back into a LikeCountResponse; a NULL
            // column passes null to it.
            final LikeCountResponse _tmpLikeCountResponse1 = outer.dao.converter.toLikeCountResponse(_tmpLikeCountResponse);
            final Integer _tmpCommentCount;
            if (cursor.isNull(_cursorIndexOfCommentCount)) {
                _tmpCommentCount = null;
            } else {
                _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
            }
            final String _tmpPermissions;
            if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmpPermissions = null;
            } else {
                _tmpPermissions = cursor.getString(_cursorIndexOfPermissions);
            }
            // Permissions are decoded by the same converter, with a NULL column passed as null.
            final PermissionsResponse _tmpPermissions1 = outer.dao.converter.toPermissionsResponse(_tmpPermissions);
            final boolean _tmpSubscribedForNotifications;
            // Primitive flag: any nonzero value is true.
            _tmpSubscribedForNotifications = cursor.getInt(_cursorIndexOfSubscribedForNotifications) != 0;
            final String _tmpAuthorName;
            if (cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpAuthorName = null;
            } else {
                _tmpAuthorName = cursor.getString(_cursorIndexOfAuthorName);
            }
            // Arguments follow the FileDetails constructor order, the same order the DAO's
            // single-row read uses; a change to that constructor must be made in both places.
            _result.add(new FileDetails(_tmpId, _tmpSenderId, _tmpName, _tmpDisplayName, _tmpCreated, _tmpModified, _tmpTypeName, _tmpContentType, _tmpDescription, _tmpLength, _tmpFolder, _tmpParentId, _tmpAppRoot, _tmpSubscriptionToken, _tmpLikeCountResponse1, _tmpCommentCount, _tmpPermissions1, _tmpSubscribedForNotifications, _tmpAuthorName));
        }
        return _result;
    }
}
