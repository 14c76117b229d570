package x1;

import u1.AnimatableValue;
import u1.ShapeValue;
import u1.SplitShapeValue;

/**
 * Pairs separate x and y keyframe values and combines them into one SplitShapeValue. Their
 * keyframes cannot be listed together, and the pair counts as static only when both parts are
 * static.
 */
public final class SplitDimensionValue implements AdLogTag {
    public final KeyframeValue x;
    public final KeyframeValue y;

    @Override // x1.AdLogTag
    public final AnimatableValue a() {
        // Each part is converted first and then cast to ShapeValue; another result type throws
        // ClassCastException.
        AnimatableValue animatablePathValue = this.x.a();
        AnimatableValue animatablePathValue2 = this.y.a();
        ShapeValue shapeValue = (ShapeValue) animatablePathValue;
        ShapeValue shapeValue2 = (ShapeValue) animatablePathValue2;
        return new SplitShapeValue(shapeValue, shapeValue2);
    }

    @Override // x1.AdLogTag
    public final java.util.List b() {
        // Always throws, so callers must not ask this pair for a keyframe list.
        throw new java.lang.UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override // x1.AdLogTag
    public final boolean c() {
        // Short-circuits, so y.c() is not called when x.c() is false.
        return this.x.c() && this.y.c();
    }

    public SplitDimensionValue(KeyframeValue keyframeValue, KeyframeValue keyframeValue2) {
        this.x = keyframeValue;
        this.y = keyframeValue2;
    }
}
