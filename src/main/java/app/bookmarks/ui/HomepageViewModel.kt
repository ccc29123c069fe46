package app.bookmarks.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.widget.model.HomepageWidget
import app.likes2.WidgetRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Loads the widgets for homepageId. Its coroutines run on coroutineCtx plus a job owned by this
 * view model, cancelled when the view model is cleared.
 */
class HomepageViewModel(
    val homepageId: String?,
    val widgetRepository: WidgetRepository,
    private val coroutineCtx: CoroutineContext
) : ViewModel(), CoroutineScope {

    private var job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    val refreshingLiveData = MutableLiveData(false)

    /**
     * Null exactly when homepageId is null, so the load in init is skipped for a missing id.
     */
    val widgetsLiveData: MutableLiveData<List<HomepageWidget>>? = homepageId?.run { MutableLiveData() }

    init {
        widgetsLiveData?.apply {
            launch {
                // homepageId is non-null here because widgetsLiveData only exists when it is.
                postValue(widgetRepository.getWidgets(homepageId!!))
            }
        }
    }

    override fun onCleared() {
        job.cancel()
    }
}
