/*
 * Loads feed items together with their related rows. getFeedItems gives a paged factory over one
 * sender's timeline. The two fetch methods each fill a map the caller passes in, keyed by item id,
 * with a single IN query: the map's keys decide which rows are read. fetchAttachments appends to
 * lists the caller has already put in the map, while fetchTimelineInfo sets each value itself.
 * query builds, binds and runs the IN statement for both, and the fetch methods close its cursor.
 */
package app.blog.article.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.blog.article.ResponseConverter;
import app.blog.article.entity.FeedItem;
import app.blog.article.entity.TimelineInfo;

import com.quaranix.messenger.android.io.persistence.data.Attachment;

import java.util.ArrayList;
import java.util.Set;

/**
 * The stored feed items as paged sources with their attachments and timeline info, in Room's
 * generated style.
 */
public final class FeedDaoImpl {
    public final RoomDatabase __db;

    public final ResponseConverter converter = new ResponseConverter();

    public FeedDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /** The items of one sender's timeline, newest first. */
    public DataSource.Factory<Integer, FeedItem.FeedItemBundle> getFeedItems(String timelineSenderId) {
        // The statement is acquired once here and shared by every source the factory creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM feed_item WHERE timelineSenderId = ? ORDER BY created DESC", 1);
        _statement.bindString(1, timelineSenderId);
        return new FeedItemSourceFactory(this, _statement);
    }

    /** Adds to each list of the map the attachments whose itemId is its key. */
    public void fetchAttachments(ArrayMap<String, ArrayList<Attachment>> _map) {
        // An empty key set builds IN (), which SQLite accepts and which matches no row, so the map
        // is left unchanged.
        final Cursor _cursor = query("SELECT id, itemId, name, contentType FROM attachment WHERE itemId IN (", _map.keySet());
        try {
            while (_cursor.moveToNext()) {
                final ArrayList<Attachment> _tmpRelation = _map.get(_cursor.getString(1));
                // A row whose itemId has no list in the map is skipped; no list is created for it.
                if (_tmpRelation != null) {
                    _tmpRelation.add(new Attachment(_cursor.getString(0), _cursor.getString(1), _cursor.getString(2), _cursor.getString(3)));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /** Puts under each key of the map the timeline info of that item. */
    public void fetchTimelineInfo(ArrayMap<String, TimelineInfo> _map) {
        // Only items that have a timeline_info row get a value; other keys keep what the caller
        // stored. If two rows share an itemId, the later one wins.
        final Cursor _cursor = query("SELECT itemId, senderId, sticky FROM timeline_info WHERE itemId IN (", _map.keySet());
        try {
            while (_cursor.moveToNext()) {
                // sticky is stored as an integer, so any non-zero value reads as true.
                _map.put(_cursor.getString(0), new TimelineInfo(_cursor.getString(0), _cursor.getString(1), _cursor.getInt(2) != 0));
            }
        } finally {
            _cursor.close();
        }
    }

    private Cursor query(String _sqlStart, Set<String> _keys) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(_sqlStart);
        StringUtil.appendPlaceholders(_stringBuilder, _keys.size());
        _stringBuilder.append(")");
        // The argument count equals the key count: 3 keys build IN (?,?,?) with arguments 1 to 3,
        // bound in the set's iteration order.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _keys.size());
        int _argIndex = 1;
        for (String _item : _keys) {
            // A null key is bound as SQL NULL, and itemId = NULL is never true, so that key
            // matches no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement returns to Room's pool as soon as the cursor exists; the cursor stays open
        // until the calling fetch method closes it in its finally block.
        try {
            return DBUtil.query(__db, _stmt, false, null);
        } finally {
            _stmt.release();
        }
    }

    public static final class FeedItemSourceFactory extends DataSource.Factory<Integer, FeedItem.FeedItemBundle> {
        public final FeedDaoImpl owner;

        private final RoomSQLiteQuery _statement;

        FeedItemSourceFactory(FeedDaoImpl owner, RoomSQLiteQuery statement) {
            this.owner = owner;
            this._statement = statement;
        }

        @Override
        public FeedItemDataSource create() {
            // Unlike the blog and community factories, this passes true first and names attachment
            // and timeline_info besides feed_item, the tables the related rows come from.
            return new FeedItemDataSource(this, owner.__db, _statement, true, true, "attachment", "timeline_info", "feed_item");
        }
    }
}
