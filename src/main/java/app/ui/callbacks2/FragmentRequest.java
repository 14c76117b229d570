/*
 * Pattern-lock listener that ignores start and progress events. It hands each completed pattern,
 * together with the stored fragment and request code, to a new handlers.OnPatternChangeListener.
 */
package app.ui.callbacks2;

import com.syneza.newgalleryapp.base.BaseFragment2;

public final class FragmentRequest implements com.itsxtt.patternlock.PatternLockView.OnPatternListener {
    public final BaseFragment2 fragment;
    public final int requestCode;

    public FragmentRequest(BaseFragment2 baseFragment2, int i) {
        this.requestCode = i;
        this.fragment = baseFragment2;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(java.util.ArrayList<Integer> ids) {
    }

    // The vault pattern screen: the drawn pattern is checked or set (handlers.OnPatternChangeListener).
    @Override
    public boolean onComplete(java.util.ArrayList<Integer> ids) {
        // A new handler is built for each completed pattern, so no handler state carries over
        // between attempts.
        return new handlers.OnPatternChangeListener(fragment, requestCode).onComplete(ids);
    }
}
