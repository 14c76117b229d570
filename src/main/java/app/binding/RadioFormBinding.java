package app.binding;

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
    public final Group group;

    /**
     * Radio button that provides an option to select.
     */
    public final RadioButton optionOne;

    /**
     * Radio button that provides an option to select.
     */
    public final RadioButton optionTwo;

    /**
     * Radio button that provides an option to select.
     */
    public final RadioButton optionThree;

    /**
     * Radio button that provides an option to select.
     */
    public final RadioButton optionFour;

    /**
     * A {@link RadioGroup} of {@link RadioButton}s.
     */
    public final RadioGroup groupOne;

    /**
     * A {@link RadioGroup} of {@link RadioButton}s.
     */
    public final RadioGroup groupTwo;

    /**
     * Text view that displays a label.
     */
    public final TextView labelOne;

    /**
     * Text view that displays a label.
     */
    public final TextView labelTwo;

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
        this.group = group;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    public static final int DEFAULT_VALUE = 0;
}
