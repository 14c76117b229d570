/*
 * Declares the typed view references for the info layout: a root ConstraintLayout, six Group views
 * and six TextViews, each stored once in a final field by the constructor. A concrete subclass
 * supplies the views in positional order, and inflate builds the binding from
 * R.layout.fragment_info through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBaseBinding extends ViewDataBinding {

    /**
     * Assigned in a static block rather than inline, so it is not a compile-time constant and
     * other classes read it at run time instead of inlining it.
     */
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    /**
     * Parameters map to fields by position, not by name: groupName fills groupFileCount, groupPath
     * fills groupName, and nameText fills tvDone.
     */
    public InfoPanelBaseBinding(View _root, ConstraintLayout rootLayout, Group groupName, Group groupSize, Group groupDate, Group groupPath, Group groupResolution, Group groupTags, TextView nameText, TextView sizeText, TextView dateText, TextView pathText, TextView resolutionText, TextView tagsText) {
        super(null, _root, 0);

        this.clInfoMain = rootLayout;
        this.groupFileCount = groupName;
        this.groupFolderCount = groupSize;
        this.groupModify = groupDate;
        this.groupName = groupPath;
        this.groupSize = groupResolution;
        this.groupStorage = groupTags;
        this.tvDone = nameText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.pathText = pathText;
        this.resolutionText = resolutionText;
        this.tagsText = tagsText;
    }

    public final ConstraintLayout clInfoMain;

    public final Group groupFileCount;

    public final Group groupFolderCount;

    public final Group groupModify;

    public final Group groupName;

    public final Group groupSize;

    public final Group groupStorage;

    public final TextView tvDone;

    public final TextView sizeText;

    public final TextView dateText;

    public final TextView pathText;

    public final TextView resolutionText;

    public final TextView tagsText;

    /** The view model the layout is given (InfoFragment sets it). */
    public app.main.actions.GalleryViewModel vm;

    /**
     * The returned type is whatever binding class is registered for the layout; if that class is
     * not an InfoPanelBaseBinding, the assignment fails with a ClassCastException.
     */
    public static InfoPanelBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_info, parent, attachToParent);
    }
}
