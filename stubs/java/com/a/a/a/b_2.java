// Stand-in for okhttputils' OkHttpUtils, under the obfuscated name com.a.a.a.b_2 that the app uses:
// a() is getInstance, d() get, e() postString, g() post (form). Requests go through OkHttp (okhttp3).
package com.a.a.a;

import com.a.a.a.a.GetBuilder;
import com.a.a.a.a.PostFormBuilder;
import com.a.a.a.a.PostStringBuilder;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public static GetBuilder d() {
        return new GetBuilder();
    }

    public static PostStringBuilder e() {
        return new PostStringBuilder();
    }

    public static PostFormBuilder g() {
        return new PostFormBuilder();
    }
}
