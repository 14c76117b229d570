/*
 * Binds the gallery screen: it finds the layout's views through an id-to-slot table, hands them to
 * the base class, then keeps three views' visibility and one text in step with the
 * GalleryViewModel. State is mDirtyFlags, a bit set guarded by this object's lock: setViewModel,
 * invalidateAll and onFieldChange set bits, and executeBindings takes and clears them and touches
 * only the views those bits cover. Bit 0x1 marks the loading flag, 0x2 the adapter text field, 0x4
 * a new view model and 0x8 a full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.main.actions.GalleryViewModel;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.syneza.newgalleryapp.utils.MRecyclerViewFastScroller;

public final class GalleryFragmentBinding extends GalleryFragmentBaseBinding {

    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        // Slots 0 to 4 are not listed here; they are the views whose tags the constructor clears,
        // which mapBindings finds by tag.
        VIEW_INDICES.put(2131362032, 5);
        VIEW_INDICES.put(2131362285, 6);
        VIEW_INDICES.put(2131362906, 7);
        VIEW_INDICES.put(2131362350, 8);
        VIEW_INDICES.put(2131362916, 9);
        VIEW_INDICES.put(2131362295, 10);
        VIEW_INDICES.put(2131362286, 11);
        VIEW_INDICES.put(2131362305, 12);
        VIEW_INDICES.put(2131362321, 13);
        VIEW_INDICES.put(2131362319, 14);
        VIEW_INDICES.put(2131362194, 15);
        VIEW_INDICES.put(2131362180, 16);
        VIEW_INDICES.put(2131362739, 17);
        VIEW_INDICES.put(2131362956, 18);
        VIEW_INDICES.put(2131362984, 19);
        VIEW_INDICES.put(2131362945, 20);
        VIEW_INDICES.put(2131362920, 21);
        VIEW_INDICES.put(2131362950, 22);
        VIEW_INDICES.put(2131362025, 23);
        VIEW_INDICES.put(2131362079, 24);
        VIEW_INDICES.put(2131362915, 25);
        VIEW_INDICES.put(2131362677, 26);
        VIEW_INDICES.put(2131362917, 27);
    }
    public GalleryFragmentBinding(View root) {
        this(root, mapBindings(null, root, 28, null, VIEW_INDICES));
    }
    private GalleryFragmentBinding(View root, Object[] views) {
        // The casts follow the base constructor's parameter order; views[23] is passed second, so
        // emptyLayout and clLoading hold the same view.
        super(root, (ConstraintLayout) views[1], (ConstraintLayout) views[23], (LinearLayoutCompat) views[2], (View) views[24], (MRecyclerViewFastScroller) views[16], (FrameLayout) views[15], (ImageView) views[6], (ImageView) views[11], (ImageView) views[10], (ImageView) views[12], (ImageView) views[14], (ImageView) views[13], (LinearLayoutCompat) views[4], (ProgressBar) views[26], (RecyclerView) views[17], (TextView) views[7], (TextView) views[25], (TextView) views[9], (TextView) views[27], (AppCompatTextView) views[21], (AppCompatTextView) views[20], (AppCompatTextView) views[22], (AppCompatTextView) views[18], (TextView) views[3], (AppCompatTextView) views[19]);
        this.containerLayout.setTag(null);
        this.selectionBar.setTag(null);
        this.actionBar.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 8L alone matches both masks in executeBindings (0xd and 0xe), so the first pass sets
            // visibility and text even before a view model arrives.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
    
    public long mDirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object _localFieldObj, int index) {
        boolean rebind = false;
        // fieldId is the slot given to updateRegistration: 0 for isLoading and 1 for the adapter
        // field; any other slot returns false.
        switch(fieldId) {
            case 0: {
                return mObservableIsLoading(index, (ObservableBoolean) _localFieldObj);
            }
            case 1: {
                return mObservableAdapter(index, (ObservableField<String>) _localFieldObj);
            }
        }
        return rebind;
    }
    private boolean mObservableIsLoading(int index, ObservableBoolean ObservableIsLoading) {
        // Only index 0 dirties the binding: 0x1 makes the next pass refresh visibility but leave
        // the empty text alone.
        switch (index) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }
    private boolean mObservableAdapter(int index, ObservableField<String> ObservableAdapter) {
        switch (index) {
            case 0: {
                synchronized (this) {
                    // 0x2 matches only the 0xe mask, so the next pass updates just emptyText.
                    mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: a change that arrives while views update sets fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String emptyTextValue = null;
        int isLoadingViewVISIBLEGONE = 0;
        int isLoadingViewGONEVISIBLE = 0;
        ObservableBoolean isLoading = null;
        boolean isLoadingValue = false;
        GalleryViewModel viewModel = this.viewModel;
        ObservableField<String> adapter = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x1|0x4|0x8: the loading flag is re-read when it changed, the view model was
            // replaced, or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    isLoading = viewModel.isLoading;
                }
                updateRegistration(0, isLoading);

                // With no view model or no isLoading, the value stays false: bars GONE, container
                // VISIBLE.
                if (isLoading != null) {
                    isLoadingValue = isLoading.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (isLoadingValue) {
                        dirtyFlags |= 0xa0L;
                    }
                    else {
                        dirtyFlags |= 0x50L;
                    }
                }

                // while loading the selection and action bars show and the container hides
                isLoadingViewVISIBLEGONE = isLoadingValue ? View.VISIBLE : View.GONE;
                isLoadingViewGONEVISIBLE = isLoadingValue ? View.GONE : View.VISIBLE;
            }

            // 0xe = 0x2|0x4|0x8. Example: setViewModel sets 0x4, which hits both masks, so both
            // branches run; an isLoading change sets only 0x1 and skips this one.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    adapter = viewModel.adapter;
                }
                updateRegistration(1, adapter);

                if (adapter != null) {
                    emptyTextValue = (String) adapter.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.containerLayout.setVisibility(isLoadingViewGONEVISIBLE);
            this.selectionBar.setVisibility(isLoadingViewVISIBLEGONE);
            this.actionBar.setVisibility(isLoadingViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, emptyTextValue);
        }
    }

    @Override
    public final void setViewModel(GalleryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 makes the next pass re-read both observables, since the new view model may hold
            // different ones.
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 alone still matches both masks, so every bound view
            // refreshes.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is taken through this generic setter; the view model must be set through
        // setViewModel.
        return false;
    }
}
