/*
 * Hand-written paged query for communities. getCommunities binds the list type by its enum name
 * and hands the statement to a nested factory, which makes a CommunityDataSource for every load.
 */
package app.blog.article.database;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.blog.article.ResponseConverter;

import com.quaranix.messenger.android.io.persistence.data.Community;
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType;

/**
 * The stored communities as paged sources, in Room's generated style.
 */
public final class CommunityDaoImpl {
    public final RoomDatabase __db;

    public final ResponseConverter converter = new ResponseConverter();

    public CommunityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /** The communities of one local list, by display name. */
    public DataSource.Factory<Integer, Community> getCommunities(CommunityLocalType localType) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM community WHERE localType = ? ORDER BY displayName", 1);
        // A null localType throws NullPointerException here. The stored text is the constant's
        // name, which ResponseConverter.toCommunityLocalType parses back.
        _statement.bindString(1, localType.name());
        return new CommunitySourceFactory(this, _statement);
    }

    /**
     * The class is static, so it reaches the DAO only through its explicit owner field and not as
     * an outer instance.
     */
    public static final class CommunitySourceFactory extends DataSource.Factory<Integer, Community> {
        public final CommunityDaoImpl owner;

        private final RoomSQLiteQuery _statement;

        CommunitySourceFactory(CommunityDaoImpl owner, RoomSQLiteQuery statement) {
            this.owner = owner;
            this._statement = statement;
        }

        @Override
        public CommunityDataSource create() {
            // Every source shares the one statement, and community is the table passed with it.
            return new CommunityDataSource(this, owner.__db, _statement, false, true, "community");
        }
    }
}
