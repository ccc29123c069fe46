package app.contacts.ui

import app.ui.avatar.NewsRepository
import app.util.DateFormats
import org.koin.core.scope.Scope

object DefaultAvatarConfigFactory : (Scope, y2.d.c.j.a) -> NewsRepository {
	override fun invoke(scope: Scope, parameters: y2.d.c.j.a): NewsRepository {
		// Each resolution builds a new instance, with initials enabled.
		return NewsRepository(
			DateFormats.dpToPx(4),
			showInitials = true,
			0
		)
	}
}
