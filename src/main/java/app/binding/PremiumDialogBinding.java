/*
 * Holds the premium dialog's views: the buy and close controls, the description and price texts,
 * the restore and terms texts, and a separator. The constructor only stores the seven views and
 * the root it is given, without looking anything up. getRoot returns that root ConstraintLayout,
 * which stays private so the root is reached only through the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the premium dialog (layout premium_dialog), built by PremiumDialogBindingInflater. */
public final class PremiumDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout buyButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView restoreButton;
    @NonNull
    public final TextView termsButton;
    @NonNull
    public final View separatorView;

    public PremiumDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buyButton,
            @NonNull ImageView closeButton, @NonNull TextView descriptionText, @NonNull TextView priceText,
            @NonNull TextView restoreButton, @NonNull TextView termsButton, @NonNull View separatorView) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.restoreButton = restoreButton;
        this.termsButton = termsButton;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
