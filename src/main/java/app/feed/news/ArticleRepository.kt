/*
 * Wraps the article and subscription API calls; results come back as return values, while the
 * subscription state is published through one LiveData that both getArticle and toggleSubscription
 * post to.
 */
package app.feed.news

import androidx.lifecycle.MutableLiveData
import app.error.ErrorHandler
import app.model.blog.BlogArticle2
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.Subscription

/**
 * The blog articles of the news details, and whether the signed-in user is subscribed to the one
 * shown. Errors go to the error handler.
 */
class ArticleRepository(private val api: CoyoApiInterface, private val storage: SharedPrefsStorage, private val errorHandler: ErrorHandler) {
    val subscribed = MutableLiveData<Boolean>()

    /** The article, or null where the backend has none. */
    suspend fun getArticle(id: String): BlogArticle2? = try {
        // The subscription state is looked up and posted only when a body arrives; an exception
        // from either call ends in null.
        api.getBlogArticle(id).body()?.also { subscribed.postValue(isSubscribed(id)) }
    } catch (e: Exception) {
        errorHandler.handle(e)
        null
    }

    /**
     * True when the backend lists at least one subscription of the user for this id; a missing
     * body counts as none.
     */
    private suspend fun isSubscribed(id: String) = api.getSubscriptions(storage.userId, listOf(id)).body().orEmpty().isNotEmpty()

    /** Subscribes the user to the article, or ends the subscription. */
    suspend fun toggleSubscription(article: BlogArticle2) {
        try {
            val id = article.id ?: return
            val now = !isSubscribed(id)
            val done = if (now) api.addSubscription(storage.userId, Subscription(article.senderId ?: id, id, TargetTypeEnum.BLOG_ARTICLE.value))
            else api.deleteSubscription(storage.userId, id)
            // On failure the previous state, the opposite of the attempted one, is posted.
            subscribed.postValue(if (done.isSuccessful) now else !now)
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }
}
