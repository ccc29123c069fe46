package app.ui.avatar

/** How an avatar is drawn: its size, whether initials stand in for a missing image, and its border. */
data class AvatarConfig(val sizePx: Int, val showInitials: Boolean = false, val borderPx: Int = 0)
