package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBaseBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    /**
     * Positional: ItemInfoBinding passes slot 5 as labelText and slot 4 as valueText.
     */
    public ItemInfoBaseBinding(View _root, TextView labelText, TextView valueText) {
        super(null, _root, 0);

        this.labelText = labelText;
        this.valueText = valueText;
    }

    public final TextView labelText;

    public final TextView valueText;
}
