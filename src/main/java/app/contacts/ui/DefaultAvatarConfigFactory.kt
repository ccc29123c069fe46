/*
 * Koin factory for the default AvatarConfig. Its first argument is 4 dp converted to pixels,
 * initials are shown, and the third argument is 0.
 */
package app.contacts.ui

import app.ui.avatar.AvatarConfig
import app.util.DateFormats
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultAvatarConfigFactory : (Scope, DefinitionParameters) -> AvatarConfig {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): AvatarConfig {
		return AvatarConfig(
			DateFormats.dpToPx(4),
			showInitials = true,
			0
		)
	}
}
