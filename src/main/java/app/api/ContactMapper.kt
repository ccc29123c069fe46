/*
 * Maps a colleague to a contact, using fallbackName, or empty text, when displayName is null.
 */
package app.api

import app.data.model.ColleagueContact
import com.quaranix.messenger.android.io.persistence.data.Contact

fun ColleagueContact.toContact() = Contact(id, displayName ?: fallbackName.orEmpty(), displayNameInitials, avatar)
