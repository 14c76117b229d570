/*
 * Registers the definitions in three Koin modules: database, DAO and repository as singletons, and
 * the gallery view model through Koin's view model factory.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object KoinModules {

    val DATABASE_MODULE = module {
        single(definition = KoinDefinitions.DATABASE)

        single(definition = KoinDefinitions.DAO)
    }

    val REPOSITORY_MODULE = module {
        single(definition = KoinDefinitions.REPOSITORY)
    }

    val VIEW_MODEL_MODULE = module {
        viewModel(definition = KoinDefinitions.VIEW_MODEL)
    }
}
