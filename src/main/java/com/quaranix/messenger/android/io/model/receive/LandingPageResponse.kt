package com.quaranix.messenger.android.io.model.receive

/**
 * A landing page the signed-in user gets; its widgets are the layout "landing-page-{id}".
 */
data class LandingPageResponse(val id: String, val title: String?)
