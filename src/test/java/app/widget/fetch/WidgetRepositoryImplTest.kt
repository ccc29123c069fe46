/*
 * Tests WidgetRepository against the stub Backend: fetchWidgets pulls a page's widget layout and
 * content and stores it, and getWidgets reads it back in layout order. The "featureEnabled"
 * preference takes effect between getWidgets calls without a new fetch, changing which widget
 * types come back. A failed fetch is reported through the logged-errors helper and leaves the
 * stored widgets as they were.
 */
package app.widget.fetch

import android.content.Context
import app.likes2.WidgetRepository
import app.loggedErrors
import app.ui.widget.model.WidgetContent
import com.quaranix.messenger.android.di.databaseModule
import com.quaranix.messenger.android.di.repositoryModule
import com.quaranix.messenger.android.io.model.receive.ImageWidgetSettingsResponse
import com.quaranix.messenger.android.io.network.networkModule
import com.quaranix.messenger.android.io.persistence.data.ButtonStyle
import com.quaranix.messenger.android.io.persistence.data.CalloutStyle
import com.quaranix.messenger.android.io.persistence.data.HeadlineTextSize
import com.quaranix.messenger.android.io.persistence.data.TeaserSlide
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class WidgetRepositoryImplTest {
    private val backend = Backend()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Uses the same preferences file name as the app, so edits here change what the repository
     * sees.
     */
    private val settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private lateinit var repository: WidgetRepository

    @Before
    fun setUp() {
        settings.edit().putString("domain", backend.start()).commit()
        repository = startKoin { androidContext(context); modules(networkModule, databaseModule, repositoryModule) }.koin.get()
    }

    @After
    fun tearDown() {
        // Removes any Timber tree planted by loggedErrors so it does not keep collecting in the
        // next test.
        Timber.uprootAll()
        stopKoin()
        backend.stop()
    }

    // As the landing page's pull to refresh asks for it: its id, then the label and type "landing-page".
    private suspend fun fetch() = repository.fetchWidgets("lp1", "landing-page", "landing-page")

    @Test
    fun fetchStoresTheLayoutInOrderWithContentAndTheFeatureFlagFiltersTypes() = runBlocking {
        fetch()
        // Without the feature only the supported types come back.
        assertEquals((1..7).map { "wg$it" }, repository.getWidgets("lp1").map { it.widgetId })

        settings.edit().putBoolean("featureEnabled", true).commit()
        // associateBy builds an insertion-ordered map, so the keys still show the layout order.
        val widgets = repository.getWidgets("lp1").associateBy { it.widgetId }
        // wg13 has an unknown key and wg14 is hidden on mobile.
        assertEquals((1..12).map { "wg$it" }, widgets.keys.toList())

        // Settings are data classes, so comparing whole values checks every field, including the
        // single slide.
        val slide = TeaserSlide("https://intranet.example/welcome", ImageWidgetSettingsResponse.Image("slide1", "p1"), false, "Welcome")
        assertEquals(WidgetSettings.TeaserWidgetSettings(false, 5, "3:1", listOf(slide)), widgets.getValue("wg1").settings)
        assertEquals(WidgetSettings.HeadlineWidgetSettings(false, "Good morning", HeadlineTextSize.H2), widgets.getValue("wg2").settings)
        assertEquals(CalloutStyle.WARNING, (widgets.getValue("wg11").settings as WidgetSettings.CalloutWidgetSettings).style)
        assertEquals(ButtonStyle.PRIMARY, (widgets.getValue("wg12").settings as WidgetSettings.ButtonWidgetSettings).style)

        val blog = widgets.getValue("wg3").content as WidgetContent.LatestBlogArticles
        assertEquals(listOf("b2", "b1"), blog.articles!!.map { it.id })
        assertEquals(WidgetContent.PreviewImage("/web/senders/p1/documents/video-thumb"), widgets.getValue("wg7").content)
        assertEquals("How we work", (widgets.getValue("wg8").content as WidgetContent.Article).item.article.title)
        // Files come f2 before f1, each with its author name filled in.
        val files = (widgets.getValue("wg9").content as WidgetContent.LatestFilesContent).latestFiles!!.files!!
        assertEquals(listOf("f2" to "Cleo Demo", "f1" to "Ben Sample"), files.map { it.id to it.authorName })
        // wg4 has no content, so a widget can be stored with its settings alone.
        assertEquals(null, widgets.getValue("wg4").content)

        // A headline size that the app does not know keeps the headline and its layout.
        repository.fetchWidgets("lp2", "landing-page", "landing-page")
        // The unknown size maps to HeadlineTextSize.UNSUPPORTED and the widget is kept rather than
        // dropped.
        assertEquals(listOf(WidgetSettings.HeadlineWidgetSettings(false, "Welcome aboard", HeadlineTextSize.UNSUPPORTED)),
            repository.getWidgets("lp2").map { it.settings })
    }

    @Test
    fun aFailedLayoutRequestReachesTheErrorHandlerAndKeepsTheStoredWidgets() = runBlocking {
        fetch()
        // Collects errors from here on; taken before the backend stops so only the failed fetch is
        // counted.
        val errors = loggedErrors()
        backend.stop()
        fetch()
        // Exactly one error for the failed request, and the seven widgets from the first fetch are
        // still returned.
        assertEquals(1, errors.size)
        assertEquals((1..7).map { "wg$it" }, repository.getWidgets("lp1").map { it.widgetId })
    }
}
