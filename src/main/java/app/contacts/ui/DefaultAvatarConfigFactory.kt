package app.contacts.ui

import app.ui.avatar.AvatarConfig as NewsRepository
import app.util.DateFormats
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultAvatarConfigFactory : (Scope, DefinitionParameters) -> NewsRepository {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): NewsRepository {
		// Each resolution builds a new instance, with initials enabled.
		return NewsRepository(
			DateFormats.dpToPx(4),
			showInitials = true,
			0
		)
	}
}
