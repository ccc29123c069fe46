package app.contacts

import com.quaranix.messenger.android.io.persistence.data.Contact

/** Gets the contact that was clicked in a list. */
interface OnClickContact {
    fun onClick(contact: Contact)
}
