package app.ui.callbacks2;

import com.syneza.newgalleryapp.base.BaseFragment2;

/**
 * Pairs a fragment with the request code it was created for.
 */
public final class FragmentRequest implements a5.Callback {
    public final BaseFragment2 fragment;
    public final int requestCode;

    public FragmentRequest(BaseFragment2 baseFragment2, int i) {
        this.requestCode = i;
        this.fragment = baseFragment2;
    }
}
