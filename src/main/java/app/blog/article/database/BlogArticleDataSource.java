/*
 * Turns pages of blog article rows into BlogArticle objects for Room's LimitOffsetDataSource
 * paging. For each page, the base class runs the source query with a limit and offset and passes
 * the resulting cursor to convertRows, which builds one BlogArticle from each row. Plain columns
 * are copied directly, with SQL NULL kept as null. The author, original author, translations,
 * permissions and like count columns are stored as strings and decoded by converters reached
 * through the owning BlogArticleSourceFactory. That factory therefore has to be supplied at
 * construction and is read again for every row.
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

/**
 * Paged source whose element type fixes what convertRows must return; the table names given to the
 * constructor decide which table changes cause the base class to invalidate this source.
 */
public class BlogArticleDataSource extends androidx.room.paging.LimitOffsetDataSource<BlogArticle> {
    /**
     * Gives the row mapper its converters through this$0.__converters, so the field must be set
     * before convertRows runs.
     */
    public final app.blog.article.database.BlogArticleSourceFactory factory;

    /**
     * Takes the Room database, the query that selects the rows, and the tables to observe; the two
     * boolean flags are passed unchanged to the base class, which uses them when it counts and
     * loads rows.
     */
    public BlogArticleDataSource(BlogArticleSourceFactory factory, androidx.room.RoomDatabase __db, androidx.room.RoomSQLiteQuery sourceQuery,
                                 boolean initInTransaction, boolean registerObserverImmediately, String... tables) {
        super(__db, sourceQuery, initInTransaction, registerObserverImmediately, tables);

        // Set after super because Java runs the base constructor first; nothing in this class
        // reads factory until convertRows is called for a page.
        this.factory = factory;
    }

