/*
 * Hosts the news container, and the contacts list on demand, in the one container homeContainer,
 * and listens for the news showing or hiding its feed list. The news fragment is found or added in
 * onCreate, told it is shown in onPostCreate, and asked first when back is pressed. The contacts
 * list is added over the hidden news as a back-stack transaction.
 */
package com.quaranix.messenger.android.feature.home

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.contacts.ui.HomeContactsListFragment
import app.feed.news.NewsContainerFragment
import app.feed.news.NewsContainerListener
import com.quaranix.riesemueller.engage.android.R
import data.local.model.NewsItem

/**
 * The launcher: the news (NewsContainerFragment, the feed list and a news item's details) below the
 * app bar. The extra "newsItem" opens that item's details; the app bar and the button show with
 * the feed list only. The app bar's action "Contacts" opens the contacts screen over the news, until back.
 */
class HomeActivity : AppCompatActivity(), NewsContainerListener {

    private lateinit var news: NewsContainerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // After recreation the fragment manager already holds the restored NewsContainerFragment,
        // so it is reused rather than a second one added; commitNow attaches a new one before
        // onPostCreate calls into it.
        news = supportFragmentManager.fragments.filterIsInstance<NewsContainerFragment>().firstOrNull()
            ?: NewsContainerFragment().also { supportFragmentManager.beginTransaction().add(R.id.homeContainer, it).commitNow() }
        findViewById<Toolbar>(R.id.homeToolbar).menu.add(R.string.contacts).setOnMenuItemClickListener {
            // hide keeps the news fragment and its state; addToBackStack lets back undo the whole
            // transaction, removing the contacts list and showing the news again.
            supportFragmentManager.beginTransaction().hide(news).add(R.id.homeContainer, HomeContactsListFragment()).addToBackStack(null).commit()
            true
        }.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /** After the first onStart, so the news have their views. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The extra "newsItem" is read from the activity's intent.
        news.onShown()
        (intent.getSerializableExtra("newsItem") as NewsItem?)?.let { news.openNewsDetails(it) }
    }

    override fun onNewsVisibilityChanged(visible: Boolean) {
        findViewById<View>(R.id.home_activity_app_bar_layout).isVisible = visible
        findViewById<View>(R.id.floatActionButton).isVisible = visible
    }

    override fun onBackPressed() {
        // Only when the news fragment returns false does the default back run, popping the
        // contacts transaction if present or else finishing the activity.
        if (!news.onBackPressed()) super.onBackPressed()
    }
}
