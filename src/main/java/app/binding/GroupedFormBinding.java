package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

/**
 * A {@link BindingInflater} that provides generic views to display one or more {@link TextView}.
 */
public abstract class GroupedFormBinding extends ViewDataBinding {

    /**
     * The {@link Group} of UI components.
     */
    public final Group grpPremium;

    /**
     * The {@link ImageView} that displays an icon.
     */
    public final ImageView ivBack;

    /**
     * The first row layout.
     */
    public final LinearLayoutCompat llAppLocker;

    /**
     * The second row layout.
     */
    public final LinearLayoutCompat llLanguage;

    /**
     * The third row layout.
     */
    public final LinearLayoutCompat llVault;

    /**
     * Text view that displays a label.
     */
    public final TextView labelOne;

    /**
     * Text view that displays a label.
     */
    public final TextView labelTwo;

    /**
     * The text view that displays a value.
     */
    public final AppCompatTextView tvPrivacy;

    /**
     * The text view that displays a value.
     */
    public final AppCompatTextView tvRateUs;

    /**
     * The text view that displays a value.
     */
    public final AppCompatTextView tvShareApp;

    /**
     * Text view that displays a label.
     */
    public final TextView labelThree;

    /**
     * The {@link View} that displays as a line separator.
     */
    public final View separator;

    /**
     * Stores views already resolved by the subclass. Labels and values are separate parameters, so
     * a caller must keep labelOne paired with valueOne, and so on.
     */
    public GroupedFormBinding(View rootView, Group group, ImageView imageView,
                                 LinearLayoutCompat rowOne, LinearLayoutCompat rowTwo,
                                 LinearLayoutCompat rowThree, TextView labelOne, TextView labelTwo,
                                 AppCompatTextView valueOne, AppCompatTextView valueTwo,
                                 AppCompatTextView valueThree, TextView labelThree, View separator) {
        // Passes 0 as the second argument. GroupedDetailBinding handles no observable index in
        // onFieldChange.
        super(null, rootView, 0);
        this.grpPremium = group;
        this.ivBack = imageView;
        this.llAppLocker = rowOne;
        this.llLanguage = rowTwo;
        this.llVault = rowThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.tvPrivacy = valueOne;
        this.tvRateUs = valueTwo;
        this.tvShareApp = valueThree;
        this.labelThree = labelThree;
        this.separator = separator;
    }
}
