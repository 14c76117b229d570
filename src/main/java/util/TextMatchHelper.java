package util;

/**
 * String helper for the binding mapper's error messages.
 */
public final class TextMatchHelper {
    private TextMatchHelper() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
