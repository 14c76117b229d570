package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

/**
 * A {@link BindingInflater} that provides generic views for radio buttons.
 */
public abstract class RadioFormBinding extends ViewDataBinding {

    /**
     * A {@link Group} of UI components.
     */
    public final Group groupSort;

    /**
     * Radio button that provides an option to select.
     */
    public final RadioButton rbFileName;

    /**
     * Radio button that provides an option to select.
     */
    public final RadioButton rbSetting;

    /**
     * Radio button that provides an option to select.
     */
    public final RadioButton optionThree;

    /**
     * Radio button that provides an option to select.
     */
    public final RadioButton rbSortBy;

    /**
     * A {@link RadioGroup} of {@link RadioButton}s.
     */
    public final RadioGroup rgMore;

    /**
     * A {@link RadioGroup} of {@link RadioButton}s.
     */
    public final RadioGroup groupTwo;

    /**
     * Text view that displays a label.
     */
    public final TextView tvDone;

    /**
     * Text view that displays a label.
     */
    public final TextView tvSortBy;

    /**
     * Stores views already resolved by a subclass. The four options and two RadioGroups are
     * positional, so argument order decides which button is which.
     */
    public RadioFormBinding(View rootView, Group group, RadioButton optionOne,
                               RadioButton optionTwo, RadioButton optionThree,
                               RadioButton optionFour, RadioGroup groupOne, RadioGroup groupTwo,
                               TextView labelOne, TextView labelTwo) {
        // Passes DEFAULT_VALUE (0) as the second argument of BindingInflater.
        super(null, rootView, DEFAULT_VALUE);
        this.groupSort = group;
        this.rbFileName = optionOne;
        this.rbSetting = optionTwo;
        this.optionThree = optionThree;
        this.rbSortBy = optionFour;
        this.rgMore = groupOne;
        this.groupTwo = groupTwo;
        this.tvDone = labelOne;
        this.tvSortBy = labelTwo;
    }

    public static final int DEFAULT_VALUE = 0;

    public static RadioFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sort, parent, attachToParent);
    }
}
