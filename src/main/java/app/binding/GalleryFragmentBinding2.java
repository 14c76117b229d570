/*
 * Binds the gallery fragment layout to the GalleryViewModel held in the base class. It shows two
 * counts and a string as label text, and uses a boolean to set the visibility of three views. The
 * public constructor locates 51 view slots with mapBindings, hands them to GalleryBinding, looks
 * up five more views by id and calls invalidateAll. A change in one of the four observed fields
 * reaches onFieldChange, which ORs in that field's bit and lets the base class schedule
 * executeBindings. That pass snapshots and clears dirtyFlags, registers each observable it reads,
 * and writes only the views whose masks meet the snapshot.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.syneza.newgalleryapp.utils.MRecyclerViewFastScroller;

import X.ObservableString;
import app.main.actions.GalleryViewModel;

public final class GalleryFragmentBinding2 extends GalleryBinding {

    /**
     * Maps view ids to their slots in the 51-entry array. Slots 0 to 6 are absent here because
     * mapBindings fills them from the layout's binding tags instead.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    /**
     * The -1 initializer is replaced with 32 in the constructor body. Bits 0x01, 0x02, 0x04 and
     * 0x08 follow imageCount, isLoading, adapter and videoCount in that order.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndices.put(2131362032, 7);
        viewIdIndices.put(2131362285, 8);
        viewIdIndices.put(2131362906, 9);
        viewIdIndices.put(2131362916, 10);
        viewIdIndices.put(2131362350, 11);
        viewIdIndices.put(2131362959, 12);
        viewIdIndices.put(2131363003, 13);
        viewIdIndices.put(2131361988, 14);
        viewIdIndices.put(2131362295, 15);
        viewIdIndices.put(2131362286, 16);
        viewIdIndices.put(2131362306, 17);
        viewIdIndices.put(2131362321, 18);
        viewIdIndices.put(2131362319, 19);
        viewIdIndices.put(2131362356, 20);
        viewIdIndices.put(2131362892, 21);
        viewIdIndices.put(2131362196, 22);
        viewIdIndices.put(2131362062, 23);
        viewIdIndices.put(2131362948, 24);
        viewIdIndices.put(2131362813, 25);
        viewIdIndices.put(2131362180, 26);
        viewIdIndices.put(2131362739, 27);
        viewIdIndices.put(2131363030, 28);
        viewIdIndices.put(2131362956, 29);
        viewIdIndices.put(2131362029, 30);
        viewIdIndices.put(2131362018, 31);
        viewIdIndices.put(2131362315, 32);
        viewIdIndices.put(2131362970, 33);
        viewIdIndices.put(2131362124, 34);
        viewIdIndices.put(2131363021, 35);
        viewIdIndices.put(2131362288, 36);
        viewIdIndices.put(2131362913, 37);
        viewIdIndices.put(2131362924, 38);
        viewIdIndices.put(2131362234, 39);
        viewIdIndices.put(2131362984, 40);
        viewIdIndices.put(2131362945, 41);
        viewIdIndices.put(2131362920, 42);
        viewIdIndices.put(2131362950, 43);
        viewIdIndices.put(2131362195, 44);
        viewIdIndices.put(2131362025, 45);
        viewIdIndices.put(2131362079, 46);
        viewIdIndices.put(2131362915, 47);
        viewIdIndices.put(2131362677, 48);
        viewIdIndices.put(2131362917, 49);
        viewIdIndices.put(2131362082, 50);
    }

    public GalleryFragmentBinding2(View view) {
        // 51 is the highest index in viewIdIndices (50) plus one; the two nulls mean no component
        // and no include layouts.
        this(view, mapBindings(null, view, 51, null, viewIdIndices));
    }

    private GalleryFragmentBinding2(View view, Object[] bindings) {
        // Arguments must follow the order of GalleryBinding's constructor parameters, and each
        // cast must match the view type at that slot or a ClassCastException is thrown here.
        super(view,
            (ImageView) bindings[14],
            (ConstraintLayout) bindings[1],
            (ConstraintLayout) bindings[31],
            (ConstraintLayout) bindings[45],
            (LinearLayoutCompat) bindings[4],
            (MaterialCardView) bindings[23],
            (View) bindings[46],
            (View) bindings[50],
            (MRecyclerViewFastScroller) bindings[26],
            (FrameLayout) bindings[44],
            (FrameLayout) bindings[22],
            (View) bindings[39],
            (ImageView) bindings[8],
            (ImageView) bindings[16],
            (ImageView) bindings[15],
            (ImageView) bindings[17],
            (ImageView) bindings[19],
            (ImageView) bindings[18],
            (LinearLayoutCompat) bindings[6],
            (LinearLayout) bindings[11],
            (ProgressBar) bindings[48],
            (RecyclerView) bindings[27],
            (SwipeRefreshLayout) bindings[25],
            (TextView) bindings[9],
            (TextView) bindings[47],
            (TextView) bindings[10],
            (TextView) bindings[49],
            (AppCompatTextView) bindings[42],
            (TextView) bindings[2],
            (AppCompatTextView) bindings[41],
            (TextView) bindings[24],
            (AppCompatTextView) bindings[43],
            (AppCompatTextView) bindings[29],
            (TextView) bindings[12],
            (TextView) bindings[5],
            (AppCompatTextView) bindings[40],
            (TextView) bindings[3],
            (TextView) bindings[13],
            (View) bindings[35],
            (View) bindings[28]);

        // Clears the binding tags that mapBindings used to find these six views and the root.
        this.toolbarLayout.setTag(null);
        this.filterBar.setTag(null);
        this.tagBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.sizeLabel.setTag(null);
        this.sourceLabel.setTag(null);
        this.modifiedLabel.setTag(null);

        // These five views are not passed through the constructor, so they are looked up by id;
        // findViewById returns null if the inflated layout has no view with that id.
        this.tvPhotos = view.findViewById(com.syneza.newgalleryapp.R.id.tv_photos);
        this.tvImgCount = view.findViewById(com.syneza.newgalleryapp.R.id.tv_img_count);
        this.tvVideos = view.findViewById(com.syneza.newgalleryapp.R.id.tv_videos);
        this.tvVidCount = view.findViewById(com.syneza.newgalleryapp.R.id.tv_vid_count);
        this.btnPro = view.findViewById(com.syneza.newgalleryapp.R.id.btn_pro);
        // Records this binding on the root view, so DataBindingUtil.getBinding can later retrieve
        // it from there.
        setRootTag(view);

        synchronized(this) {
            // Set under the lock; invalidateAll then writes the same value and requests the first
            // rebind, so every bound view is written once that pass runs.
            this.dirtyFlags = 32L;
        }

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            // Snapshot and clear happen in one locked step. A change that arrives afterwards sets
            // its bit again and leads to another pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so the whole pass uses one reference. If it is null, both counts show "0", the
        // string is null, and isLoading counts as false, so toolbarLayout is shown and both bars
        // are hidden.
        GalleryViewModel viewModel = this.viewModel;
        String titleText;
        String selectedCountText;
        String totalCountText;
        int selectionVisibility;
        // These locals are assigned in every branch below, but a view reads them only when its own
        // mask also passed.
        int defaultVisibility;
        // Each observable owns one dirty bit; 0x20 marks the whole layout dirty.
        if ((0x3fL & flags) != 0L) {
            // 0x31 is imageCount's bit plus the full-layout bit 0x20, so this runs on either a
            // count change or a full invalidation.
            if ((flags & 0x31L) != 0L) {
                ObservableInt selectedCount;
                if (viewModel != null) {
                    selectedCount = viewModel.imageCount;
                } else {
                    selectedCount = null;
                }
                // Registers imageCount in observer slot 0, so its changes arrive in onFieldChange
                // case 0; passing null drops any earlier registration in that slot.
                updateRegistration(0, selectedCount);
                // A null observable yields the text "0", never "null".
                selectedCountText = String.valueOf(selectedCount != null ? selectedCount.get() : 0);
            } else {
                selectedCountText = null;
            }
            // Example: a snapshot of 0x02 gives 0x02 here and enters this branch, while 0x01 alone
            // gives 0 and skips it.
            long selectionFlags = flags & 0x32L;
            if (selectionFlags != 0L) {
                ObservableBoolean selectionMode;
                if (viewModel != null) {
                    selectionMode = viewModel.isLoading;
                } else {
                    selectionMode = null;
                }
                // Slot 1 follows isLoading, so a change in it sets bit 0x02.
                updateRegistration(1, selectionMode);
                boolean inSelection;
                if (selectionMode != null) {
                    inSelection = selectionMode.get();
                } else {
                    inSelection = false;
                }
                if (selectionFlags != 0L) {
                    flags |= inSelection ? 640L : 320L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. With isLoading true the toolbar is gone
                // and both bars are visible; with it false it is the reverse.
                defaultVisibility = 8;
                if (inSelection) {
                    selectionVisibility = 0;
                } else {
                    selectionVisibility = 8;
                }
                if (!inSelection) {
                    defaultVisibility = 0;
                }
            } else {
                // These defaults are not applied, because the visibility write below needs one of
                // the bits in 0x32, and that test was just false.
                defaultVisibility = 0;
                selectionVisibility = 0;
            }
            if ((flags & 0x34L) != 0L) {
                ObservableString title;
                if (viewModel != null) {
                    title = viewModel.adapter;
                } else {
                    title = null;
                }
                // Slot 2 follows the view model's adapter field, an ObservableString whose get()
                // result is cast to String for the label.
                updateRegistration(2, title);
                if (title != null) {
                    titleText = (String) title.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((flags & 0x38L) != 0L) {
                ObservableInt totalCount;
                if (viewModel != null) {
                    totalCount = viewModel.videoCount;
                } else {
                    totalCount = null;
                }
                // Slot 3 follows videoCount; as with slot 0, a null observable shows "0".
                updateRegistration(3, totalCount);
                totalCountText = String.valueOf(totalCount != null ? totalCount.get() : 0);
            } else {
                totalCountText = null;
            }
        } else {
            // No bit within 0x3f is set, and every mask below lies inside 0x3f, so these
            // placeholders reach no view.
            selectionVisibility = 0;
            totalCountText = null;
            titleText = null;
            selectedCountText = null;
            defaultVisibility = 0;
        }
        // Each group of views is written only when its own bit or 0x20 is in the snapshot; for
        // example, after onFieldChange sets 0x04 alone, only sourceLabel gets new text.
        if ((0x32L & flags) != 0L) {
            this.toolbarLayout.setVisibility(defaultVisibility);
            this.filterBar.setVisibility(selectionVisibility);
            this.tagBar.setVisibility(selectionVisibility);
        }
        if ((0x38L & flags) != 0L) {
            // TextViewBindingAdapter.setText skips text that equals what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeLabel, totalCountText);
        }
        if ((0x34L & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceLabel, titleText);
        }
        if ((flags & 0x31L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modifiedLabel, selectedCountText);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. fieldId 0 is
        // the id that notifyChange reports, which ObservableInt and ObservableBoolean use when
        // their value is set.
        switch(localFieldId) {
            case 0 : {
                ObservableInt observableInt = (ObservableInt)object;
                boolean result = false;
                if(fieldId == 0) {
                    synchronized(this) {
                        // Returning true makes the base class request a rebind, and the bit
                        // decides which views that pass refreshes.
                        this.dirtyFlags |= 1L;
                        result = true;
                    }
                }
                return result;
            }
            case 1 : {
                ObservableBoolean observableBoolean = (ObservableBoolean)object;
                boolean result = false;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                        result = true;
                    }
                }
                return result;
            }
            case 2 : {
                ObservableString observableString = (ObservableString)object;
                boolean result = false;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                        result = true;
                    }
                }
                return result;
            }
            case 3 : {
                ObservableInt observableInt = (ObservableInt)object;
                boolean result = false;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 8L;
                        result = true;
                    }
                }
                return result;
            }
        }
        // An unknown slot leaves dirtyFlags untouched and reports no change.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-layout bit 0x20.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them in: 0x20 alone meets every mask in
            // executeBindings, so all four observables are registered again and all six views are
            // rewritten.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the view model is never set through this method;
        // executeBindings reads whatever the base class holds in viewModel.
        return false;
    }
}
