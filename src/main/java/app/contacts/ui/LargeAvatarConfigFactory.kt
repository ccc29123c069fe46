package app.contacts.ui

import app.ui.avatar.AvatarConfig
import app.util.DateFormats
import org.koin.core.scope.Scope

object LargeAvatarConfigFactory : (Scope, y2.d.c.j.a) -> AvatarConfig {
	override fun invoke(scope: Scope, parameters: y2.d.c.j.a): AvatarConfig {
		// Each call returns a new config sized from dpToPx(80).
		return AvatarConfig(DateFormats.dpToPx(80))
	}
}
