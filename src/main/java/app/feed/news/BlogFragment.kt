package app.feed.news

import androidx.fragment.app.Fragment

/** A feed's blog tab; arguments loadPerApp, appId, senderName, senderAvatar, senderId (none in the personal feed). */
class BlogFragment : Fragment()
