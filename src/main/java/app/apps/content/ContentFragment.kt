package app.apps.content

import androidx.fragment.app.Fragment

/** A content app's tab; argument contentAppId. */
class ContentFragment : Fragment()
