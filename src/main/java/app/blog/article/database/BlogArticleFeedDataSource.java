/*
 * Builds BlogArticle objects from page cursors for a Room LimitOffsetDataSource that serves the
 * article feed. It reads the same 27 columns and applies the same null handling and decoding rules
 * as BlogArticleDataSource. The difference is the owner: the converters for the structured string
 * columns are reached through a BlogArticleFeedSourceFactory. The base class runs the limited and
 * offset query for each page and calls convertRows with the result. Any change to the BlogArticle
 * constructor or to the query's columns has to be made in both mappers.
 */
package app.blog.article.database;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import app.blog.article.entity.BlogArticle;

import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse;
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse;
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor;

import java.util.ArrayList;
import java.util.List;

public class BlogArticleFeedDataSource extends androidx.room.paging.LimitOffsetDataSource<BlogArticle> {
    /**
     * Owning factory; convertRows reaches the converters through this$0.__converters on it, so
     * this field must be non-null before any page is converted.
     */
    public final app.blog.article.database.BlogArticleFeedSourceFactory factory;

    /**
     * All arguments except factory are forwarded unchanged to the base class, which uses the
     * query, the flags and the observed table names when loading and invalidating pages.
     */
    public BlogArticleFeedDataSource(BlogArticleFeedSourceFactory factory, androidx.room.RoomDatabase __db, androidx.room.RoomSQLiteQuery sourceQuery,
                                     boolean initInTransaction, boolean registerObserverImmediately,
                                     String... tables) {
        super(__db, sourceQuery, initInTransaction, registerObserverImmediately, tables);

        // Assigned only after the required super call; it is first read when a page is converted.
        this.factory = factory;
    }

