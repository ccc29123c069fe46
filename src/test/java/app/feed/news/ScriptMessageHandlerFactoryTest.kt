/*
 * Checks that a ScriptMessageHandler, resolved from Koin with only the network and repository
 * modules, reads JSON messages and starts an activity only for the "openLink" type. The intent's
 * data is the message's url. Started activities are recorded on the application's Robolectric
 * shadow.
 */
package app.feed.news

import android.net.Uri
import app.feed.news.script.ScriptMessageHandler
import com.quaranix.messenger.android.di.repositoryModule
import com.quaranix.messenger.android.io.network.networkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScriptMessageHandlerFactoryTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun registeredHandlerParsesAMessageAndOpensTheLinkItNames() {
        val app = RuntimeEnvironment.getApplication()
        val handler = startKoin { androidContext(app); modules(networkModule, repositoryModule) }.koin.get<ScriptMessageHandler>()

        handler.postMessage("""{"type":"resize","url":"https://example.org/ignored"}""")
        // A resize message is ignored even though it carries a url.
        assertNull(shadowOf(app).nextStartedActivity)

        handler.postMessage("""{"type":"openLink","url":"https://example.org/news/1"}""")
        // nextStartedActivity takes the recorded intent off the shadow's queue, so each check sees
        // only what the latest message started.
        assertEquals(Uri.parse("https://example.org/news/1"), shadowOf(app).nextStartedActivity.data)
    }
}
