/*
 * Koin factory for the large AvatarConfig. It passes only 80 dp converted to pixels, so every
 * other constructor argument keeps its default.
 */
package app.contacts.ui

import app.ui.avatar.AvatarConfig
import app.util.DateFormats
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LargeAvatarConfigFactory : (Scope, DefinitionParameters) -> AvatarConfig {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): AvatarConfig {
		return AvatarConfig(DateFormats.dpToPx(80))
	}
}
