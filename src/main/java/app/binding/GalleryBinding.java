/*
 * Keeps final references to the views of a gallery screen's layout, plus a view-model field and
 * five views that the constructor leaves unset. The constructor receives every other view in one
 * fixed order and stores each in its field once. The view model, the four count-row text views and
 * btnPro stay null until other code assigns them, so readers must not touch them before that.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.syneza.newgalleryapp.utils.MRecyclerViewFastScroller;

import app.main.actions.GalleryViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class GalleryBinding extends ViewDataBinding {
	/**
	 * Not final and never set by the constructor, so it is null until assigned from outside; read
	 * it only after that assignment.
	 */
	public GalleryViewModel viewModel;
	public final ImageView backgroundImage;

	public final ConstraintLayout contentLayout;

	public final ConstraintLayout toolbarLayout;

	public final ConstraintLayout clLoading;

	public final LinearLayoutCompat filterBar;

	public final MaterialCardView sheetCard;

	public final View photoDivider;

	public final View photoDivider2;

	public final MRecyclerViewFastScroller fastScroller;

	public final FrameLayout flAdBottom;

	public final FrameLayout flAdTop;

	public final View shadowOverlay;

	public final ImageView ivBack;

	public final ImageView ivCamera;

	public final ImageView ivFilter;

	public final ImageView ivMoreAction;

	public final ImageView ivSelectAll;

	public final ImageView ivSelectionCross;

	public final LinearLayoutCompat tagBar;

	public final LinearLayout llCount;

	public final ProgressBar loadingBar;

	public final RecyclerView rvPictures;

	public final SwipeRefreshLayout refreshLayout;

	public final TextView titleText;

	public final TextView loadingText;

	public final TextView tvCount;

	public final TextView countText;

	public final AppCompatTextView tvDel;

	public final TextView sizeLabel;

	public final AppCompatTextView tvLock;

	public final TextView tvTxtPath;

	public final AppCompatTextView tvMore;

	public final TextView typeLabel;

	public final AppCompatTextView tvNoFiles;

	public final TextView modifiedLabel;

	public final AppCompatTextView tvShare;

	public final TextView sourceLabel;

	public final TextView tvVSize;

	public final View view;

	public final View viewu;

	/** Views of the count row and the pro button, looked up by id (set by GalleryFragmentBinding2). */
	public TextView tvPhotos, tvImgCount, tvVideos, tvVidCount;

	public ImageView btnPro;

	/**
	 * Parameters come grouped by widget type and are mostly assigned in order within each type,
	 * with one swap to watch: constraintLayout fills toolbarLayout and constraintLayout2 fills
	 * contentLayout, the reverse of their declaration order. The first View parameter is the root
	 * and goes only to the base class, while the two trailing plain Views fill view and viewu.
	 */
	public GalleryBinding(View view, ImageView imageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, LinearLayoutCompat linearLayoutCompat, MaterialCardView materialCardView, View view2, View view3, MRecyclerViewFastScroller mRecyclerViewFastScroller, FrameLayout frameLayout, FrameLayout frameLayout2, View view4, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, LinearLayoutCompat linearLayoutCompat2, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, AppCompatTextView appCompatTextView, TextView textView5, AppCompatTextView appCompatTextView2, TextView textView6, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, TextView textView7, TextView textView8, AppCompatTextView appCompatTextView5, TextView textView9, TextView textView10, View view5, View view6) {
		// Reserves four observable local field slots in the base class, whereas the other bindings
		// here reserve none.
		super(null, view, 4);
		this.backgroundImage = imageView;
		this.toolbarLayout = constraintLayout;
		this.contentLayout = constraintLayout2;
		this.clLoading = constraintLayout3;
		this.filterBar = linearLayoutCompat;
		this.sheetCard = materialCardView;
		this.photoDivider = view2;
		this.photoDivider2 = view3;
		this.fastScroller = mRecyclerViewFastScroller;
		this.flAdBottom = frameLayout;
		this.flAdTop = frameLayout2;
		this.shadowOverlay = view4;
		this.ivBack = imageView2;
		this.ivCamera = imageView3;
		this.ivFilter = imageView4;
		this.ivMoreAction = imageView5;
		this.ivSelectAll = imageView6;
		this.ivSelectionCross = imageView7;
		this.tagBar = linearLayoutCompat2;
		this.llCount = linearLayout;
		this.loadingBar = progressBar;
		this.rvPictures = recyclerView;
		this.refreshLayout = swipeRefreshLayout;
		this.titleText = textView;
		this.loadingText = textView2;
		this.tvCount = textView3;
		this.countText = textView4;
		this.tvDel = appCompatTextView;
		this.sizeLabel = textView5;
		this.tvLock = appCompatTextView2;
		this.tvTxtPath = textView6;
		this.tvMore = appCompatTextView3;
		this.tvNoFiles = appCompatTextView4;
		this.typeLabel = textView7;
		this.modifiedLabel = textView8;
		this.tvShare = appCompatTextView5;
		this.sourceLabel = textView9;
		this.tvVSize = textView10;
		// Inside the constructor the parameter view is the root and shadows this field; the field
		// gets view5, the second-to-last argument, not the root.
		this.view = view5;
		this.viewu = view6;
	}
}
