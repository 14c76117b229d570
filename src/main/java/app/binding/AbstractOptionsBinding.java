/*
 * Base binding for the fragment_data_filter layout. It exposes four radio buttons and their
 * RadioGroup, plus a view model field, and inflates the layout through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractOptionsBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final RadioButton rbAll;
    public final RadioButton rbGifs;
    public final RadioButton rbImages;
    public final RadioButton rbVideos;
    public final RadioGroup optionGroup;
    /**
     * A plain mutable field: assigning it notifies nothing and schedules no rebind.
     */
    public app.main.actions.GalleryViewModel viewModel;

    /**
     * Buttons are stored in argument order: the first goes to rbAll, the second to rbGifs, the
     * third to rbImages and the fourth to rbVideos.
     */
    public AbstractOptionsBinding(@NonNull View view, RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree, RadioButton optionFour, RadioGroup optionGroup) {
        super(null, view, 0);
        this.rbAll = optionOne;
        this.rbGifs = optionTwo;
        this.rbImages = optionThree;
        this.rbVideos = optionFour;
        this.optionGroup = optionGroup;
    }

    public static AbstractOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_data_filter, parent, attachToParent);
    }
}
