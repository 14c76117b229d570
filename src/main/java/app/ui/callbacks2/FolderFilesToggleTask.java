package app.ui.callbacks2;

import A5.CoroutineScope;
import R3.ResultUtils;
import X.ObservableString;
import app.binding.GalleryFragmentBaseBinding;
import app.gallery.ui.FilesAdapter;
import com.syneza.newgalleryapp.ui.navigation_fragments.NewFolderFilesFragment;
import f5.Unit;
import j5.Continuation;
import k5.CoroutineSingletons;
import l5.SuspendLambda;
import r5.Function2;

/**
 * Toggles select-all in the folder-files list. It updates the back-button icon and the selection,
 * rebuilds the label, and then inverts shouldRefresh so the next run does the opposite.
 */
public final class FolderFilesToggleTask extends SuspendLambda implements Function2 {
    public final NewFolderFilesFragment folderFilesFragment;

    public FolderFilesToggleTask(NewFolderFilesFragment receiver, Continuation completion) {
        this.folderFilesFragment = receiver;
        super(2, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FolderFilesToggleTask(this.folderFilesFragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FolderFilesToggleTask task = (FolderFilesToggleTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // shouldRefresh serves as the select-all flag here; it is read before the flip below.
        if (this.folderFilesFragment.shouldRefresh) {
            ((GalleryFragmentBaseBinding) this.folderFilesFragment.getBinding()).backButton.setImageResource(2131231191);
            FilesAdapter adapter = this.folderFilesFragment.adapter;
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
        // The label is the adapter's selection label followed by a string resource. With no
        // adapter, the prefix becomes the text "null".
        ObservableString label = this.folderFilesFragment.getViewModel().adapter;
        StringBuilder builder = new StringBuilder();
        FilesAdapter adapter = this.folderFilesFragment.adapter;
        label.set(builder.append(adapter != null ? adapter.getSelectionLabel() : null).append(this.folderFilesFragment.requireContext().getString(2131886670)).toString());
        // Inverted only after the icon and label are set for this run.
        this.folderFilesFragment.shouldRefresh ^= true;
        return Unit.INSTANCE;
    }
}
