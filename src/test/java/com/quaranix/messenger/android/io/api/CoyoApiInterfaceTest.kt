/*
 * Calls CoyoApiInterface against the stub Backend with only the network module, checking a file's
 * like count and liker flag before and after a like, and that app lookups report success or
 * failure through the response status.
 */
package com.quaranix.messenger.android.io.api

import android.content.Context
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.network.networkModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class CoyoApiInterfaceTest {
    private val backend = Backend()
    private lateinit var api: CoyoApiInterface

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("domain", backend.start()).commit()
        api = startKoin { androidContext(context); modules(networkModule) }.koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aLikeCountsAndUnknownItemsAreUnsuccessful() = runBlocking {
        // The like endpoints take the target type as its string value.
        val file = TargetTypeEnum.FILE.value
        // getLikes answers with a map keyed by item id; f1 starts at 2 likes, not liked by u1.
        val before = api.getLikes(file, "u1", listOf("f1")).body()!!.getValue("f1")
        assertEquals(2, before.getCount())
        assertEquals(false, before.getLikedBySender())

        // Liking returns the new count, 3, and the next read shows u1 as a liker.
        assertEquals(3, api.likeItem(file, "f1", "u1").body()!!.getCount())
        val after = api.getLikes(file, "u1", listOf("f1")).body()!!.getValue("f1")
        assertEquals(3, after.getCount())
        assertEquals(true, after.getLikedBySender())

        // An unknown app id gives an unsuccessful response rather than an exception.
        assertFalse(api.getApp("p1", "unknown").isSuccessful)
        assertTrue(api.getApp("p1", "a-blog").isSuccessful)
    }
}
