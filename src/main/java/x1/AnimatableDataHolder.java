/*
 * Immutable bundle of optional animatable parts: keyframe data, an AdLogTag, two value holders,
 * and keyframe values for opacity, position, size, skew and rotation. The no-argument constructor
 * leaves every part null. As a ValueProvider it produces no render result, and the dirty flag
 * starts false and is not changed here.
 */
package x1;

import app.listeners2.AnimatedIndicatorDrawable;
import app.listeners2.RenderContext;
import M1.ValueDataHolder;
import t1.RenderResult;
import y1.ValueProvider;
import z1.RenderParams;

public final class AnimatableDataHolder implements ValueProvider {
    public final KeyframeData keyframeData;
    public final AdLogTag adLogTag;
    public final ValueDataHolder primaryHolder;
    public final KeyframeValue opacity;
    public final ValueDataHolder secondaryHolder;
    public final KeyframeValue position;
    public final KeyframeValue size;
    public final KeyframeValue skew;
    public final KeyframeValue rotation;
    public boolean dirty = false;

    @Override
    public final RenderResult a(AnimatedIndicatorDrawable indicator, RenderContext context, RenderParams params) {
        return null;
    }

    public AnimatableDataHolder() {
        // Delegates with nine nulls, so callers must check each part before use.
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableDataHolder(KeyframeData keyframeData, AdLogTag adLogTag, ValueDataHolder primaryHolder, KeyframeValue opacity, ValueDataHolder secondaryHolder, KeyframeValue position, KeyframeValue size, KeyframeValue skew, KeyframeValue rotation) {
        this.keyframeData = keyframeData;
        this.adLogTag = adLogTag;
        this.primaryHolder = primaryHolder;
        this.opacity = opacity;
        this.secondaryHolder = secondaryHolder;
        this.position = position;
        this.size = size;
        this.skew = skew;
        this.rotation = rotation;
    }
}
