package app.community

import androidx.fragment.app.Fragment

/** A community's info tab; argument senderId. */
class CommunityInfoFragment : Fragment()
