// Stand-in for JPush's custom message (obfuscated name d_2): its text and extras JSON.
package cn.jpush.android.api;

public class d_2 {
    /** Extras, a JSON object text. */
    public String b;
    /** Message text. */
    public String c;
}
