package app.apps

import androidx.fragment.app.Fragment

/** The tab of a sender's apps that have no tab of their own; argument senderId. */
class NonNativeAppsFragment : Fragment()
