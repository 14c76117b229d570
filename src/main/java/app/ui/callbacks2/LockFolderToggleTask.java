package app.ui.callbacks2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import X.ObservableString;
import app.binding.SheetLayoutBinding;
import app.gallery.ui.FilesAdapter;
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Toggles select-all in the locked-folder list. The icon, the selection and the label are updated
 * first, and the flag is flipped last so that the next run does the opposite.
 */
public final class LockFolderToggleTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LockFolderFilesFragment lockFragment;

    public LockFolderToggleTask(LockFolderFilesFragment receiver, Continuation completion) {
        super(2, completion);

        this.lockFragment = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LockFolderToggleTask(this.lockFragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LockFolderToggleTask task = (LockFolderToggleTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The flag is read before it is flipped below, so true here means "select everything now".
        if (this.lockFragment.selectionActive) {
            ((SheetLayoutBinding) this.lockFragment.getBinding()).imageView2.setImageResource(2131231191);
            FilesAdapter fileAdapter = this.lockFragment.fileAdapter;
            if (fileAdapter != null) {
                fileAdapter.selectAll();
            }
        } else {
            ((SheetLayoutBinding) this.lockFragment.getBinding()).imageView2.setImageResource(2131231254);
            FilesAdapter fileAdapter = this.lockFragment.fileAdapter;
            if (fileAdapter != null) {
                fileAdapter.clearSelection(true);
            }
        }
        // The label is the adapter's selection label followed by a string resource. With no
        // adapter, StringBuilder appends the text "null" as the prefix.
        ObservableString label = this.lockFragment.getViewModel().adapter;
        StringBuilder builder = new StringBuilder();
        FilesAdapter fileAdapter = this.lockFragment.fileAdapter;
        label.set(builder.append(fileAdapter != null ? fileAdapter.getSelectionLabel() : null).append(this.lockFragment.requireContext().getString(2131886670)).toString());
        // Flipped only after the icon and label reflect the branch chosen above.
        this.lockFragment.selectionActive ^= true;
        return Unit.INSTANCE;
    }
}
