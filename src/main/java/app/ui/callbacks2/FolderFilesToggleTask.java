/*
 * Coroutine body that toggles select-all on the folder-files screen, using the fragment's
 * shouldRefresh flag as the toggle state. When the flag is true it sets one back button icon and
 * selects all files. Otherwise it sets the other icon and clears the selection. It then refreshes
 * the view model's selection label and inverts the flag.
 */
package app.ui.callbacks2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import X.ObservableString;
import app.binding.GalleryFragmentBaseBinding;
import app.gallery.ui.FilesAdapter;
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FolderFilesToggleTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared with each copy that create makes, so every run toggles the same fragment state.
     */
    public final NewFolderFilesFragment folderFilesFragment;

    public FolderFilesToggleTask(NewFolderFilesFragment receiver, Continuation completion) {
        super(2, completion);
        this.folderFilesFragment = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Gives a new task for the same fragment and ignores the scope value.
        return new FolderFilesToggleTask(this.folderFilesFragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FolderFilesToggleTask task = (FolderFilesToggleTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body finishes without suspending, so invoke always returns Unit.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Checked before the flip below: true selects all, false clears.
        if (this.folderFilesFragment.shouldRefresh) {
            ((GalleryFragmentBaseBinding) this.folderFilesFragment.getBinding()).backButton.setImageResource(2131231191);
            FilesAdapter adapter = this.folderFilesFragment.adapter;
            // A null adapter skips only the selection step.
            if (adapter != null) {
                adapter.selectAll();
            }
        } else {
            ((GalleryFragmentBaseBinding) this.folderFilesFragment.getBinding()).backButton.setImageResource(2131231254);
            FilesAdapter adapter = this.folderFilesFragment.adapter;
            if (adapter != null) {
                adapter.clearSelection(true);
            }
        }
        ObservableString label = this.folderFilesFragment.getViewModel().adapter;
        StringBuilder builder = new StringBuilder();
        FilesAdapter adapter = this.folderFilesFragment.adapter;
        // The label is the adapter's selection text with a fixed string resource appended.
        label.set(builder.append(adapter != null ? adapter.getSelectionLabel() : null).append(this.folderFilesFragment.requireContext().getString(2131886670)).toString());
        // Inverted only after the icon, selection and label are updated.
        this.folderFilesFragment.shouldRefresh ^= true;
        return Unit.INSTANCE;
    }
}
