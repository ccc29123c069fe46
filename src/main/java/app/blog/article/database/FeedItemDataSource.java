/*
 * Builds each page of feed rows into FeedItemBundle objects, each pairing a FeedItem with its
 * attachments and timeline info. convertRows reads the cursor twice. The first pass records every
 * row's id as a key in two maps. The owner's fetchAttachments and fetchTimelineInfo then receive
 * those maps, so the related data for the whole page is requested in two calls instead of two per
 * row. The second pass rewinds the cursor, builds each FeedItem through the owner's converter and
 * looks up the related data by the same id. The fetch calls must sit between the two passes,
 * because the second pass only reads what the maps hold by then.
 */
package app.blog.article.database;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.quaranix.messenger.android.io.persistence.data.Attachment;

import java.util.ArrayList;
import java.util.List;

import app.blog.article.entity.FeedItem;
import app.blog.article.entity.TimelineInfo;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public class FeedItemDataSource extends androidx.room.paging.LimitOffsetDataSource<FeedItem.FeedItemBundle> {
    /**
     * Supplies holder.owner, which provides both the converter used for encoded columns and the
     * two fetch methods that fill the per-page maps.
     */
    public final FeedDaoImpl.FeedItemSourceFactory holder;

    public FeedItemDataSource(FeedDaoImpl.FeedItemSourceFactory holder,
        RoomDatabase __db,
        RoomSQLiteQuery sqLiteQuery,
        boolean inTransaction,
        boolean registerObserverImmediately,
        String... tables) {
        // Passes everything straight to the base class, which pages the query by LIMIT/OFFSET and
        // invalidates the source when the named tables change.
        super(__db, sqLiteQuery, inTransaction, registerObserverImmediately, tables);
        // Stored after the base constructor runs. convertRows uses it for every converted column
        // and for both fetch calls.
        this.holder = holder;
    }

    @Override
    public List<FeedItem.FeedItemBundle> convertRows(Cursor cursor) {
        // The twenty-one column positions are resolved by name once per page, and a missing column
        // throws before either pass starts.
        final int __cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(cursor, "internalId");
        final int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int __cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
        final int __cursorIndexOfTimelineSenderId = CursorUtil.getColumnIndexOrThrow(cursor, "timelineSenderId");
        final int __cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
        final int __cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(cursor, "recipient");
        final int __cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
        final int __cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final int __cursorIndexOfStickyExpiry = CursorUtil.getColumnIndexOrThrow(cursor, "stickyExpiry");
        final int __cursorIndexOfRestricted = CursorUtil.getColumnIndexOrThrow(cursor, "restricted");
        final int __cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(cursor, "unread");
        final int __cursorIndexOfParentPublic = CursorUtil.getColumnIndexOrThrow(cursor, "parentPublic");
        final int __cursorIndexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(cursor, "likeCountResponse");
        final int __cursorIndexOfRelevantShareResponse = CursorUtil.getColumnIndexOrThrow(cursor, "relevantShareResponse");
        final int __cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
        final int __cursorIndexOfLinkPreviews = CursorUtil.getColumnIndexOrThrow(cursor, "linkPreviews");
        final int __cursorIndexOfVideoPreviews = CursorUtil.getColumnIndexOrThrow(cursor, "videoPreviews");
        final int __cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int __cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionToken");
        final int __cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(cursor, "articleId");
        final int __cursorIndexOfSubscribedForNotifications = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedForNotifications");

        // Maps each row id to the attachment list that the bundle for that id will carry. ArrayMap
        // keeps a page-sized map compact.
        final androidx.collection.ArrayMap<String, ArrayList<Attachment>> _collectionAttachments =
            new androidx.collection.ArrayMap<>();
        // Maps each row id to its timeline info. The first pass adds keys only, with null values.
        final androidx.collection.ArrayMap<String, TimelineInfo> _collectionTimelines =
            new androidx.collection.ArrayMap<>();
        // Collect the keys of all rows so the related data can be fetched in one pass
        while (cursor.moveToNext()) {
            // If two rows share an id, the existing list is reused. Both bundles then hold the
            // same list object, not copies.
            final String _tmpKey = cursor.getString(__cursorIndexOfId);
            ArrayList<Attachment> _tmpAttachments = _collectionAttachments.get(_tmpKey);
            if (_tmpAttachments == null) {
                _tmpAttachments = new ArrayList<>();
                _collectionAttachments.put(_tmpKey, _tmpAttachments);
            }
            final String _tmpKey0 = cursor.getString(__cursorIndexOfId);
            // Only the key matters here. Putting the same id twice just rewrites the same null
            // placeholder.
            _collectionTimelines.put(_tmpKey0, null);
        }
        // Rewinds to before the first row so the second loop's moveToNext starts again at row one.
        // Without this the second loop would find no rows and return an empty page.
        cursor.moveToPosition(-1);
        // Both fetches take the filled maps. Whatever they place in or leave in those maps is what
        // the second pass reads back by id.
        holder.owner.fetchAttachments(_collectionAttachments);
        holder.owner.fetchTimelineInfo(_collectionTimelines);
        // Presized to the row count, since the second pass adds exactly one bundle per row.
        final ArrayList<FeedItem.FeedItemBundle> __result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            final FeedItem.FeedItemBundle _item;
            final FeedItem _tmpItem;
            // A FeedItem is built only when at least one of the twenty-one columns is non-NULL. A
            // row in which every column is NULL yields a bundle whose item is null, but which
            // still carries the attachment and timeline lookups.
            if (!(cursor.isNull(__cursorIndexOfInternalId) && cursor.isNull(__cursorIndexOfId) && cursor.isNull(__cursorIndexOfData) && cursor.isNull(__cursorIndexOfTimelineSenderId) && cursor.isNull(__cursorIndexOfAuthor) && cursor.isNull(__cursorIndexOfRecipient) && cursor.isNull(__cursorIndexOfItemType) && cursor.isNull(__cursorIndexOfCreated) && cursor.isNull(__cursorIndexOfStickyExpiry) && cursor.isNull(__cursorIndexOfRestricted) && cursor.isNull(__cursorIndexOfUnread) && cursor.isNull(__cursorIndexOfParentPublic) && cursor.isNull(__cursorIndexOfLikeCountResponse) && cursor.isNull(__cursorIndexOfRelevantShareResponse) && cursor.isNull(__cursorIndexOfCommentCount) && cursor.isNull(__cursorIndexOfLinkPreviews) && cursor.isNull(__cursorIndexOfVideoPreviews) && cursor.isNull(__cursorIndexOfPermissions) && cursor.isNull(__cursorIndexOfSubscriptionToken) && cursor.isNull(__cursorIndexOfArticleId) && cursor.isNull(__cursorIndexOfSubscribedForNotifications))) {
                // The item is filled field by field after construction. Some fields are assigned
                // directly and others through setters such as setId and setAuthor.
                _tmpItem = new FeedItem();
                final Integer _tmpInternalId;
                if (cursor.isNull(__cursorIndexOfInternalId)) {
                    _tmpInternalId = null;
                } else {
                    // internalId is a boxed Integer, so a NULL cell stays null instead of becoming
                    // 0.
                    _tmpInternalId = cursor.getInt(__cursorIndexOfInternalId);
                }
                _tmpItem.internalId = _tmpInternalId;
                final String _tmpId;
                if (cursor.isNull(__cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(__cursorIndexOfId);
                }
                _tmpItem.setId(_tmpId);
                final String _tmp;
                if (cursor.isNull(__cursorIndexOfData)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getString(__cursorIndexOfData);
                }
                // The item's data is stored as text and decoded by toItemData. A NULL cell hands
                // null to the converter.
                _tmpItem.data = holder.owner.converter.toItemData(_tmp);
                final String _tmpTimelineSenderId;
                if (cursor.isNull(__cursorIndexOfTimelineSenderId)) {
                    _tmpTimelineSenderId = null;
                } else {
                    _tmpTimelineSenderId = cursor.getString(__cursorIndexOfTimelineSenderId);
                }
                _tmpItem.setTimelineSenderId(_tmpTimelineSenderId);
                final String _tmp_1;
                if (cursor.isNull(__cursorIndexOfAuthor)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getString(__cursorIndexOfAuthor);
                }
                // author and recipient are both decoded by toSender, from different columns.
                _tmpItem.setAuthor(holder.owner.converter.toSender(_tmp_1));
                final String _tmp_2;
                if (cursor.isNull(__cursorIndexOfRecipient)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursor.getString(__cursorIndexOfRecipient);
                }
                _tmpItem.recipient = holder.owner.converter.toSender(_tmp_2);
                final String _tmp_3;
                if (cursor.isNull(__cursorIndexOfItemType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = cursor.getString(__cursorIndexOfItemType);
                }
                // The item type text is mapped by the converter's toItemType before it is set.
                _tmpItem.setItemType(holder.owner.converter.toItemType(_tmp_3));
                final long _tmpCreated;
                // created has no isNull check because the field is a primitive long.
                _tmpCreated = cursor.getLong(__cursorIndexOfCreated);
                _tmpItem.created = _tmpCreated;
                final Long _tmpStickyExpiry;
                if (cursor.isNull(__cursorIndexOfStickyExpiry)) {
                    _tmpStickyExpiry = null;
                } else {
                    _tmpStickyExpiry = cursor.getLong(__cursorIndexOfStickyExpiry);
                }
                // stickyExpiry is a boxed Long, so a NULL cell stays null instead of becoming 0.
                _tmpItem.stickyExpiry = _tmpStickyExpiry;
                final Boolean _tmpRestricted;
                final Integer _tmp_4;
                if (cursor.isNull(__cursorIndexOfRestricted)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = cursor.getInt(__cursorIndexOfRestricted);
                }
                // restricted, unread and parentPublic are each three-state: NULL maps to null, 0
                // to false and any other integer to true.
                _tmpRestricted = _tmp_4 == null ? null : _tmp_4 != 0;
                _tmpItem.restricted = _tmpRestricted;
                final Boolean _tmpUnread;
                final Integer _tmp_5;
                if (cursor.isNull(__cursorIndexOfUnread)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = cursor.getInt(__cursorIndexOfUnread);
                }
                _tmpUnread = _tmp_5 == null ? null : _tmp_5 != 0;
                _tmpItem.unread = _tmpUnread;
                final Boolean _tmpParentPublic;
                final Integer _tmp_6;
                if (cursor.isNull(__cursorIndexOfParentPublic)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = cursor.getInt(__cursorIndexOfParentPublic);
                }
                _tmpParentPublic = _tmp_6 == null ? null : _tmp_6 != 0;
                _tmpItem.parentPublic = _tmpParentPublic;
                final String _tmp_7;
                if (cursor.isNull(__cursorIndexOfLikeCountResponse)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = cursor.getString(__cursorIndexOfLikeCountResponse);
                }
                // The like count and share response columns are each decoded from text by their
                // own converter method.
                _tmpItem.likeCountResponse = holder.owner.converter.toLikeCountResponse(_tmp_7);
                final String _tmp_8;
                if (cursor.isNull(__cursorIndexOfRelevantShareResponse)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = cursor.getString(__cursorIndexOfRelevantShareResponse);
                }
                _tmpItem.relevantShareResponse = holder.owner.converter.toShareResponse(_tmp_8);
                final Integer _tmpCommentCount;
                if (cursor.isNull(__cursorIndexOfCommentCount)) {
                    _tmpCommentCount = null;
                } else {
                    // commentCount stays null when the column is NULL, so an unknown count is not
                    // shown as 0.
                    _tmpCommentCount = cursor.getInt(__cursorIndexOfCommentCount);
                }
                _tmpItem.commentCount = _tmpCommentCount;
                final String _tmp_9;
                if (cursor.isNull(__cursorIndexOfLinkPreviews)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = cursor.getString(__cursorIndexOfLinkPreviews);
                }
                // Link previews, video previews and permissions are each decoded from one text
                // column by a dedicated converter call.
                _tmpItem.linkPreviews = holder.owner.converter.toLinkPreviews(_tmp_9);
                final String _tmpVideoPreviews_1;
                if (cursor.isNull(__cursorIndexOfVideoPreviews)) {
                    _tmpVideoPreviews_1 = null;
                } else {
                    _tmpVideoPreviews_1 = cursor.getString(__cursorIndexOfVideoPreviews);
                }
                _tmpItem.videoPreviews = holder.owner.converter.toVideoPreviews(_tmpVideoPreviews_1);
                final String _tmpPermissions_1;
                if (cursor.isNull(__cursorIndexOfPermissions)) {
                    _tmpPermissions_1 = null;
                } else {
                    _tmpPermissions_1 = cursor.getString(__cursorIndexOfPermissions);
                }
                _tmpItem.permissions = holder.owner.converter.toPermissionsResponse(_tmpPermissions_1);
                final String _tmpSubscriptionToken;
                if (cursor.isNull(__cursorIndexOfSubscriptionToken)) {
                    _tmpSubscriptionToken = null;
                } else {
                    _tmpSubscriptionToken = cursor.getString(__cursorIndexOfSubscriptionToken);
                }
                // subscriptionToken and articleId are plain strings and need no conversion.
                _tmpItem.subscriptionToken = _tmpSubscriptionToken;
                final String _tmpArticleId;
                if (cursor.isNull(__cursorIndexOfArticleId)) {
                    _tmpArticleId = null;
                } else {
                    _tmpArticleId = cursor.getString(__cursorIndexOfArticleId);
                }
                _tmpItem.articleId = _tmpArticleId;
                final boolean _tmpSubscribedForNotifications;
                // subscribedForNotifications feeds a primitive boolean, so it is read without a
                // NULL check, and any nonzero value means true.
                _tmpSubscribedForNotifications = cursor.getInt(__cursorIndexOfSubscribedForNotifications) != 0;
                _tmpItem.subscribedForNotifications = _tmpSubscribedForNotifications;
            } else {
                // A row with all columns NULL gets no FeedItem but still becomes a bundle below.
                _tmpItem = null;
            }
            // Looks up by id again. If no list is found, a new empty one is used, so every bundle
            // gets a non-null attachment list.
            ArrayList<Attachment> _tmpAttachmentsCollection = _collectionAttachments.get(cursor.getString(__cursorIndexOfId));
            if (_tmpAttachmentsCollection == null) {
                _tmpAttachmentsCollection = new ArrayList<>();
            }
            // There is no fallback here, unlike for attachments. A timeline entry still null after
            // fetchTimelineInfo reaches the bundle as null.
            TimelineInfo _tmpTimelinesCollection = _collectionTimelines.get(cursor.getString(__cursorIndexOfId));
            // Holds the item, which may be null, the attachment list and the timeline info, which
            // may also be null.
            _item = new FeedItem.FeedItemBundle(_tmpItem, _tmpAttachmentsCollection, _tmpTimelinesCollection);
            __result.add(_item);
        }
        // One bundle for each row of the page, in cursor order.
        return __result;
    }
}
