package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import X.o_2;

public abstract class PairBinding extends o_2 {
	public final ConstraintLayout constraintLayoutBackGround;

	public final ConstraintLayout constraintLayoutInfo;

	public final FrameLayout frameLayout;

	public final ImageView thumbImage;

	public final TextView tvSize;

	public final TextView tvTitle;

	public PairBinding(View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, FrameLayout frameLayout, ImageView imageView, TextView textView, TextView textView2) {
		super(view, 0, null);
		// The first ConstraintLayout parameter becomes constraintLayoutInfo, even though
		// constraintLayoutBackGround is declared first. Callers must pass arguments in parameter
		// order.
		this.constraintLayoutInfo = constraintLayout;
		this.constraintLayoutBackGround = constraintLayout2;
		this.frameLayout = frameLayout;
		this.thumbImage = imageView;
		this.tvSize = textView;
		this.tvTitle = textView2;
	}
}
