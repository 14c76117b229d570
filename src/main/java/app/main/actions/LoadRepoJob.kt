/*
 * Suspends the caller while a LockFilesObserver built from the view model and owner runs on the
 * main thread.
 */
package app.main.actions

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadRepoJob(viewModel: GalleryViewModel, owner: LifecycleOwner) {
    withContext(
        context = Dispatchers.Main,
        block = LockFilesObserver(
            viewModel,
            owner, null
        ) as suspend CoroutineScope.() -> Unit
    )
}
