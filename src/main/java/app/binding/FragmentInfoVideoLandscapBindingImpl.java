/*
 * Concrete binding for the info layout with no expressions: its views are passed in ready-made,
 * and the bind cycle only tracks a dirty flag. viewsWithIds ties view ids to slots of the array
 * mapBindings fills, and the static helper runs that lookup with no binding component and no
 * included layouts. dirtyFlags starts at 0 and the constructor schedules nothing, so
 * hasPendingBindings stays false until invalidateAll sets a flag, and executeBindings then just
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.syneza.newgalleryapp.R;

/**
 * Binding of layout fragment_info_video_landscap. The mapper finds the views and builds it from
 * them (slot 0 the root, 4-9 the groups, 10-22 the texts).
 */
public final class FragmentInfoVideoLandscapBindingImpl extends CardLayoutBinding {
    /**
     * The highest slot is 22 (text_view1), so the array filled through mapBindings needs at least
     * 23 entries.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.group_name, 4);
        viewsWithIds.put(R.id.group_storage, 5);
        viewsWithIds.put(R.id.group_modify, 6);
        viewsWithIds.put(R.id.group_size, 7);
        viewsWithIds.put(R.id.group_folder_count, 8);
        viewsWithIds.put(R.id.group_file_count, 9);
        viewsWithIds.put(R.id.text_view2, 11);
        viewsWithIds.put(R.id.tv_done, 13);
        viewsWithIds.put(R.id.text_view3, 17);
        viewsWithIds.put(R.id.text_view1, 22);
    }

    public FragmentInfoVideoLandscapBindingImpl(View view, ConstraintLayout clInfoMain, Group groupFileCount, Group groupFolderCount, Group groupModify, Group groupName, Group groupSize, Group groupStorage, TextView textView1, TextView textView2, TextView textView3, TextView tvDone) {
        super(view, clInfoMain, groupFileCount, groupFolderCount, groupModify, groupName, groupSize, groupStorage, textView1, textView2, textView3, tvDone);
    }

    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true; requestRebind then schedules
            // executeBindings, which resets it to 0.
            dirtyFlags = 2L;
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
