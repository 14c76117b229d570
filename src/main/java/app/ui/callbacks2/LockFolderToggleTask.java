package app.ui.callbacks2;

import A5.CoroutineScope;
import R3.ResultUtils;
import X.ObservableString;
import app.binding.SheetLayoutBinding;
import app.gallery.ui.FilesAdapter;
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment;
import f5.Unit;
import j5.Continuation;
import k5.CoroutineSingletons;
import l5.SuspendLambda;
import r5.Function2;

/**
 * Toggles select-all in the locked-folder list. The icon, the selection and the label are updated
 * first, and the flag is flipped last so that the next run does the opposite.
 */
public final class LockFolderToggleTask extends SuspendLambda implements Function2 {
    public final LockFolderFilesFragment lockFragment;

    public LockFolderToggleTask(LockFolderFilesFragment receiver, Continuation completion) {
        this.lockFragment = receiver;
        super(2, completion);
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
        ResultUtils.throwOnFailure(result);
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
