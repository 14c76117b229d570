/*
 * Holds typed references to the six action texts of the more-action layout (copy, details, lock,
 * move, rename and share) and a view model field. FragmentMoreActionBindingImpl supplies the views
 * through the protected constructor, and inflate builds the binding through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.main.actions.GalleryViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syneza.newgalleryapp.R;

/**
 * Typed views of layout fragment_more_action (the binding base the screens import).
 */
public abstract class FragmentMoreActionBinding extends ViewDataBinding {
    public final TextView rbCopy;

    public final TextView rbDetails;

    public final TextView rbLock;

    public final TextView rbMove;

    public final TextView rbRename;

    public final TextView rbShare;

    /**
     * Plain field: the subclass's setVariable returns false, so it is assigned directly, and
     * assigning it schedules no bind.
     */
    public GalleryViewModel vm;

    protected FragmentMoreActionBinding(View root, TextView rbCopy, TextView rbDetails, TextView rbLock, TextView rbMove, TextView rbRename, TextView rbShare) {
        super(null, root, 0);
        this.rbCopy = rbCopy;
        this.rbDetails = rbDetails;
        this.rbLock = rbLock;
        this.rbMove = rbMove;
        this.rbRename = rbRename;
        this.rbShare = rbShare;
    }

    public static FragmentMoreActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_more_action, parent, attachToParent);
    }
}
