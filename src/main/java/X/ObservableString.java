package X;

import androidx.databinding.ObservableField;

/**
 * An observable String: the bindings register on it and read it with get().
 */
public class ObservableString extends ObservableField<String> {
}
