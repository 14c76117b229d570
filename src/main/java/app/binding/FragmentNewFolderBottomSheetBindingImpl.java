/*
 * Concrete binding for the new-folder sheet with no expressions: its constructor takes views that
 * are already found, and the bind cycle only tracks dirtyFlags. viewsWithIds ties view ids to
 * array slots, and the static mapBindings helper runs the lookup with no binding component and no
 * included layouts. dirtyFlags starts at 0 and nothing is scheduled until invalidateAll sets it to
 * 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syneza.newgalleryapp.R;

/**
 * Binding of layout fragment_new_folder_bottom_sheet. The mapper finds the views and builds it
 * from them.
 */
public final class FragmentNewFolderBottomSheetBindingImpl extends EditLayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Slots 1 and 2 have no id here, and the highest slot is 8 (guideline), so a mapBindings
        // call needs at least nine entries.
        viewsWithIds.put(R.id.et_new_folder, 3);
        viewsWithIds.put(R.id.view, 4);
        viewsWithIds.put(R.id.iv_cross, 5);
        viewsWithIds.put(R.id.tv_cancel, 6);
        viewsWithIds.put(R.id.tv_done, 7);
        viewsWithIds.put(R.id.guideline, 8);
    }

    public FragmentNewFolderBottomSheetBindingImpl(View root, ConstraintLayout clNewFolder, EditText etNewFolder, View guideline, ImageView ivCross, TextView tvCancel, TextView tvDone, View view) {
        super(root, clNewFolder, etNewFolder, guideline, ivCross, tvCancel, tvDone, view);
    }

    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
