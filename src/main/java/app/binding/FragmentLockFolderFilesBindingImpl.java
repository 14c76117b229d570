/*
 * Builds the lock-folder screen's binding from its inflated root and keeps one expression live.
 * mapBindings finds the views by id, and the private constructor casts each slot into the base
 * class's fields. executeBindings reads viewModel.isLoading, registers a listener on it in
 * observable slot 0 and sets clSelection's visibility from it; a later change to that value comes
 * back through onFieldChange, which marks the flags dirty so the bind runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import androidx.databinding.ObservableBoolean;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.syneza.newgalleryapp.R;

/**
 * Binding of layout fragment_lock_folder_files: maps its views; as its twin GalleryFragmentBinding, the selection bar
 * shows while the view model's isLoading (selection mode) is on.
 */
public final class FragmentLockFolderFilesBindingImpl extends SheetLayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.iv_back, 1);
        viewsWithIds.put(R.id.count_text, 2);
        viewsWithIds.put(R.id.iv_modify_pin, 3);
        viewsWithIds.put(R.id.iv_select_all, 4);
        viewsWithIds.put(R.id.rv_pictures, 5);
        viewsWithIds.put(R.id.cl_selection, 6);
        viewsWithIds.put(R.id.iv_selection_cross, 7);
        viewsWithIds.put(R.id.tv_del, 8);
        viewsWithIds.put(R.id.tv_share, 9);
        viewsWithIds.put(R.id.tv_un_lock, 10);
        viewsWithIds.put(R.id.tv_more, 11);
        viewsWithIds.put(R.id.tv_no_files, 12);
        viewsWithIds.put(R.id.fl_ad, 13);
        viewsWithIds.put(R.id.dim_view, 14);
        viewsWithIds.put(R.id.cl_loading, 15);
        viewsWithIds.put(R.id.tv_loading, 16);
        viewsWithIds.put(R.id.progress_bar, 17);
        viewsWithIds.put(R.id.size_text, 18);
    }

    public FragmentLockFolderFilesBindingImpl(View view) {
        // Slot 0 is the root and the 18 ids take slots 1 to 18, so the array has 19 entries.
        this(view, mapBindings(null, view, 19, null, viewsWithIds));
    }

    private FragmentLockFolderFilesBindingImpl(View view, Object[] bindings) {
        // The casts follow the id table: slot 5 (rv_pictures) becomes recyclerView, slot 16
        // (tv_loading) textView, slot 2 (count_text) textView1 and slot 18 (size_text) textView2.
        super(view, (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[6], (View) bindings[14], (FrameLayout) bindings[13], (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[7], (ProgressBar) bindings[17], (RecyclerView) bindings[5], (TextView) bindings[16], (TextView) bindings[2], (TextView) bindings[18], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[10]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Schedules the first bind; while viewModel is still null that bind hides the selection
        // bar.
        invalidateAll();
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
        // Assigning viewModel marks nothing dirty, so a new value is read only on a later bind,
        // such as one invalidateAll requests.
        ObservableBoolean isLoading = viewModel != null ? viewModel.isLoading : null;
        // Moves the listener in slot 0 to the current ObservableBoolean; passing null only drops
        // the old registration.
        updateRegistration(0, isLoading);
        clSelection.setVisibility(isLoading != null && isLoading.get() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Every change marks the flags dirty regardless of the ids, and returning true makes the
        // base class request a rebind.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

}
