package app.feed.timeline

import androidx.fragment.app.Fragment

/** A feed's timeline tab; arguments senderName, senderId, feedType, createTimelineItemPermission. */
class TimelineFragment : Fragment()
