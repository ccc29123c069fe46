package app.apps.wiki

import androidx.fragment.app.Fragment

/** A wiki app's tab; arguments senderId, appId. */
class WikiFragment : Fragment()
