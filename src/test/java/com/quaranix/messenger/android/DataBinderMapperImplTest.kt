/*
 * Checks the data binding mapper: every layout in DataBinderMapperImpl.layoutIds must inflate to a
 * binding class named after that layout, and getDataBinder must reject views whose tag does not
 * fit the requested layout while returning null for layouts it does not list.
 */
package com.quaranix.messenger.android

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quaranix.messenger.android.databinding.AdapterItemLatestFilesBinding
import com.quaranix.riesemueller.engage.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun eachListedLayoutInflatesToItsBinding() {
        // keyAt(i) gives the i-th listed layout resource id.
        for (i in 0 until DataBinderMapperImpl.layoutIds.size()) {
            val layoutId = DataBinderMapperImpl.layoutIds.keyAt(i)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, FrameLayout(context), false)
            val name = context.resources.getResourceEntryName(layoutId)
            // The expected class name is the entry name in camel case plus Binding, e.g.
            // adapter_item_latest_files gives AdapterItemLatestFilesBinding.
            assertEquals(name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding",
                binding.javaClass.simpleName)
        }
        // Attached to its parent, the binding holds the added root and the views under it.
        val parent = FrameLayout(context)
        val files = AdapterItemLatestFilesBinding.inflate(inflater, parent, true)
        // The root is the view added to parent, container is that root itself and icon sits
        // directly under it.
        assertSame(parent.getChildAt(0), files.root)
        assertSame(files.root, files.container)
        assertSame(files.root, files.icon.parent)
    }

    @Test
    fun unlistedLayoutGivesNullAndListedLayoutWithOtherTagThrows() {
        // A layout not in the list has no binding, so inflate returns null.
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(inflater, android.R.layout.simple_list_item_1, null, false))
        val mapper = DataBinderMapperImpl()
        val view = inflater.inflate(R.layout.adapter_item_page, null)
        // A listed layout whose root tag names another layout fails with both names in the
        // message; a null tag fails as well.
        view.tag = "layout/item_community_0"
        val e = assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.adapter_item_page) }
        assertEquals("The tag for adapter_item_page is invalid. Received: layout/item_community_0", e.message)
        view.tag = null
        assertEquals("view must have a tag",
            assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.adapter_item_page) }.message)
        // The array overload also throws for a listed layout with no tag but returns null for an
        // unlisted one.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, arrayOf(view), R.layout.adapter_item_page) }
        assertNull(mapper.getDataBinder(null, arrayOf(view), android.R.layout.simple_list_item_1))
    }
}
