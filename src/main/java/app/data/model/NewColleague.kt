/*
 * Models a new colleague row and derives a display name when none is stored.
 */
package app.data.model

/** A colleague who joined lately and is not seen yet: a row of CoyoDatabase's newColleagues table. */
data class NewColleague(val contact: ColleagueContact)

/** Who the new colleague is; without a display name, the first and last name stand in. */
data class ColleagueContact(
    val id: String,
    val displayName: String?,
    val displayNameInitials: String,
    val firstName: String?,
    val lastName: String?,
    val avatar: String?,
) {
    /**
     * Example: "Ada" with no last name gives "Ada"; with neither name the result is null.
     */
    val fallbackName: String?
        get() = listOfNotNull(firstName, lastName).joinToString(" ").ifEmpty { null }
}
