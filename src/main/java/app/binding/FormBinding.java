package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.ViewDataBinding;

/**
 * Holds typed references to the views of one layout. Every field is final and is set only in the
 * constructor.
 */
public abstract class FormBinding extends ViewDataBinding {
    public final ImageView actionImage;

    public final ImageView closeImage;

    public final LinearLayout bottomLayout;

    public final TextView countLabel;

    public final TextView dateLabel;

    public final TextView dimensionLabel;

    public final View dividerView;

    public final Group extraGroup;

    public final Flow flow;

    public final FrameLayout frameLayout;

    public final Group group;

    public final TextView headerLabel;

    public final ImageView iconImage;

    public final ImageView imageView;

    public final TextView infoLabel;

    public final TextView nameLabel;

    public final ImageView layoutInfo;

    public final TextView pathLabel;

    public final TextView secondaryCount;

    public final EditText searchInput;

    public final TextView selectImage;

    public final TextView sizeLabel;

    public final AppCompatSpinner spinnerTarget;

    public final TextView statusLabel;

    public final TextView thumbImage;

    public final TextView titleText;

    public final TextView typeLabel;

    public final ImageView videoBadge;

    public final TextView whatsappLabel;

    /**
     * Parameters are assigned by position, not in field order: textView2 becomes thumbImage and
     * textView15 becomes selectImage. Most parameters share a type, so a swapped argument still
     * compiles. Any reordering here must be matched in every caller's argument list.
     */
    public FormBinding(View view, ImageView imageView, TextView textView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout, EditText editText, FrameLayout frameLayout, Group group, Group group2, ImageView imageView6, Flow flow, AppCompatSpinner appCompatSpinner, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, View view2) {
        // Passes 0 and null, while GalleryBinding passes 4.
        super(null, view, 0);
        this.iconImage = imageView;
        this.titleText = textView;
        this.actionImage = imageView2;
        this.thumbImage = textView2;
        this.whatsappLabel = textView4;
        this.sizeLabel = textView10;
        this.nameLabel = textView12;
        this.imageView = imageView6;
        this.flow = flow;
        this.spinnerTarget = appCompatSpinner;
        this.dateLabel = textView9;
        this.videoBadge = imageView5;
        this.dimensionLabel = textView11;
        this.pathLabel = textView14;
        this.bottomLayout = linearLayout;
        this.secondaryCount = textView3;
        this.headerLabel = textView5;
        this.countLabel = textView6;
        this.statusLabel = textView7;
        this.infoLabel = textView8;
        this.layoutInfo = imageView3;
        this.selectImage = textView15;
        this.closeImage = imageView4;
        this.typeLabel = textView13;
        this.searchInput = editText;
        this.frameLayout = frameLayout;
        this.group = group;
        this.extraGroup = group2;
        this.dividerView = view2;
    }
}
