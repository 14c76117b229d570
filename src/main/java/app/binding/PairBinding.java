/*
 * Holds final references to six views, two constraint layouts, a frame, an image and two texts,
 * each stored once by the constructor with no observed data.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class PairBinding extends ViewDataBinding {
	public final ConstraintLayout clSplash;

	public final ConstraintLayout clPermission;

	public final FrameLayout flMainActivity;

	public final ImageView ivSplash;

	public final TextView tvAllowAccess;

	public final TextView tvWhySeeing;

	/**
	 * The first ConstraintLayout parameter fills clPermission and the second fills clSplash, the
	 * reverse of the field order.
	 */
	public PairBinding(View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, FrameLayout frameLayout, ImageView imageView, TextView textView, TextView textView2) {
		super(null, view, 0);
		this.clPermission = constraintLayout;
		this.clSplash = constraintLayout2;
		this.flMainActivity = frameLayout;
		this.ivSplash = imageView;
		this.tvAllowAccess = textView;
		this.tvWhySeeing = textView2;
	}
}
