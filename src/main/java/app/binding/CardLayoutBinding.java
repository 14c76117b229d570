/*
 * Holds typed references to the views of layout fragment_info_video_landscap: a container, six
 * Group views and four texts. The subclass FragmentInfoVideoLandscapBindingImpl passes the views
 * to the protected constructor, and screens reach them through these final fields. inflate hands
 * the layout to DataBindingUtil, which builds the binding through the data binding mapper and
 * returns it as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syneza.newgalleryapp.R;

/**
 * Typed views of layout fragment_info_video_landscap (the binding base the screens import).
 */
public abstract class CardLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout clInfoMain;

    public final Group groupFileCount;

    public final Group groupFolderCount;

    public final Group groupModify;

    public final Group groupName;

    public final Group groupSize;

    public final Group groupStorage;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView tvDone;

    protected CardLayoutBinding(View root, ConstraintLayout clInfoMain, Group groupFileCount, Group groupFolderCount, Group groupModify, Group groupName, Group groupSize, Group groupStorage, TextView textView1, TextView textView2, TextView textView3, TextView tvDone) {
        // null means no binding component, and 0 means no observable fields are tracked, which
        // fits a subclass whose executeBindings only clears its flags.
        super(null, root, 0);
        this.clInfoMain = clInfoMain;
        this.groupFileCount = groupFileCount;
        this.groupFolderCount = groupFolderCount;
        this.groupModify = groupModify;
        this.groupName = groupName;
        this.groupSize = groupSize;
        this.groupStorage = groupStorage;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.tvDone = tvDone;
    }

    /**
     * With attachToParent false, parent only supplies layout parameters for the inflated root.
     */
    public static CardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_info_video_landscap, parent, attachToParent);
    }
}
