package app.profile

import androidx.fragment.app.Fragment

/** The user profile tab. */
class UserProfileFragment : Fragment()
