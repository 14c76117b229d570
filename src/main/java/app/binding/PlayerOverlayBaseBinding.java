/*
 * Abstract base for the video player layout binding. It holds six views as final fields, among
 * them a DoubleTapPlayerView and a YouTubeOverlay, and a static inflate builds the binding through
 * DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.syneza.newgalleryapp.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.github.vkay94.dtpv.DoubleTapPlayerView;
import com.github.vkay94.dtpv.youtube.YouTubeOverlay;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerOverlayBaseBinding extends ViewDataBinding {

    public static final int NO_INDEX;

    public final FrameLayout flAdView;
    public final FrameLayout rightOverlay;
    public final ImageButton ivLock;
    public final DoubleTapPlayerView playerView;
    public final FrameLayout centerOverlay;
    public final YouTubeOverlay youTubeOverlay;

    static {
        NO_INDEX = 0;
    }

    public PlayerOverlayBaseBinding(View view, FrameLayout FrameLayout, FrameLayout FrameLayout2, ImageButton ImageButton, DoubleTapPlayerView doubleTapPlayerView, FrameLayout FrameLayout3, YouTubeOverlay youTubeOverlay) {
        // No observables are tracked and no component is given.
        super(null, view, 0);

        this.flAdView = FrameLayout;
        this.rightOverlay = FrameLayout2;
        this.ivLock = ImageButton;
        this.playerView = doubleTapPlayerView;
        this.centerOverlay = FrameLayout3;
        this.youTubeOverlay = youTubeOverlay;
    }

    public static PlayerOverlayBaseBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no parent layout params and must be
        // added by the caller, for example as an activity's content view.
        return DataBindingUtil.inflate(inflater, R.layout.activity_video_player, null, false);
    }
}
