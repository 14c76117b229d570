package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;

/**
 * A {@link BindingInflater} that provides generic views for user interaction.
 */
public abstract class CardFormBinding extends ViewDataBinding {

    /**
     * Main layout.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Card view.
     */
    public final MaterialCardView cardView;

    /**
     * Input field for text.
     */
    public final EditText inputField;

    /**
     * Generic layout that will store {@link View}s.
     */
    public final FrameLayout headerFrame;

    /**
     * Generic layout that will store {@link View}s.
     */
    public final FrameLayout footerFrame;

    /**
     * {@link ImageView} that displays an image for action.
     */
    public final ImageView ivAddFolder;

    /**
     * {@link ImageView} that displays an image for action.
     */
    public final ImageView iconTwo;

    /**
     * {@link ImageView} that displays an image for action.
     */
    public final ImageView iconThree;

    /**
     * {@link ImageView} that displays an image for action.
     */
    public final ImageView ivSearch;

    /**
     * {@link ImageView} that displays an image for action.
     */
    public final ImageView ivSearchBack;

    /**
     * {@link ImageView} that displays an image for action.
     */
    public final ImageView iconSix;

    /**
     * Layout to display buttons.
     */
    public final LinearLayoutCompat buttonBar;

    /**
     * Generic layout that will store {@link View}s.
     */
    public final LinearLayout contentLayout;

    /**
     * {@link RecyclerView} that displays a list.
     */
    public final RecyclerView listView;

    /**
     * A layout that can be pulled to refresh content.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Generic view that allows showing short pieces of text.
     */
    public final TextView titleText;

    /**
     * Text view for an action.
     */
    public final AppCompatTextView actionText;

    /**
     * Generic view that allows showing short pieces of text.
     */
    public final TextView subtitleText;

    /**
     * Generic view that allows showing a divider.
     */
    public final View divider;

    /**
     * Every view is taken as already resolved by the subclass, in this fixed argument order.
     * Reordering parameters means updating the subclass's super call to match.
     */
    public CardFormBinding(View rootView, ConstraintLayout rootLayout, MaterialCardView cardView,
                              EditText inputField, FrameLayout headerFrame, FrameLayout footerFrame,
                              ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour,
                              ImageView iconFive, ImageView iconSix, LinearLayoutCompat buttonBar,
                              LinearLayout contentLayout, RecyclerView listView, SwipeRefreshLayout refreshLayout,
                              TextView titleText, AppCompatTextView actionText, TextView subtitleText,
                              View divider) {
        // Passes 2 as the second argument. CardFormFragmentBinding routes registrations 0 and 1
        // through onFieldChange, one ObservableBoolean and one ObservableString.
        super(null, rootView, 2);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.inputField = inputField;
        this.headerFrame = headerFrame;
        this.footerFrame = footerFrame;
        this.ivAddFolder = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.ivSearch = iconFour;
        this.ivSearchBack = iconFive;
        this.iconSix = iconSix;
        this.buttonBar = buttonBar;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.swipeRefreshLayout = refreshLayout;
        this.titleText = titleText;
        this.actionText = actionText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}
