/*
 * Holds final references to four views of a list screen: a frame, two images and a RecyclerView.
 * The constructor stores each view once and observes no data.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class ListBinding extends ViewDataBinding {
    public final FrameLayout containerFrame;

    public final RecyclerView itemList;

    public final ImageView imageViewBack;

    public final ImageView imageViewDone;

    /**
     * imageView fills imageViewBack and imageView2 fills imageViewDone.
     */
    public ListBinding(View view, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, RecyclerView recyclerView) {
        super(null, view, 0);
        this.containerFrame = frameLayout;
        this.imageViewBack = imageView;
        this.imageViewDone = imageView2;
        this.itemList = recyclerView;
    }
}
