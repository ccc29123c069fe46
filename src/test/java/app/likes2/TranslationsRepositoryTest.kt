/*
 * Checks through Robolectric that the StringRepository from the Koin repository module returns a
 * resource string and quantity-chosen plurals as LiveData values.
 */
package app.likes2

import android.os.Looper
import androidx.lifecycle.LiveData
import com.quaranix.messenger.android.di.repositoryModule
import com.quaranix.riesemueller.engage.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TranslationsRepositoryTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Adds a no-op forever observer so the LiveData becomes active, then drains the main looper so
     * work posted there has run before value is read; without the idle, value may not be set yet.
     */
    private fun LiveData<String>.observed(): String? {
        observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun givesAStringAndAPluralByQuantityAsLiveData() {
        val translations = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(repositoryModule) }
            .koin.get<StringRepository>()
        assertEquals("Engage", translations.getString(R.string.app_name).observed())
        // The quantity picks the plural form and the last argument fills the format, so 1 gives
        // the singular text and 5 the plural one.
        assertEquals("1 minute ago", translations.getPluralString(R.plurals.date_time_format_minutes_ago, 1, 1).observed())
        assertEquals("5 minutes ago", translations.getPluralString(R.plurals.date_time_format_minutes_ago, 5, 5).observed())
    }
}
