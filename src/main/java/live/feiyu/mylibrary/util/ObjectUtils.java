package live.feiyu.mylibrary.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for values from the server and from input fields.
 */
public class ObjectUtils {

    /** False for null, an empty text, collection, map or array; true for anything else. */
    public static boolean isNotEmpty(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map<?, ?>) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) > 0;
        }
        return true;
    }

    public static boolean isEmpty(Object value) {
        return !isNotEmpty(value);
    }

    /** True when the text holds something other than white space. */
    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** True when the text holds something other than white space. */
    public static boolean isNotBlank(String text) {
        return hasText(text);
    }

    public static boolean isNotEmptyString(String text) {
        return isNotEmpty(text);
    }

    public static boolean isNotEmptyText(String text) {
        return isNotEmpty(text);
    }

    /** Only a null text counts as missing; an empty one is kept. */
    public static boolean isNotNull(String text) {
        return text != null;
    }

    public static boolean isValid(Object value) {
        return isNotEmpty(value);
    }
}
