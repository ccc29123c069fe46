package app.page

import androidx.fragment.app.Fragment

/** A page's info tab; argument senderId. */
class PageInfoFragment : Fragment()
