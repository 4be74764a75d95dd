// Stand-in for JPush's notification message (obfuscated name k): title, alert text and extras JSON.
package cn.jpush.android.api;

public class k {
    /** Alert (content) text. */
    public String d;
    /** Title. */
    public String f;
    /** Extras, a JSON object text. */
    public String i;
}