    @Override
    public List<BlogArticle> convertRows(Cursor cursor) {
        // Column indexes are resolved once per page, not once per row; getColumnIndexOrThrow
        // throws if the result has no column of that name, so a query that drops or renames any of
        // these 27 columns fails before any row is read.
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

        // Sized to the page cursor's row count, so adding one article per row never regrows the
        // list.
        List<BlogArticle> _result = new ArrayList<BlogArticle>(cursor.getCount());

        // Iterates from the cursor's current position; on an empty cursor the body never runs and
        // an empty list is returned.
        while(cursor.moveToNext()) {
            // For text columns a SQL NULL becomes a Java null rather than being read through
            // getString.
            final String _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
            final String _tmpAppId = cursor.isNull(_cursorIndexOfAppId) ? null : cursor.getString(_cursorIndexOfAppId);
            final String _tmpSenderId = cursor.isNull(_cursorIndexOfSenderId) ? null : cursor.getString(_cursorIndexOfSenderId);
            final String _tmpTitle = cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle);
            final String _tmpTeaserText = cursor.isNull(_cursorIndexOfTeaserText) ? null : cursor.getString(_cursorIndexOfTeaserText);
            final String _tmpTeaserImageUrl = cursor.isNull(_cursorIndexOfTeaserImageUrl) ? null : cursor.getString(_cursorIndexOfTeaserImageUrl);
            final String _tmpTeaserImageWideUrl = cursor.isNull(_cursorIndexOfTeaserImageWideUrl) ? null : cursor.getString(_cursorIndexOfTeaserImageWideUrl);
            // Boxed so that a NULL column can be told apart from a stored 0.
            final Integer _tmpShowTeaserWithText;
            if (cursor.isNull(_cursorIndexOfShowTeaserWithText)) {
                _tmpShowTeaserWithText = null;
            } else {
                _tmpShowTeaserWithText = cursor.getInt(_cursorIndexOfShowTeaserWithText);
            }

            final Boolean _tmpShowTeaserWithText2;
            // Three-way flag: NULL stays null, 0 becomes false and any other value becomes true,
            // so a stored 1 and a stored 2 both give true.
            _tmpShowTeaserWithText2 = _tmpShowTeaserWithText == null ? null : _tmpShowTeaserWithText != 0;
            final String _tmpSenderName = cursor.isNull(_cursorIndexOfSenderName) ? null : cursor.getString(_cursorIndexOfSenderName);
            final String _tmpSenderType = cursor.isNull(_cursorIndexOfSenderType) ? null : cursor.getString(_cursorIndexOfSenderType);
            final String _tmpTypeName = cursor.isNull(_cursorIndexOfTypeName) ? null : cursor.getString(_cursorIndexOfTypeName);
            // Timestamps are boxed Longs, so a missing value stays null instead of reading as 0.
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

            // The author column holds a string that the shared converter decodes into a
            // SenderItemResponse; a NULL column hands null to the converter, and the converter
            // alone decides what that yields.
            final SenderItemResponse _tmpAuthor = this.factory.this$0.__converters.toSenderItemResponse(_tmp);
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfOriginalAuthor)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getString(_cursorIndexOfOriginalAuthor);
            }

            // Same decoding step as for author, with a different converter method and target type.
            final NewsOriginalAuthor _tmpOriginalAuthor = this.factory.this$0.__converters.toNewsOriginalAuthor(_tmp_1);
            String _tmpSenderAvatarImageUrl;
            if (cursor.isNull(_cursorIndexOfSenderAvatarImageUrl)) {
                _tmpSenderAvatarImageUrl = null;
            } else {
                _tmpSenderAvatarImageUrl = cursor.getString(_cursorIndexOfSenderAvatarImageUrl);
            }

            final boolean _tmpPublishAsAuthor;
            // Read as a primitive with no NULL check, so this column is treated as a non-null
            // integer flag where any nonzero value means true.
            _tmpPublishAsAuthor = cursor.getInt(_cursorIndexOfPublishAsAuthor) != 0;
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfTranslations)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getString(_cursorIndexOfTranslations);
            }

            // The whole translation list comes from a single string column and is decoded in one
            // converter call.
            final List<BlogArticleTranslationResponse> _tmpTranslations = this.factory.this$0.__converters.toBlogArticleTranslationList(_tmp_2);
            final String _tmpDefaultLanguage;
            if (cursor.isNull(_cursorIndexOfDefaultLanguage)) {
                _tmpDefaultLanguage = null;
            } else {
                _tmpDefaultLanguage = cursor.getString(_cursorIndexOfDefaultLanguage);
            }

            final boolean _tmpPublished;
            // Same nonzero-means-true rule as publishAsAuthor, again with no null case.
            _tmpPublished = cursor.getInt(_cursorIndexOfPublished) != 0;
            final String _tmp_3;
            if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getString(_cursorIndexOfPermissions);
            }

            // Permissions and the like count (next) are decoded from their string columns in the
            // same way as author.
            final PermissionsResponse _tmpPermissions = this.factory.this$0.__converters.toPermissionsResponse(_tmp_3);
            final String _tmp_4;
            if (cursor.isNull(_cursorIndexOfLikeCountResponse)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = cursor.getString(_cursorIndexOfLikeCountResponse);
            }

            final LikeCountResponse _tmpLikeCountResponse = this.factory.this$0.__converters.toLikeCountResponse(_tmp_4);
            final int _tmpCommentCount;
            // A plain int with no NULL check, unlike the boxed timestamp columns above.
            _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
            String _tmpSubscriptionToken;
            if (cursor.isNull(_cursorIndexOfSubscriptionToken)) {
                _tmpSubscriptionToken = null;
            } else {
                _tmpSubscriptionToken = cursor.getString(_cursorIndexOfSubscriptionToken);
            }

            final boolean _tmpPersonalFeedItem;
            // Both of the remaining flags use the nonzero-means-true rule and have no null case.
            _tmpPersonalFeedItem = cursor.getInt(_cursorIndexOfPersonalFeedItem) != 0;
            final boolean _tmpSubscribedForNotifications;
            _tmpSubscribedForNotifications = cursor.getInt(_cursorIndexOfSubscribedForNotifications) != 0;

            // Arguments are positional and must follow the BlogArticle constructor's parameter
            // order exactly. Neighbouring arguments often share a type, such as the seven Strings
            // from id to teaserImageWideUrl or the three Long timestamps, so swapping two of them
            // would still compile but store values in the wrong fields.
            final BlogArticle _item = new BlogArticle(_tmpId, _tmpAppId, _tmpSenderId, _tmpTitle, _tmpTeaserText, _tmpTeaserImageUrl, _tmpTeaserImageWideUrl, _tmpShowTeaserWithText2, _tmpSenderName, _tmpSenderType, _tmpTypeName, _tmpCreated, _tmpUpdated, _tmpPublishDate, _tmpAuthor, _tmpOriginalAuthor, _tmpSenderAvatarImageUrl, _tmpPublishAsAuthor, _tmpTranslations, _tmpDefaultLanguage, _tmpPublished, _tmpPermissions, _tmpLikeCountResponse, _tmpCommentCount, _tmpSubscriptionToken, _tmpPersonalFeedItem, _tmpSubscribedForNotifications);
            _result.add(_item);
        }


        // One article per row, in cursor order; the base class hands this list on as the loaded
        // page.
        return _result;
    }
}
