package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

/**
 * Holds four radio buttons and their group; subclasses choose which mapped slot fills each option.
 */
public abstract class AbstractOptionsBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final RadioButton optionOne;
    public final RadioButton optionTwo;
    public final RadioButton optionThree;
    public final RadioButton optionFour;
    public final RadioGroup optionGroup;

    /**
     * Same-typed buttons make argument order matter: a swap still compiles and casts.
     */
    public AbstractOptionsBinding(@NonNull View view, RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree, RadioButton optionFour, RadioGroup optionGroup) {
        super(null, view, 0);
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionGroup = optionGroup;
    }
}
