/*
 * Koin definitions for the homepage screen; every definition takes the scope and the caller's
 * parameters and hands both to a factory.
 */
package app.bookmarks.ui

import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val homepageModule = module {
    // Each instance below lives once per HomepageFragment scope and is shared by everything
    // resolved in that scope.
    scope(named<HomepageFragment>()) {
        viewModel { params -> HomepageViewModelFactory(this, params) }

        scoped { params -> HomepageAdapterFactory(this, params) }

        // Registered under LinearLayoutManager so lookups by that type find it.
        scoped<LinearLayoutManager> { params -> LayoutManagerFactory(this, params) }

        scoped { params -> SpacingDecorationFactory(this, params) }

        scoped { params -> PaddingDecorationFactory(this, params) }
    }
}