    @Override
    public List<BlogArticle> convertRows(Cursor cursor) {
        // Each index is looked up once per page; a column missing from the query result makes
        // getColumnIndexOrThrow throw before any row is mapped.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
        final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfTeaserText = CursorUtil.getColumnIndexOrThrow(cursor, "teaserText");
        final int _cursorIndexOfTeaserImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "teaserImageUrl");
        final int _cursorIndexOfTeaserImageWideUrl = CursorUtil.getColumnIndexOrThrow(cursor, "teaserImageWideUrl");
        final int _cursorIndexOfShowTeaserWithText = CursorUtil.getColumnIndexOrThrow(cursor, "showTeaserWithText");
        final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
        final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(cursor, "senderType");
        final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(cursor, "typeName");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
        final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(cursor, "publishDate");
        final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
        final int _cursorIndexOfOriginalAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "originalAuthor");
        final int _cursorIndexOfSenderAvatarImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "senderAvatarImageUrl");
        final int _cursorIndexOfPublishAsAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "publishAsAuthor");
        final int _cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(cursor, "translations");
        final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "defaultLanguage");
        final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(cursor, "published");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int _cursorIndexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(cursor, "likeCountResponse");
        final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
        final int _cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionToken");
        final int _cursorIndexOfPersonalFeedItem = CursorUtil.getColumnIndexOrThrow(cursor, "personalFeedItem");
        final int _cursorIndexOfSubscribedForNotifications = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedForNotifications");

        // Capacity comes from the page cursor's row count, so adding rows needs no growth.
        final List<BlogArticle> _result = new ArrayList<>(cursor.getCount());
        // Walks forward from the cursor's current position; an empty cursor produces an empty
        // list.
        while (cursor.moveToNext()) {
            // Declared final and assigned exactly once, after every column of the row has been
            // read.
            final BlogArticle _item;
            // Text columns keep SQL NULL as Java null instead of calling getString on it.
            final String _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
            final String _tmpAppId = cursor.isNull(_cursorIndexOfAppId) ? null : cursor.getString(_cursorIndexOfAppId);
            final String _tmpSenderId = cursor.isNull(_cursorIndexOfSenderId) ? null : cursor.getString(_cursorIndexOfSenderId);
            final String _tmpTitle = cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle);
            final String _tmpTeaserText = cursor.isNull(_cursorIndexOfTeaserText) ? null : cursor.getString(_cursorIndexOfTeaserText);
            final String _tmpTeaserImageUrl = cursor.isNull(_cursorIndexOfTeaserImageUrl) ? null : cursor.getString(_cursorIndexOfTeaserImageUrl);
            final String _tmpTeaserImageWideUrl = cursor.isNull(_cursorIndexOfTeaserImageWideUrl) ? null : cursor.getString(_cursorIndexOfTeaserImageWideUrl);
            // A boxed Integer keeps a NULL column distinct from a stored 0.
            final Integer _tmpShowTeaserWithText;
            if (cursor.isNull(_cursorIndexOfShowTeaserWithText)) {
                _tmpShowTeaserWithText = null;
            } else {
                _tmpShowTeaserWithText = cursor.getInt(_cursorIndexOfShowTeaserWithText);
            }
            final Boolean _tmpShowTeaserWithText2;
            // A null Integer stays null and otherwise any nonzero value is true; for example, 0
            // gives false and 5 gives true.
            _tmpShowTeaserWithText2 = _tmpShowTeaserWithText == null ? null : _tmpShowTeaserWithText != 0;
            final String _tmpSenderName = cursor.isNull(_cursorIndexOfSenderName) ? null : cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderType = cursor.isNull(_cursorIndexOfSenderType) ? null : cursor.getString(_cursorIndexOfSenderType);
            final String _tmpTypeName = cursor.isNull(_cursorIndexOfTypeName) ? null : cursor.getString(_cursorIndexOfTypeName);
            // The three timestamp columns are read as nullable Longs, each with its own isNull
            // check.
            final Long _tmpCreated;
            if (cursor.isNull(_cursorIndexOfCreated)) {
                _tmpCreated = null;
            } else {
                _tmpCreated = cursor.getLong(_cursorIndexOfCreated);
            }
            final Long _tmpUpdated;
            if (cursor.isNull(_cursorIndexOfUpdated)) {
                _tmpUpdated = null;
            } else {
                _tmpUpdated = cursor.getLong(_cursorIndexOfUpdated);
            }
            final Long _tmpPublishDate;
            if (cursor.isNull(_cursorIndexOfPublishDate)) {
                _tmpPublishDate = null;
            } else {
                _tmpPublishDate = cursor.getLong(_cursorIndexOfPublishDate);
            }
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfAuthor)) {
                _tmp = null;
            } else {
                _tmp = cursor.getString(_cursorIndexOfAuthor);
            }
            // The stored author string goes through the factory's converter; the result for a NULL
            // column depends on that converter.
            final SenderItemResponse _tmpAuthor = this.factory.this$0.__converters.toSenderItemResponse(_tmp);
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfOriginalAuthor)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getString(_cursorIndexOfOriginalAuthor);
            }
            // The original author is decoded from its string column by the same route.
            final NewsOriginalAuthor _tmpOriginalAuthor = this.factory.this$0.__converters.toNewsOriginalAuthor(_tmp_1);
            final String _tmpSenderAvatarImageUrl;
            if (cursor.isNull(_cursorIndexOfSenderAvatarImageUrl)) {
                _tmpSenderAvatarImageUrl = null;
            } else {
                _tmpSenderAvatarImageUrl = cursor.getString(_cursorIndexOfSenderAvatarImageUrl);
            }
            final boolean _tmpPublishAsAuthor;
            // A primitive read with no NULL check, so the column is treated as a non-null flag
            // where nonzero means true.
            _tmpPublishAsAuthor = cursor.getInt(_cursorIndexOfPublishAsAuthor) != 0;
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfTranslations)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getString(_cursorIndexOfTranslations);
            }
            // The full translation list is rebuilt by the converter from one string column.
            final List<BlogArticleTranslationResponse> _tmpTranslations = this.factory.this$0.__converters.toBlogArticleTranslationList(_tmp_2);
            final String _tmpDefaultLanguage;
            if (cursor.isNull(_cursorIndexOfDefaultLanguage)) {
                _tmpDefaultLanguage = null;
            } else {
                _tmpDefaultLanguage = cursor.getString(_cursorIndexOfDefaultLanguage);
            }
            final boolean _tmpPublished;
            // Follows the same nonzero-means-true rule as publishAsAuthor.
            _tmpPublished = cursor.getInt(_cursorIndexOfPublished) != 0;
            final String _tmp_3;
            if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getString(_cursorIndexOfPermissions);
            }
            // Permissions and the like count (next) use the same converter route as author.
            final PermissionsResponse _tmpPermissions = this.factory.this$0.__converters.toPermissionsResponse(_tmp_3);
            final String _tmp_4;
            if (cursor.isNull(_cursorIndexOfLikeCountResponse)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = cursor.getString(_cursorIndexOfLikeCountResponse);
            }
            final LikeCountResponse _tmpLikeCountResponse = this.factory.this$0.__converters.toLikeCountResponse(_tmp_4);
            final int _tmpCommentCount;
            // Read directly as an int with no NULL branch.
            _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
            final String _tmpSubscriptionToken;
            if (cursor.isNull(_cursorIndexOfSubscriptionToken)) {
                _tmpSubscriptionToken = null;
            } else {
                _tmpSubscriptionToken = cursor.getString(_cursorIndexOfSubscriptionToken);
            }
            final boolean _tmpPersonalFeedItem;
            // The last two flags also treat any nonzero value as true and have no null case.
            _tmpPersonalFeedItem = cursor.getInt(_cursorIndexOfPersonalFeedItem) != 0;
            final boolean _tmpSubscribedForNotifications;
            _tmpSubscribedForNotifications = cursor.getInt(_cursorIndexOfSubscribedForNotifications) != 0;
            // The argument order must match the BlogArticle constructor's positional parameters.
            // Many neighbouring arguments share a type, so a misordering would compile but put
            // values into the wrong fields.
            _item = new BlogArticle(_tmpId, _tmpAppId, _tmpSenderId, _tmpTitle, _tmpTeaserText,
                    _tmpTeaserImageUrl, _tmpTeaserImageWideUrl, _tmpShowTeaserWithText2, _tmpSenderName,
                    _tmpSenderType, _tmpTypeName, _tmpCreated, _tmpUpdated, _tmpPublishDate,
                    _tmpAuthor, _tmpOriginalAuthor, _tmpSenderAvatarImageUrl, _tmpPublishAsAuthor,
                    _tmpTranslations, _tmpDefaultLanguage, _tmpPublished, _tmpPermissions,
                    _tmpLikeCountResponse, _tmpCommentCount, _tmpSubscriptionToken,
                    _tmpPersonalFeedItem, _tmpSubscribedForNotifications);
            // Articles are appended in cursor order, so the list keeps the page's row order.
            _result.add(_item);
        }

        // Returned to the base class as the contents of the requested page.
        return _result;
    }
}
