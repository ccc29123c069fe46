/*
 * Declares SubscriptionInfoResponse as a class with no properties or methods.
 */
package com.quaranix.messenger.android.io.model.receive

class SubscriptionInfoResponse
