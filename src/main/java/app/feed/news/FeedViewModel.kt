package app.feed.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The news item whose details show. */
class FeedViewModel : ViewModel() {
    val selectedId = MutableLiveData<String>()

    fun setSelectedId(id: String) {
        selectedId.value = id
    }
}
