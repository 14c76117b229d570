/*
 * One list-backed store that serves several roles. As an AdLogTag, the list holds Keyframe items
 * and yields an animatable value. findValue reads the list as ValueEntry items, findCompatible
 * reads it as ValueMapping items, and the JSON constructor fills it with ImageTransform objects.
 * The element type therefore depends on how an instance was built, and calling a method that casts
 * to another type fails with ClassCastException.
 */
package x1;

import B0.ImageTransform;
import E1.Keyframe;
import J1.DataValue;
import V1.ValueMapping;
import X1.ValueEntry;
import java.util.ArrayList;
import u1.AnimatableValue;
import u1.KeyframeListValue;
import u1.SingleKeyframeValue;

public final class KeyframeData implements AdLogTag {
    public final java.util.List keyframes;

    @Override // x1.AdLogTag
    public final AnimatableValue a() {
        java.util.List list = this.keyframes;
        // Reads element 0 with no size check, so an empty list throws IndexOutOfBoundsException.
        if (((Keyframe) list.get(0)).c()) {
            return new SingleKeyframeValue(list, 1);
        }
        return new KeyframeListValue(list);
    }

    @Override // x1.AdLogTag
    public final java.util.List b() {
        return this.keyframes;
    }

    @Override // x1.AdLogTag
    public final boolean c() {
        java.util.List list = this.keyframes;
        // True only for exactly one keyframe whose own c() is true; an empty list gives false.
        return list.size() == 1 && ((Keyframe) list.get(0)).c();
    }

    /**
     * Linear scan, synchronized on this instance, that returns b of the first entry whose a is cls
     * or a supertype of cls. For example, an entry with a = Number matches cls = Integer. Earlier
     * entries win, and null means no match.
     */
    public final synchronized DataValue findValue(Class cls) {
        ValueEntry valueEntry;
        try {
            int size = this.keyframes.size();
            for (int i = 0; i < size; i++) {
                valueEntry = (ValueEntry) this.keyframes.get(i);
                if (valueEntry.a.isAssignableFrom(cls)) {
                    return valueEntry.b;
                }
            }
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final synchronized ArrayList findCompatible(Class cls, Class cls2) {
        java.util.ArrayList arrayList;
        try {
            arrayList = new java.util.ArrayList();
            // When cls already fits cls2 the result is just [cls2], and no mappings are scanned.
            if (cls2.isAssignableFrom(cls)) {
                arrayList.add(cls2);
            } else {
                for (ValueMapping valueMapping : (java.util.List<ValueMapping>) this.keyframes) {
                    // Keeps a mapping when its source accepts cls and its target fits cls2, and
                    // each target is added only once, in list order. For example, with cls =
                    // Integer and cls2 = CharSequence, a Number to String mapping adds String.
                    if (valueMapping.a.isAssignableFrom(cls) && cls2.isAssignableFrom(valueMapping.b) && !arrayList.contains(valueMapping.b)) {
                        arrayList.add(valueMapping.b);
                    }
                }
            }
        } catch (Throwable th) {
            throw th;
        }
        return arrayList;
    }

    public KeyframeData(int i) {
        // Every branch creates the same empty list, so the value of i does not change the result.
        if (i != 3) {
            if (i != 4) {
                if (i != 5) {
                    this.keyframes = new java.util.ArrayList();
                    return;
                } else {
                    this.keyframes = new java.util.ArrayList();
                    return;
                }
            } else {
                this.keyframes = new java.util.ArrayList();
                return;
            }
        }
        this.keyframes = new java.util.ArrayList();
    }

    public KeyframeData(org.json.JSONArray jSONArray) {
        java.util.ArrayList arrayList = new java.util.ArrayList();
        // A null array gives an empty list.
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                org.json.JSONObject optJSONObject = jSONArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the list may be shorter than
                // the array.
                if (optJSONObject != null) {
                    arrayList.add(new ImageTransform(optJSONObject));
                }
            }
        }
        this.keyframes = arrayList;
    }

    public KeyframeData(java.util.ArrayList arrayList) {
        // Stores the caller's list itself, so later changes to that list show through here.
        this.keyframes = arrayList;
    }
}
