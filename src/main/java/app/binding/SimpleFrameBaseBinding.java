/*
 * Abstract base binding that holds four views (a FrameLayout, an ImageView, a LinearLayoutCompat
 * and a TextView) as final fields for subclasses to fill.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleFrameBaseBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final LinearLayoutCompat llSwitch;
    public final TextView textView;

    public SimpleFrameBaseBinding(View view, FrameLayout FrameLayout, ImageView imageView, LinearLayoutCompat LinearLayoutCompat, TextView TextView) {
        // Zero local observables and no component are passed.
        super(null, view, 0);

        this.frameLayout = FrameLayout;
        this.imageView = imageView;
        this.llSwitch = LinearLayoutCompat;
        this.textView = TextView;
    }

}
