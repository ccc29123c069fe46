/*
 * Builds paged blog article queries by hand. Each method binds its arguments into a
 * RoomSQLiteQuery and wraps it in a factory that holds this DAO for its database and its
 * converter.
 */
package app.blog.article.database;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.blog.article.ResponseConverter;
import app.blog.article.entity.BlogArticle;

/**
 * The stored blog articles as paged sources, in Room's generated style; its sources convert their
 * JSON columns through __converters.
 */
public final class BlogArticleDaoImpl {
    public final RoomDatabase __db;

    public final ResponseConverter __converters = new ResponseConverter();

    public BlogArticleDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /** The articles of one app, newest first. */
    public DataSource.Factory<Integer, BlogArticle> getArticles(String appId) {
        // The query is acquired once per call and reused by every source its factory creates. The
        // bound appId is therefore fixed for that factory's whole life.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM blog_article WHERE appId = ? ORDER BY publishDate DESC", 1);
        _statement.bindString(1, appId);
        return new BlogArticleSourceFactory(this, _statement);
    }

    /** The articles of the personal feed, newest first. */
    public DataSource.Factory<Integer, BlogArticle> getFeedArticles() {
        // There are no arguments, so the query is acquired with 0 and nothing is bound.
        // personalFeedItem = 1 matches true, the form in which Room stores booleans.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM blog_article WHERE personalFeedItem = 1 ORDER BY publishDate DESC", 0);
        return new BlogArticleFeedSourceFactory(this, _statement);
    }
}
