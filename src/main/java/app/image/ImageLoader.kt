/*
 * Loads avatars and other images with Glide and resolves addresses through SharedPrefsStorage. All
 * the avatar methods end in the five-argument loadAvatar, which shows either the image or a text
 * view of initials.
 */
package app.image

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.blog.article.database.Mention
import app.storage.SharedPrefsStorage
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.quaranix.messenger.android.io.persistence.data.Contact
import com.quaranix.riesemueller.engage.android.R
import data.local.model.User

/** Loads images with Glide; addresses starting with "/" are on the backend set in the settings. */
class ImageLoader(private val storage: SharedPrefsStorage) {

    fun loadUserAvatar(user: User, image: ImageView, initials: TextView) =
        loadAvatar(user.avatarUrl, user.firstName, user.lastName, image, initials)

    /** Shows the contact's avatar, or its initials where there is none. */
    fun load(contact: Contact, image: ImageView, initials: TextView) {
        // The placeholder is set first, because loadAvatar leaves the image alone when there is no
        // avatar.
        if (contact.avatar == null) image.setImageResource(R.drawable.ic_person_placeholder)
        loadAvatar(contact.avatar, null, null, image, initials)
        // Set after loadAvatar, which sets initials to an empty string when both names are null.
        initials.text = contact.displayNameInitials
    }

    fun loadAvatar(mention: Mention, image: ImageView, initials: TextView) {
        loadAvatar(mention.avatar, null, null, image, initials)
        initials.text = mention.initials
    }

    /** Shows the avatar, or the initials where there is none. */
    fun loadAvatar(avatarUrl: String?, firstNameOrInitial: String?, lastName: String?, image: ImageView, initials: TextView) {
        // Takes the first character of each name that is present: "Ada" and "Lovelace" give "AL",
        // and a null last name gives "A".
        initials.text = listOfNotNull(firstNameOrInitial?.firstOrNull(), lastName?.firstOrNull()).joinToString("")
        // The initials show only when there is no avatar address; with one, Glide loads the
        // resolved address into the image.
        initials.visibility = if (avatarUrl == null) View.VISIBLE else View.GONE
        if (avatarUrl != null) Glide.with(image).load(storage.resolve(avatarUrl)).into(image)
    }

    /**
     * Uses the application context, so the request is not tied to an activity or fragment
     * lifecycle.
     */
    fun load(address: String): RequestBuilder<Drawable> = Glide.with(storage.context.applicationContext).load(storage.resolve(address))

    fun loadImageFromUrl(address: String): RequestBuilder<Drawable> = load(address)
}
