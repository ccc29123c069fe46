/*
 * Loads one article by id and exposes it with its stored comment count. setSelectedId fetches on
 * apiContext and posts into article, and commentCount then switches its database query to the
 * posted article's id.
 */
package app.feed.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.blog.article.database.CommentDao
import app.model.blog.BlogArticle2
import app.util.Response
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

/** The news item whose details show: its article, fetched on the API dispatcher, and its comment count. */
class FeedViewModel(
    val repository: ArticleRepository,
    val analytics: Analytics,
    commentDao: CommentDao,
    private val apiContext: CoroutineContext,
) : ViewModel() {
    /**
     * Each new value re-runs the commentCount query, and a value without data queries the empty
     * id.
     */
    val article = MutableLiveData<Response<BlogArticle2>>()

    /** The number of stored comments of the article. */
    val commentCount: LiveData<Int> = article.switchMap { commentDao.commentCount(it.data?.id.orEmpty(), TargetTypeEnum.BLOG_ARTICLE.value) }

    fun setSelectedId(id: String) {
        // postValue is used because the block runs on apiContext, and postValue may be called from
        // any thread.
        viewModelScope.launch(apiContext) { article.postValue(Response(repository.getArticle(id))) }
    }
}
