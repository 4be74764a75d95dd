// Stand-in for OkHttp's HttpHeaders as the OCR SDK shades it (com.webank.mbank.a.a.d, class e renamed e_2):
// d(Response) tells whether the response has a body.
package com.webank.mbank.a.a.d;

import com.webank.mbank.a.Response;

public final class e_2 {
    private e_2() {
    }

    public static boolean d(Response response) {
        if ("HEAD".equals(response.a().b())) {
            return false;
        }
        int code = response.c();
        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
            return true;
        }
        return response.h().b() > 0;
    }
}
