package app.data.model

/** A colleague who joined lately: a row of CoyoDatabase's newColleagues table; a seen one is off the list. */
data class NewColleague(val contact: ColleagueContact, val joinedTs: Long, val userHasSeen: Boolean)

/** Who the new colleague is; without a display name, the name or else the email stands in. */
data class ColleagueContact(
    val id: String,
    val displayName: String?,
    val displayNameInitials: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val color: String?,
    val avatar: String?,
) {
    val fallbackName: String?
        get() = listOfNotNull(firstName, lastName).joinToString(" ").ifEmpty { email }
}
