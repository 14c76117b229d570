/*
 * Coroutine body that toggles select-all on the copied-files screen. It reads the fragment's
 * selectionEnabled flag, sets the back button icon and either selects every file or clears the
 * selection. It then rewrites the view model's selection label and flips the flag, so each run
 * undoes the one before.
 */
package app.ui.callbacks2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import X.ObservableString;
import app.binding.GalleryFragmentBaseBinding;
import app.gallery.ui.FilesAdapter;
import com.syneza.newgalleryapp.ui.navigation_fragments.NewCopiedFilesFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CopiedFilesToggleTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The fragment whose binding, adapter, view model and flag this task reads and changes; create
     * passes it on to each new task.
     */
    public final NewCopiedFilesFragment copiedFilesFragment;

    public CopiedFilesToggleTask(NewCopiedFilesFragment receiver, Continuation completion) {
        super(2, completion);

        this.copiedFilesFragment = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh task bound to the same fragment; the scope argument is ignored.
        return new CopiedFilesToggleTask(this.copiedFilesFragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CopiedFilesToggleTask task = (CopiedFilesToggleTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs at once and never suspends, so Unit is returned directly.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure.
        ResultKt.throwOnFailure(result);
        // The flag is read before it is flipped at the end, so true here means this run selects
        // everything.
        if (this.copiedFilesFragment.selectionEnabled) {
            ((GalleryFragmentBaseBinding) this.copiedFilesFragment.getBinding()).backButton.setImageResource(2131231191);
            FilesAdapter fileAdapter = this.copiedFilesFragment.fileAdapter;
            // With no adapter yet, only the icon and the label change.
            if (fileAdapter != null) {
                fileAdapter.selectAll();
            }
        } else {
            ((GalleryFragmentBaseBinding) this.copiedFilesFragment.getBinding()).backButton.setImageResource(2131231254);
            FilesAdapter fileAdapter = this.copiedFilesFragment.fileAdapter;
            if (fileAdapter != null) {
                fileAdapter.clearSelection(true);
            }
        }
        ObservableString label = this.copiedFilesFragment.getViewModel().adapter;
        StringBuilder builder = new StringBuilder();
        FilesAdapter fileAdapter = this.copiedFilesFragment.fileAdapter;
        // Built after the select or clear, so it shows the new selection: the adapter's selection
        // text followed by a fixed string resource.
        label.set(builder.append(fileAdapter != null ? fileAdapter.getSelectionLabel() : null).append(this.copiedFilesFragment.requireContext().getString(2131886670)).toString());
        // Flipped last, so an exception above leaves the flag as it was and the next run takes the
        // same branch.
        this.copiedFilesFragment.selectionEnabled ^= true;
        return Unit.INSTANCE;
    }
}
