/*
 * Turns each page of rows from a paged query into Community objects. The LimitOffsetDataSource
 * base class runs the query one LIMIT/OFFSET window at a time and passes each window's cursor to
 * convertRows. convertRows looks up every column position by name once, then walks the rows. It
 * reads plain columns directly and hands text columns that hold lists or objects to the converter
 * reached through holder.owner. The holder is the only state the class adds, and every row that
 * goes through a converter dereferences it.
 */
package app.blog.article.database;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.quaranix.messenger.android.io.model.receive.AppNavigation;
import com.quaranix.messenger.android.io.model.receive.AppResponse;
import com.quaranix.messenger.android.io.model.receive.Category;
import com.quaranix.messenger.android.io.model.receive.ImageUrls;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.persistence.data.Community;
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType;
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public class CommunityDataSource extends androidx.room.paging.LimitOffsetDataSource<Community> {
    /**
     * Supplies the type converters through holder.owner.converter for the seven columns stored as
     * text but exposed as objects, lists or enums. The chain is followed again on every converted
     * column of every row rather than cached in a local.
     */
    public final CommunityDaoImpl.CommunitySourceFactory holder;

    public CommunityDataSource(CommunityDaoImpl.CommunitySourceFactory holder,
        RoomDatabase __db,
        RoomSQLiteQuery sqLiteQuery,
        boolean inTransaction,
        boolean registerObserverImmediately,
        String... tables) {
        // The database, query, transaction flag, observer timing and table names go unchanged to
        // the base class, which watches those tables and invalidates this source when they change.
        super(__db, sqLiteQuery, inTransaction, registerObserverImmediately, tables);
        // Set after the base constructor returns. convertRows depends on it for every converted
        // column.
        this.holder = holder;
    }

    /**
     * Receives a cursor for one page and returns one Community per row, in cursor order. An empty
     * cursor gives an empty list. The loop starts with moveToNext, so the cursor must still be
     * before its first row when it arrives.
     */
    @Override
    public List<Community> convertRows(Cursor cursor) {
        // Positions are resolved by name once per page rather than per row, so the SELECT may list
        // columns in any order. If any of the twenty-five names is missing, this throws before a
        // single row is read.
        final int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int __cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
        final int __cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(cursor, "typeName");
        final int __cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final int __cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(cursor, "displayNameInitials");
        final int __cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
        final int __cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(cursor, "color");
        final int __cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
        final int __cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(cursor, "publishDate");
        final int __cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int __cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int __cursorIndexOfUsedLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "usedLanguage");
        final int __cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "defaultLanguage");
        final int __cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(cursor, "published");
        final int __cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
        final int __cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrls");
        final int __cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
        final int __cursorIndexOfMembershipStatus = CursorUtil.getColumnIndexOrThrow(cursor, "membershipStatus");
        final int __cursorIndexOfCommunityIsPublic = CursorUtil.getColumnIndexOrThrow(cursor, "communityIsPublic");
        final int __cursorIndexOfAppNavigation = CursorUtil.getColumnIndexOrThrow(cursor, "appNavigation");
        final int __cursorIndexOfTopApps = CursorUtil.getColumnIndexOrThrow(cursor, "topApps");
        final int __cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(cursor, "subscribed");
        final int __cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(cursor, "memberCount");
        final int __cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int __cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(cursor, "localType");
        // Presized to the cursor's row count, since exactly one element is added per row.
        final ArrayList<Community> __result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            final Community _item;
            final String _tmpId;
            // Every nullable column is tested with isNull before it is read, because the cursor
            // getters do not return null for a NULL cell. Without the test a NULL created, for
            // example, would not become a null Long.
            if (cursor.isNull(__cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = cursor.getString(__cursorIndexOfId);
            }
            final String _tmpSlug;
            if (cursor.isNull(__cursorIndexOfSlug)) {
                _tmpSlug = null;
            } else {
                _tmpSlug = cursor.getString(__cursorIndexOfSlug);
            }
            final String _tmpTypeName;
            if (cursor.isNull(__cursorIndexOfTypeName)) {
                _tmpTypeName = null;
            } else {
                _tmpTypeName = cursor.getString(__cursorIndexOfTypeName);
            }
            // The timestamp columns created, modified and publishDate are boxed Longs, so a NULL
            // stays distinct from 0.
            final Long _tmpCreated;
            if (cursor.isNull(__cursorIndexOfCreated)) {
                _tmpCreated = null;
            } else {
                _tmpCreated = cursor.getLong(__cursorIndexOfCreated);
            }
            final String _tmpDisplayNameInitials;
            if (cursor.isNull(__cursorIndexOfDisplayNameInitials)) {
                _tmpDisplayNameInitials = null;
            } else {
                _tmpDisplayNameInitials = cursor.getString(__cursorIndexOfDisplayNameInitials);
            }
            final String _tmpDisplayName;
            if (cursor.isNull(__cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
            } else {
                _tmpDisplayName = cursor.getString(__cursorIndexOfDisplayName);
            }
            final String _tmpColor;
            if (cursor.isNull(__cursorIndexOfColor)) {
                _tmpColor = null;
            } else {
                _tmpColor = cursor.getString(__cursorIndexOfColor);
            }
            final Long _tmpModified;
            if (cursor.isNull(__cursorIndexOfModified)) {
                _tmpModified = null;
            } else {
                _tmpModified = cursor.getLong(__cursorIndexOfModified);
            }
            final Long _tmpPublishDate;
            if (cursor.isNull(__cursorIndexOfPublishDate)) {
                _tmpPublishDate = null;
            } else {
                _tmpPublishDate = cursor.getLong(__cursorIndexOfPublishDate);
            }
            final String _tmpName;
            if (cursor.isNull(__cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(__cursorIndexOfName);
            }
            final String _tmpDescription;
            if (cursor.isNull(__cursorIndexOfDescription)) {
                _tmpDescription = null;
            } else {
                _tmpDescription = cursor.getString(__cursorIndexOfDescription);
            }
            final String _tmpUsedLanguage;
            if (cursor.isNull(__cursorIndexOfUsedLanguage)) {
                _tmpUsedLanguage = null;
            } else {
                _tmpUsedLanguage = cursor.getString(__cursorIndexOfUsedLanguage);
            }
            final String _tmpDefaultLanguage;
            if (cursor.isNull(__cursorIndexOfDefaultLanguage)) {
                _tmpDefaultLanguage = null;
            } else {
                _tmpDefaultLanguage = cursor.getString(__cursorIndexOfDefaultLanguage);
            }
            // published is a nullable Boolean stored as an integer, which is why it passes through
            // the Integer _tmp first.
            final Boolean _tmpPublished;
            final Integer _tmp;
            if (cursor.isNull(__cursorIndexOfPublished)) {
                _tmp = null;
            } else {
                _tmp = cursor.getInt(__cursorIndexOfPublished);
            }
            // Keeps three states: NULL maps to null, 0 maps to false and any other value, such as
            // 1 or 2, maps to true.
            _tmpPublished = _tmp == null ? null : _tmp != 0;
            final List<Category> _tmpCategories;
            final String _tmp_1;
            if (cursor.isNull(__cursorIndexOfCategories)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getString(__cursorIndexOfCategories);
            }
            // The whole category list is held in one text column. A NULL cell passes null to
            // toCategories, and whatever the converter returns for null goes into the Community
            // unchanged.
            _tmpCategories = holder.owner.converter.toCategories(_tmp_1);
            final ImageUrls _tmpImageUrls;
            final String _tmp_2;
            if (cursor.isNull(__cursorIndexOfImageUrls)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getString(__cursorIndexOfImageUrls);
            }
            // The image URLs are decoded the same way from a single text column. Here too, null
            // input is left to the converter.
            _tmpImageUrls = holder.owner.converter.toImageUrls(_tmp_2);
            final String _tmpVisibility;
            if (cursor.isNull(__cursorIndexOfVisibility)) {
                _tmpVisibility = null;
            } else {
                _tmpVisibility = cursor.getString(__cursorIndexOfVisibility);
            }
            // The membership status text goes through the converter's toMembershipStatus rather
            // than being kept as a String, unlike visibility just above it.
            final MembershipStatus _tmpMembershipStatus;
            final String _tmp_3;
            if (cursor.isNull(__cursorIndexOfMembershipStatus)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getString(__cursorIndexOfMembershipStatus);
            }
            _tmpMembershipStatus = holder.owner.converter.toMembershipStatus(_tmp_3);
            final boolean _tmpCommunityIsPublic;
            final int _tmp_4;
            // communityIsPublic has no isNull check because it feeds a primitive boolean. Any
            // nonzero integer reads as true, and 0 reads as false.
            _tmp_4 = cursor.getInt(__cursorIndexOfCommunityIsPublic);
            _tmpCommunityIsPublic = _tmp_4 != 0;
            final List<AppNavigation> _tmpAppNavigation;
            final String _tmp_5;
            if (cursor.isNull(__cursorIndexOfAppNavigation)) {
                _tmp_5 = null;
            } else {
                _tmp_5 = cursor.getString(__cursorIndexOfAppNavigation);
            }
            // The navigation list and, below, the top apps list are each decoded from one text
            // column by their own converter method.
            _tmpAppNavigation = holder.owner.converter.toAppNavigation(_tmp_5);
            final List<AppResponse> _tmpTopApps;
            final String _tmp_6;
            if (cursor.isNull(__cursorIndexOfTopApps)) {
                _tmp_6 = null;
            } else {
                _tmp_6 = cursor.getString(__cursorIndexOfTopApps);
            }
            _tmpTopApps = holder.owner.converter.toAppResponses(_tmp_6);
            final boolean _tmpSubscribed;
            final int _tmp_7;
            // subscribed follows the same primitive rule as communityIsPublic: no NULL check, and
            // nonzero maps to true.
            _tmp_7 = cursor.getInt(__cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_7 != 0;
            final int _tmpMemberCount;
            // memberCount is read straight into an int, with no null state.
            _tmpMemberCount = cursor.getInt(__cursorIndexOfMemberCount);
            final PermissionsResponse _tmpPermissions;
            final String _tmp_8;
            if (cursor.isNull(__cursorIndexOfPermissions)) {
                _tmp_8 = null;
            } else {
                _tmp_8 = cursor.getString(__cursorIndexOfPermissions);
            }
            // The permissions and local type columns are decoded last, each from text by its
            // matching converter call.
            _tmpPermissions = holder.owner.converter.toPermissionsResponse(_tmp_8);
            final CommunityLocalType _tmpLocalType;
            final String _tmp_9;
            if (cursor.isNull(__cursorIndexOfLocalType)) {
                _tmp_9 = null;
            } else {
                _tmp_9 = cursor.getString(__cursorIndexOfLocalType);
            }
            _tmpLocalType = holder.owner.converter.toCommunityLocalType(_tmp_9);
            // The arguments must follow the Community constructor's parameter order exactly. Many
            // neighbours share a type, for example the String id, slug and typeName or the Long
            // created, modified and publishDate, so swapping two of them would compile and quietly
            // misplace data.
            _item = new Community(_tmpId, _tmpSlug, _tmpTypeName, _tmpCreated, _tmpDisplayNameInitials, _tmpDisplayName, _tmpColor, _tmpModified, _tmpPublishDate, _tmpName, _tmpDescription, _tmpUsedLanguage, _tmpDefaultLanguage, _tmpPublished, _tmpCategories, _tmpImageUrls, _tmpVisibility, _tmpMembershipStatus, _tmpCommunityIsPublic, _tmpAppNavigation, _tmpTopApps, _tmpSubscribed, _tmpMemberCount, _tmpPermissions, _tmpLocalType);
            __result.add(_item);
        }
        // The list contains every row of the page, with nothing skipped or merged.
        return __result;
    }
}
