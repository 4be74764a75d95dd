// Stand-in for okhttputils' PostStringBuilder: b(String) is content, a(MediaType) mediaType.
package com.a.a.a.a;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends RequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder b(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder a(MediaType mediaType) {
        // A null media type stays null here, where okhttputils puts text/plain in its place.
        this.mediaType = mediaType;
        return this;
    }

    @Override
    Request build(Request.Builder builder) {
        return builder.url(url).post(RequestBody.create(mediaType, content)).build();
    }
}
