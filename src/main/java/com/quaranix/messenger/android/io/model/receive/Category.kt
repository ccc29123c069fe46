/*
 * A category whose id and name may each be null.
 */
package com.quaranix.messenger.android.io.model.receive

data class Category(val id: String?, val name: String?)
