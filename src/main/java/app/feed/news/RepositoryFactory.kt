/*
 * Builds a LikesRepository by resolving each of its dependencies from a given Koin scope.
 */
package app.feed.news

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import app.blog.article.model.LikeTarget
import app.likes2.LikeableItemRepository
import app.likes2.LikesRepository
import kotlin.coroutines.CoroutineContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object RepositoryFactory {
    /**
     * invoke lets callers write RepositoryFactory(scope, params). The coroutine context is the one
     * registered under the name ApiDispatcher. getOrNull gives a null target when the scope has no
     * LikeTarget, while each plain get fails if its type is missing.
     */
    operator fun invoke(scope: Scope, params: Any): LikesRepository =
        LikesRepository(
            coroutineCtx = scope.get<CoroutineContext>(named("ApiDispatcher")),
            memoryDatabase = scope.get<CoyoMemoryDatabase>(),
            database = scope.get<CoyoDatabase>(),
            errorHandler = scope.get(),
            target =
            scope.getOrNull<LikeTarget>(),
            coyoApi = scope.get<CoyoApiInterface>(),
            likeableItemRepository = scope.get<LikeableItemRepository>(),
        )
}
