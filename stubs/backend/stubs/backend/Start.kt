/*
 * The start of the app, as README's start command (mvn -B -q -Pstart verify) runs it; not a test.
 * It starts the backend stand-in, points the app's settings at it (the address and the stand-in's
 * user), launches HomeActivity under Robolectric, prints the texts on screen and writes
 * target/screens/feed-<n>-<tab>.png for each tab of the feed; then it stores a few new colleagues and
 * contacts, taps the app bar's "Contacts" and does the same for target/screens/contacts.png; last it
 * opens a news item, b1, for target/screens/news-b1.png.
 */
package stubs.backend

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.texts
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quaranix.messenger.android.EngageApplication
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.riesemueller.engage.android.R
import data.local.model.NewsItem
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = EngageApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    /** Runs the app's main thread for a while, so that its background work and images arrive. */
    private fun run(millis: Long) {
        repeat((millis / 50).toInt()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun show(screen: View, name: String) {
        println("$name: " + texts(screen).filter { it.isNotBlank() }.joinToString(" | "))
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
        File("target/screens/$name.png").apply { parentFile!!.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun start() {
        val backend = Backend()
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("domain", backend.start()).putString("userId", backend.me).commit()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        run(2000)
        val tabs = activity.findViewById<TabLayout>(R.id.feedsTabs)
        val pager = activity.findViewById<ViewPager2>(R.id.feedsPager)
        val screen = activity.window.decorView
        for (i in 0 until tabs.tabCount) {
            pager.setCurrentItem(i, false)
            run(3000)
            show(screen, "feed-${i + 1}-${tabs.getTabAt(i)!!.text}")
        }
        val db = GlobalContext.get().get<CoyoDatabase>().openHelper.writableDatabase
        val colleague = "INSERT INTO newColleagues (id, joinedTs, firstName, lastName, displayName, displayNameInitials, avatar, userHasSeen) VALUES (?, ?, ?, ?, ?, ?, ?, ?)"
        db.execSQL(colleague, arrayOf("u3", 3, "Cleo", "Demo", "Cleo Demo", "CD", "/web/senders/u3/documents/avatar", 0))
        db.execSQL(colleague, arrayOf("u4", 2, "Dan", "Newman", null, "DN", null, 0))
        db.execSQL(colleague, arrayOf("u5", 1, "Eve", "Early", "Eve Early", "EE", null, 1))
        val contact = "INSERT INTO contact (id, updatedId, displayName, active, follow, displayNameInitials, avatar, externalWorkspaceMember, interactions) VALUES (?, 1, ?, 1, 0, ?, ?, 0, 0)"
        db.execSQL(contact, arrayOf("u2", "Ben Sample", "BS", "/web/senders/u2/documents/avatar"))
        db.execSQL(contact, arrayOf("u6", "Fay Field", "FF", null))
        arrayListOf<View>().also { screen.findViewsWithText(it, "Contacts", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        run(3000)
        show(screen, "contacts")
        // A news item's details: the article and its comments.
        val details = Robolectric.buildActivity(HomeActivity::class.java, Intent(activity, HomeActivity::class.java)
            .putExtra("newsItem", NewsItem("b1", null, null))).setup().get().window.decorView
        run(3000)
        show(details, "news-b1")
        backend.stop()
    }
}
