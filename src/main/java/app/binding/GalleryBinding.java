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

/**
 * This is the only binding here that also carries a mutable stateHolder. The constructor never
 * sets it, so it stays null until it is assigned.
 */
public abstract class GalleryBinding extends ViewDataBinding {
	public GalleryViewModel stateHolder;
	public final ImageView btnBack;

	public final ConstraintLayout buttonLayout;

	public final ConstraintLayout constraintLayoutHeader;

	public final ConstraintLayout galleryContainerRoot;

	public final LinearLayoutCompat groupChips;

	public final MaterialCardView materialCardBackGround;

	public final View photoDivider;

	public final View photoDivider2;

	public final MRecyclerViewFastScroller photoListFastscroller;

	public final FrameLayout photoNoImages;

	public final FrameLayout progressBar;

	public final View shadowOverlay;

	public final ImageView shareImage;

	public final ImageView thumbImage;

	public final ImageView tvSelect;

	public final ImageView tvShare;

	public final ImageView tvTrash;

	public final ImageView videoBadge;

	public final LinearLayoutCompat viewChips;

	public final LinearLayout whatsappLabel;

	public final ProgressBar progressSpinner;

	public final RecyclerView recyclerView;

	public final SwipeRefreshLayout swipeRefreshLayout;

	public final TextView tvCount;

	public final TextView tvMediaCount;

	public final TextView tvMediaPath;

	public final TextView tvSize;

	public final AppCompatTextView tvTRATE;

	public final TextView tvTarget;

	public final AppCompatTextView tvTxtDate;

	public final TextView tvTxtPath;

	public final AppCompatTextView tvTxtSize;

	public final TextView tvTxtStatus;

	public final AppCompatTextView tvTxtType;

	public final TextView tvTypeV;

	public final AppCompatTextView tvVDate;

	public final TextView tvVDuration;

	public final TextView tvVSize;

	public final View view;

	public final View viewStatus;

	/**
	 * Takes 41 parameters, assigned by position. Some fields take an unexpected widget type: the
	 * FrameLayout frameLayout2 becomes progressBar, the ProgressBar goes to progressSpinner, and
	 * the LinearLayout is stored as whatsappLabel. Neighbouring parameters of the same type can be
	 * swapped without a compile error, so every caller must keep this exact order.
	 */
	public GalleryBinding(View view, ImageView imageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, LinearLayoutCompat linearLayoutCompat, MaterialCardView materialCardView, View view2, View view3, MRecyclerViewFastScroller mRecyclerViewFastScroller, FrameLayout frameLayout, FrameLayout frameLayout2, View view4, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, LinearLayoutCompat linearLayoutCompat2, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, AppCompatTextView appCompatTextView, TextView textView5, AppCompatTextView appCompatTextView2, TextView textView6, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, TextView textView7, TextView textView8, AppCompatTextView appCompatTextView5, TextView textView9, TextView textView10, View view5, View view6) {
		// Passes 4 where every other binding here passes 0.
		super(null, view, 4);
		this.btnBack = imageView;
		// The first ConstraintLayout goes to constraintLayoutHeader and the second to
		// buttonLayout, which is not the field declaration order.
		this.constraintLayoutHeader = constraintLayout;
		this.buttonLayout = constraintLayout2;
		this.galleryContainerRoot = constraintLayout3;
		this.groupChips = linearLayoutCompat;
		this.materialCardBackGround = materialCardView;
		this.photoDivider = view2;
		this.photoDivider2 = view3;
		this.photoListFastscroller = mRecyclerViewFastScroller;
		this.photoNoImages = frameLayout;
		this.progressBar = frameLayout2;
		this.shadowOverlay = view4;
		this.shareImage = imageView2;
		this.thumbImage = imageView3;
		this.tvSelect = imageView4;
		this.tvShare = imageView5;
		this.tvTrash = imageView6;
		this.videoBadge = imageView7;
		this.viewChips = linearLayoutCompat2;
		this.whatsappLabel = linearLayout;
		this.progressSpinner = progressBar;
		this.recyclerView = recyclerView;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.tvCount = textView;
		this.tvMediaCount = textView2;
		this.tvMediaPath = textView3;
		this.tvSize = textView4;
		this.tvTRATE = appCompatTextView;
		this.tvTarget = textView5;
		this.tvTxtDate = appCompatTextView2;
		this.tvTxtPath = textView6;
		this.tvTxtSize = appCompatTextView3;
		// appCompatTextView4 becomes tvTxtType while textView7 becomes tvTxtStatus, because the
		// parameter list interleaves AppCompatTextView and TextView fields.
		this.tvTxtType = appCompatTextView4;
		this.tvTxtStatus = textView7;
		this.tvTypeV = textView8;
		this.tvVDate = appCompatTextView5;
		this.tvVDuration = textView9;
		this.tvVSize = textView10;
		this.view = view5;
		this.viewStatus = view6;
	}
}
