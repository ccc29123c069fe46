package app.page.repository

import com.quaranix.messenger.android.io.api.CoyoApiInterface

/**
 * Hands out the backend API that lists the channels.
 */
class ChannelsService(val api: CoyoApiInterface)
