/*
 * Paging factory for one app's articles. Each call to create makes a new source over the same
 * appId-bound query.
 */
package app.blog.article.database;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import app.blog.article.entity.BlogArticle;

/**
 * Creates a BlogArticleDataSource over its query each time the list is invalidated.
 */
public final class BlogArticleSourceFactory extends DataSource.Factory<Integer, BlogArticle> {
    public final BlogArticleDaoImpl this$0;

    private final RoomSQLiteQuery _statement;

    BlogArticleSourceFactory(BlogArticleDaoImpl dao, RoomSQLiteQuery statement) {
        this.this$0 = dao;
        this._statement = statement;
    }

    @Override
    public BlogArticleDataSource create() {
        // this$0 is the owning DAO; only its database is passed to the source, together with this
        // factory.
        return new BlogArticleDataSource(this, this$0.__db, _statement, false, true, "blog_article");
    }
}
