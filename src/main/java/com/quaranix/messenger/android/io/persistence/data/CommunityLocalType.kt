package com.quaranix.messenger.android.io.persistence.data

/**
 * Which local list a stored community belongs to.
 */
enum class CommunityLocalType { MY_COMMUNITIES, ALL_COMMUNITIES }
