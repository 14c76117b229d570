/*
 * Holds direct references to the views of one form-style layout, so callers reach each widget
 * through a final field instead of looking it up by id. The subclass FormBindingImpl finds the
 * views and hands them to the single constructor, which stores each one once; the base class is
 * told to observe no data for this layout.
 */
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

public abstract class FormBinding extends ViewDataBinding {
    public final ImageView dot1;

    public final ImageView dot3;

    public final LinearLayout bottomBar;

    public final TextView textView4;

    public final TextView textView7;

    public final TextView textView9;

    public final View dividerView;

    public final Group groupSecurityQuestion;

    public final Flow flow;

    public final FrameLayout flAd;

    public final Group groupPin;

    public final TextView textView3;

    public final ImageView buttonClear;

    public final ImageView imageViewBack;

    public final TextView textView6;

    public final TextView sourceText;

    public final ImageView dot2;

    public final TextView textViewNull;

    public final TextView textView1;

    public final EditText searchInput;

    public final TextView statusText;

    public final TextView textView8;

    public final AppCompatSpinner sortSpinner;

    public final TextView textView5;

    public final TextView textView0;

    public final TextView buttonDone;

    public final TextView textViewForgot;

    public final ImageView dot4;

    public final TextView textView2;

    /**
     * Parameters are grouped by widget type, not by field, so the numbered names shift: textView
     * feeds buttonDone, textView2 feeds textView0, textView3 feeds textView1 and so on up to
     * textView11 feeding textView9, then textView12 to textView15 feed sourceText, textViewForgot,
     * textViewNull and statusText. Callers must pass views in this exact order; swapping two
     * arguments of the same type still compiles but binds the wrong widget.
     */
    public FormBinding(View view, ImageView imageView, TextView textView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout, EditText editText, FrameLayout frameLayout, Group group, Group group2, ImageView imageView6, Flow flow, AppCompatSpinner appCompatSpinner, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, View view2) {
        // No binding component is passed and the count of observable local fields is zero, so the
        // base class tracks no data sources for this layout.
        super(null, view, 0);
        this.buttonClear = imageView;
        this.buttonDone = textView;
        this.dot1 = imageView2;
        this.textView0 = textView2;
        this.textView2 = textView4;
        this.textView8 = textView10;
        this.sourceText = textView12;
        this.imageViewBack = imageView6;
        this.flow = flow;
        this.sortSpinner = appCompatSpinner;
        this.textView7 = textView9;
        this.dot4 = imageView5;
        this.textView9 = textView11;
        this.textViewNull = textView14;
        this.bottomBar = linearLayout;
        this.textView1 = textView3;
        this.textView3 = textView5;
        this.textView4 = textView6;
        this.textView5 = textView7;
        this.textView6 = textView8;
        this.dot2 = imageView3;
        this.statusText = textView15;
        this.dot3 = imageView4;
        this.textViewForgot = textView13;
        this.searchInput = editText;
        this.flAd = frameLayout;
        this.groupPin = group;
        this.groupSecurityQuestion = group2;
        this.dividerView = view2;
    }
}
