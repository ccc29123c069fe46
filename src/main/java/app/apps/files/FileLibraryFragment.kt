package app.apps.files

import androidx.fragment.app.Fragment

/** A file library app's tab; arguments rootFolderId, senderId, documentAppRoot, documentAppShowAuthor, appId. */
class FileLibraryFragment : Fragment()
