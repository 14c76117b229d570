/*
 * Holds a label text and a switch row, set once by a subclass through the protected constructor;
 * it has no inflate method and no observable fields, so it only carries the two views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;


/**
 * Typed views of layout activity_app_locker (the binding base the screens import).
 */
public abstract class FrameRowLayoutBinding extends ViewDataBinding {
    public final TextView labelText;

    public final LinearLayoutCompat llSwitch;

    protected FrameRowLayoutBinding(View root, TextView labelText, LinearLayoutCompat llSwitch) {
        super(null, root, 0);
        this.labelText = labelText;
        this.llSwitch = llSwitch;
    }
}
