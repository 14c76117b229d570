/*
 * Holds typed references to the locker sheet's two option rows and its switch text, and exposes
 * the same three objects again under a second set of names. FragmentLockerBottomSheetBindingImpl
 * passes the views to the protected constructor, and inflate builds the binding through
 * DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syneza.newgalleryapp.R;

/**
 * Typed views of layout fragment_locker_bottom_sheet (the binding base the screens import).
 */
public abstract class RowLayoutBinding extends ViewDataBinding {
    public final LinearLayoutCompat llLockerNumeric;

    public final LinearLayoutCompat llLockerPattern;

    public final TextView tvLockerSwitch;

    /** The same views under the names LockerSheetAction reads. */
    public final TextView selectionBar;

    /**
     * Same object as llLockerPattern.
     */
    public final LinearLayoutCompat emptyLayout;

    /**
     * Same object as llLockerNumeric.
     */
    public final LinearLayoutCompat containerLayout;

    protected RowLayoutBinding(View root, LinearLayoutCompat llLockerNumeric, LinearLayoutCompat llLockerPattern, TextView tvLockerSwitch) {
        super(null, root, 0);
        this.llLockerNumeric = llLockerNumeric;
        this.llLockerPattern = llLockerPattern;
        this.tvLockerSwitch = tvLockerSwitch;
        // Each alias holds the same reference, so a change made through one name shows through the
        // other.
        this.selectionBar = tvLockerSwitch;
        this.emptyLayout = llLockerPattern;
        this.containerLayout = llLockerNumeric;
    }

    public static RowLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_locker_bottom_sheet, parent, attachToParent);
    }
}
