package app.bookmarks.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.homepage.HomepageAdapter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import services.repository.BlogRepository
import services.repository.NewsRepository

val newsModule = module {
    // Each instance below lives once per HomepageFragment scope and is shared by everything
    // resolved in that scope.
    scope(named<HomepageFragment>()) {
        viewModel { HomepageViewModel(get(), get()) }

        scoped { HomepageAdapter() }

        scoped { LinearLayoutManager(get()) }

        scoped { NewsRepository(get()) }

        scoped { BlogRepository(get()) }
    }
}
