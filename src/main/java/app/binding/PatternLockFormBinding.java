package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;

import com.itsxtt.patternlock.PatternLockView;

import androidx.databinding.ViewDataBinding;

/**
 * A {@link BindingInflater} that provides generic views for user interaction.
 */
public abstract class PatternLockFormBinding extends ViewDataBinding {

    /**
     * Generic view that allows showing short pieces of text.
     */
    public final TextView buttonDone;

    /**
     * Input field for text.
     */
    public final EditText editTextAnswer;

    /**
     * Generic layout that will store {@link View}s.
     */
    public final FrameLayout flAd;

    /**
     * A {@link Group} of UI components.
     */
    public final Group groupOne;

    /**
     * A {@link Group} of UI components.
     */
    public final Group groupSecurityQuestion;

    /**
     * The {@link ImageView} that displays an icon.
     */
    public final ImageView imageViewBack;

    /**
     * View that allows user to interact using patterns.
     */
    public final PatternLockView patternLock;

    /**
     * The view that provides options to select.
     */
    public final AppCompatSpinner spinner;

    /**
     * Text view that displays a short hint.
     */
    public final TextView hintText;

    /**
     * Generic view that allows showing short pieces of text.
     */
    public final TextView messageText;

    /**
     * Generic view that allows showing short pieces of text.
     */
    public final TextView errorText;

    /**
     * Generic view that allows showing short pieces of text.
     */
    public final TextView tvForgotPattern;

    /**
     * Stores views already resolved by the subclass, in a fixed order. Three plain TextViews
     * follow hintText, so the subclass's argument order alone decides which becomes messageText,
     * errorText and footerText.
     */
    public PatternLockFormBinding(View rootView, TextView titleText, EditText inputField,
                                     FrameLayout frame, Group groupOne, Group groupTwo,
                                     ImageView imageView, PatternLockView patternLock,
                                     AppCompatSpinner spinner,
                                     TextView hintText, TextView messageText,
                                     TextView errorText, TextView footerText) {
        // Passes 0 as the second argument. PatternLockScreenBinding handles no observable index in
        // onFieldChange.
        super(null, rootView, 0);
        this.buttonDone = titleText;
        this.editTextAnswer = inputField;
        this.flAd = frame;
        this.groupOne = groupOne;
        this.groupSecurityQuestion = groupTwo;
        this.imageViewBack = imageView;
        this.patternLock = patternLock;
        this.spinner = spinner;
        this.hintText = hintText;
        this.messageText = messageText;
        this.errorText = errorText;
        this.tvForgotPattern = footerText;
    }
}
