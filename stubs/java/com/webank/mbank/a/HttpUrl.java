// Stand-in for OkHttp's HttpUrl as the OCR SDK shades it (com.webank.mbank.a): the address of a request.
package com.webank.mbank.a;

public final class HttpUrl {
    private final String url;

    public HttpUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
