/*
 * Keyframe value whose animatable form is a ShapeValue built from the inherited field c cast to a
 * List.
 */
package x1;

import L.BaseValue;
import u1.ShapeValue;

public final class KeyframeValue extends BaseValue {
    @Override
    public final u1.AnimatableValue a() {
        return new ShapeValue((java.util.List) this.c);
    }

    public KeyframeValue(java.lang.Object obj, int i) {
        super(obj, i);
    }
}
