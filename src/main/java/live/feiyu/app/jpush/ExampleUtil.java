/*
 * Holds a single string helper that treats text with no visible content as empty.
 */
package live.feiyu.app.jpush;

public class ExampleUtil {
    /**
     * null、空串或只有空白
     */
    public static boolean isEmpty(String s) {
        // trim() drops every char up to U+0020, so a string such as " \t\n" counts as empty.
        return s == null || s.trim().length() == 0;
    }
}
