// Stand-in for JPush's command message (obfuscated name c_2); the app only passes it through.
package cn.jpush.android.api;

public class c_2 {
}
