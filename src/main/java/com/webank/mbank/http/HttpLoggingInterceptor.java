/*
 * Logs HTTP requests and responses as an interceptor, at a detail level chosen by setLevel:
 * nothing, request and status lines, plus headers, or plus bodies. intercept reads the level once,
 * logs the request side, times the chain call that yields the Response, then logs the response,
 * optionally re-indenting JSON through JsonFormatter when prettyJson is set. Header values named
 * through redactHeader are masked, isPlaintext keeps binary data out of the log, and lines may be
 * prefixed with a request's LogTag text when useAnnotationTag is on. The setters return this for
 * chaining, except setLogger and redactHeader.
 */
package com.webank.mbank.http;

import com.webank.mbank.a.Connection;
import com.webank.mbank.a.Headers;
import com.webank.mbank.a.HttpUrl;
import com.webank.mbank.a.Interceptor;
import com.webank.mbank.a.MediaType;
import com.webank.mbank.a.MultipartBody;
import com.webank.mbank.a.Request;
import com.webank.mbank.a.RequestBody;
import com.webank.mbank.a.Response;
import com.webank.mbank.a.ResponseBody;
import com.webank.mbank.a.a.h.Platform;
import com.webank.mbank.okio.Buffer;
import com.webank.mbank.okio.BufferedSource;
import com.webank.mbank.okio.GzipSource;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public final class HttpLoggingInterceptor implements Interceptor {
    /**
     * Fallback charset whenever a body has no content type.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    // Default use platform logger.
    public static final Logger DEFAULT_LOGGER = new Logger() {
        @Override
        public void log(String message) {
            Platform.c().a(4, message, null);
        }
    };
    /**
     * 是否要格式化json输出
     */
    private boolean prettyJson = false;
    /**
     * 是否在日志前输出请求的标记
     */
    boolean useAnnotationTag = false;
    /**
     * Assigned only through setLogger, which ignores null; the no-argument constructor supplies
     * DEFAULT_LOGGER.
     */
    Logger logger;

    public HttpLoggingInterceptor() {
        this(DEFAULT_LOGGER);
    }

    public HttpLoggingInterceptor(Logger logger) {
        setLogger(logger);
    }

    /**
     * Whether to use pretty way when print request or response json string.
     */
    public HttpLoggingInterceptor setPrettyJson(boolean prettyJson) {
        this.prettyJson = prettyJson;
        return this;
    }

    /**
     * Use custom logger to print request and response message. A null logger is ignored.
     */
    public void setLogger(Logger logger) {
        if (logger != null) {
            this.logger = logger;
        }
    }

    /**
     * The logger used to print logs.
     */
    public interface Logger {
        /**
         * 日志打印
         */
        void log(String message);
    }

    /**
     * Formats a url together with an extra value into a string.
     */
    public interface UrlFormatter {
        String format(HttpUrl url, Object value);
    }

    /** Headers whose values are masked in logs. */
    private volatile Set<String> redactedHeaders = Collections.emptySet(); // redact：编校，校订，校勘；修订，修改；编辑

    /**
     * Sets the headers to be redacted in logging. Headers will be sorted by
     * {@link String#CASE_INSENSITIVE_ORDER} to improve both redaction of name variants and
     * search performance.
     * 请求日志中修饰标记的设置
     */
    public void redactHeader(String name) {
        // Copy-on-write: builds a fresh case-insensitive set from the current one plus the new
        // name, then swaps the volatile reference, so intercept on another thread sees either the
        // old set or the complete new one. Example: after redactHeader("Authorization"), a header
        // named authorization is masked too.
        Set<String> newRedacted = new TreeSet<>(String.CASE_INSENSITIVE_ORDER); // 大小写无关紧要
        newRedacted.addAll(redactedHeaders);
        newRedacted.add(name);
        redactedHeaders = newRedacted;
    }

    public enum Level {
        /** No logs. */
        NONE,
        /**
         * Logs request and response lines.
         */
        BASIC,
        /**
         * Logs request and response lines and their respective headers.
         */
        HEADERS,
        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         */
        BODY
    }

    /** Change the level at which this interceptor logs. */
    public HttpLoggingInterceptor setLevel(Level level) {
        // Null is rejected so intercept never has to handle a missing level.
        if (level == null)
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    /** Configure whether the request tag is prefixed to the log lines. */
    public HttpLoggingInterceptor setUseAnnotationTag(boolean use) {
        this.useAnnotationTag = use;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    /**
     * Volatile and copied into a local at the start of intercept, so one exchange is logged at a
     * single level even if setLevel runs meanwhile.
     */
    volatile Level level = Level.NONE;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = this.level;

        // 请求
        Request request = chain.a();
        // At NONE the request is passed on untouched and nothing is logged or timed.
        if (level == Level.NONE) {
            return chain.a(request);
        }

        // BODY implies HEADERS, so logHeaders is true at both levels.
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.d();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.b();
        String requestStartMessage = "--> " + request.b() + ' ' + request.a()
                + ((connection != null) ? " " + connection.d() : "");
        // At BASIC the body size goes on the start line, since no header lines follow.
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody.c() + "-byte body)";
        }

        // process tag
        LogTag tag = request.a(LogTag.class);
        // The prefix stays empty unless tagging is enabled and a LogTag was found, so every later
        // line can prepend it unconditionally.
        String tagStr = "";
        if (useAnnotationTag && tag != null) {
            tagStr = tag.getText();
        }
        logger.log(tagStr + requestStartMessage);

        if (logHeaders) {
            // Content type and length are printed from the body rather than the header list, which
            // is why logHeaders skips those two names; a length value of -1 is not printed.
            if (hasRequestBody) {
                // Log the body's content type and length (when available).
                if (requestBody.b() != null) { // 读取内容的类型
                    logger.log(tagStr + "Content-Type: " + requestBody.b());
                }
                if (requestBody.c() != -1) {
                    logger.log(tagStr + "Content-Length: " + requestBody.c());
                }
            }

            logHeaders(tagStr, request.c());

            // 读取请求体的信息，拼成字符串
            if (!logBody || !hasRequestBody) {
                logger.log(tagStr + "--> END " + request.b());
            } else if (bodyHasUnknownEncoding(request.c())) {
                logger.log(tagStr + "--> END " + request.b() + " (encoded body omitted)");
            } else {
                Buffer bufferedSource = new Buffer();
                requestBody.a(bufferedSource);
                // Starts as UTF-8 and is replaced only when the body has a content type.
                Charset charset = UTF8;
                MediaType contentType = requestBody.b();
                if (contentType != null) {
                    charset = contentType.a(UTF8);
                }

                logger.log("" + tagStr);
                // isPlaintext only copies a prefix, so the buffer is still whole for the reads
                // below; a binary-looking body gets an omitted-size end line instead.
                if (isPlaintext(bufferedSource)) {

                    // With prettyJson the content type picks the format: binary media types are
                    // skipped, JSON is re-indented, multipart bodies are logged part by part,
                    // anything else is printed as text.
                    if (prettyJson) {
                        if (isBinaryMediaType(contentType)) { // 如果内容类型是图片，视频...·，直接忽略
                            logger.log(tagStr + "--> END " + request.b()
                                    + " (binary " + requestBody.c() + "-byte body omitted)");
                        } else if (isJson(contentType)) { // 是json内容

                            String tmpStr = bufferedSource.readString(charset);
                            try {
                                String jsonStr = JsonFormatter.formatJson(tmpStr);
                                logger.log(tagStr + "\n" + jsonStr);
                                logger.log(tagStr + "--> END " + request.b()
                                        + " (" + requestBody.c() + "-byte body)");
                            } catch (JSONException e) {
                                logger.log(tagStr + tmpStr);
                                logger.log(tagStr + "--> END " + request.b()
                                        + " (" + requestBody.c() + "-byte body)");
                            }

                        } else if (isMultipart(requestBody)) { // 上传文件

                            MultipartBody body = (MultipartBody) requestBody;
                            List<MultipartBody.Part> parts = body.f();
                            // Each part is handled like a whole body: its headers are printed,
                            // binary media types give only a size, JSON is re-indented, and other
                            // parts are printed as text read in the outer body's charset.
                            for (MultipartBody.Part part : parts) {

                                logger.log(tagStr + body.d());
                                RequestBody partBody = part.b();

                                String headerStr = part.a().toString();
                                logger.log(tagStr + headerStr);

                                MediaType type = partBody.b();
                                if (isBinaryMediaType(type)) {
                                    logger.log(tagStr + "(binary "
                                            + partBody.c() + "-byte body omitted)");
                                } else if (isJson(partBody.b())) {
                                    Buffer buf = new Buffer();
                                    partBody.a(buf);
                                    String tmpStr = buf.readString(charset);

                                    try {
                                        String jsonStr = JsonFormatter.formatJson(tmpStr);
                                        logger.log(tagStr + "\n" + jsonStr);
                                    } catch (JSONException e) {
                                        logger.log(tagStr + tmpStr);
                                    }

                                } else {
                                    Buffer buf = new Buffer();
                                    partBody.a(buf);
                                    String tmpStr = buf.readString(charset);
                                    logger.log(tagStr + tmpStr);
                                }
                            }

                            logger.log(tagStr + "--> END " + request.b()
                                    + " (" + requestBody.c() + "-byte body)");

                        } else {

                            String tmpStr = bufferedSource.readString(charset);
                            logger.log(tagStr + tmpStr);
                            logger.log(tagStr + "--> END " + request.b()
                                    + " (" + requestBody.c() + "-byte body)");
                        }
                    } else {

                        // 不格式化json输出
                        String tmpStr = bufferedSource.readString(charset);
                        logger.log(tagStr + tmpStr);
                        logger.log(tagStr + "--> END " + request.b()
                                + " (" + requestBody.c() + "-byte body)");
                    }

                } else {
                    logger.log(tagStr + "--> END " + request.b()
                            + " (binary " + requestBody.c() + "-byte body omitted)");
                }
            }
        }

        // 响应
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.a(request);
        } catch (Exception e) {
            logger.log(tagStr + "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.h();
        long contentLength = responseBody.b();
        // Example: a length of 512 gives "512-byte" and -1 gives "unknown-length"; this text
        // reaches the status line only at BASIC.
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        logger.log(tagStr + "<-- " + response.c() + (response.e().isEmpty() ? "" : ' ' + response.e())
                + ' ' + response.a().a() + " (" + tookMs + "ms" + (!logHeaders ?
                ", " + bodySize + " body" : "") + ')');

        // 分响应头和响应体两部分记录
        if (logHeaders) {
            Headers headers = response.g(); // 响应头
            for (int i = 0, count = headers.a(); i < count; i++) {
                logHeader(tagStr, headers, i);
            }

            // The body is printed only at BODY level when the preceding check also holds, and only
            // for identity, gzip or missing Content-Encoding.
            if (!logBody || !com.webank.mbank.a.a.d.e_2.d(response)) {
                logger.log(tagStr + "<-- END HTTP");
            } else if (bodyHasUnknownEncoding(response.g())) {
                logger.log(tagStr + "<-- END HTTP (encoded body omitted)");
            } else {
                BufferedSource source = responseBody.c();
                // Requesting Long.MAX_VALUE bytes makes the source buffer the whole body; every
                // read below works on a clone or a copy, so the buffered bytes stay available to
                // whoever reads the response next.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer(); // 可以从源站读取的缓存

                Long gzippedLength = null;
                // A gzip body is inflated from a clone into a new buffer while gzippedLength keeps
                // the compressed size for the end line, e.g. "1200-byte, 300-gzipped-byte body";
                // the finally block closes the GzipSource even if inflating fails.
                if ("gzip".equalsIgnoreCase(headers.a("Content-Encoding"))) { // 读取成功的前提是，服务端告诉我们这是用gzip编码的
                    gzippedLength = buffer.size();
                    GzipSource gzippedResponseBody = null;
                    try {
                        gzippedResponseBody = new GzipSource(buffer.clone());
                        buffer = new Buffer();
                        buffer.writeAll(gzippedResponseBody);
                    } finally {
                        if (gzippedResponseBody != null) {
                            gzippedResponseBody.close();
                        }
                    }
                }

                Charset charset = UTF8;
                MediaType contentType = responseBody.a();
                if (contentType != null) {
                    charset = contentType.a(UTF8);
                }

                // 如果不是简单的字符串，直接返回
                if (!isPlaintext(buffer)) {
                    logger.log("" + tagStr);
                    logger.log(tagStr + "<-- END HTTP (binary "
                            + buffer.size() + "-byte body omitted)");
                    return response;
                }

                // A length of 0 skips printing the body though the end line still follows; an
                // unknown length of -1 is still printed.
                if (contentLength != 0) {
                    if (prettyJson) {

                        if (isBinaryMediaType(contentType)) {

                            logger.log("" + tagStr);
                            logger.log(tagStr
                                    + "<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");

                        } else if (isJson(contentType)) {

                            // Each read uses a clone because readString consumes the buffer, and
                            // its size is still needed for the end line.
                            String tmpStr = buffer.clone().readString(charset);
                            try {
                                String jsonStr = JsonFormatter.formatJson(tmpStr);
                                logger.log(tagStr + "\n" + jsonStr);
                            } catch (JSONException e) {
                                logger.log(tagStr + tmpStr);
                            }
                        } else {

                            logger.log("" + tagStr);
                            logger.log(tagStr + buffer.clone().readString(charset));
                        }
                    } else {
                        logger.log("" + tagStr);
                        logger.log(tagStr + buffer.clone().readString(charset));
                    }
                }

                // After gzip, buffer.size() is the inflated size, shown beside the compressed one.
                if (gzippedLength != null) {
                    logger.log(tagStr + "<-- END HTTP (" + buffer.size() + "-byte, "
                            + gzippedLength + "-gzipped-byte body)");
                } else {
                    logger.log(tagStr + "<-- END HTTP (" + buffer.size() + "-byte body)");
                }
            }
        }

        return response;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlaintext(Buffer buffer) {
        // Checks at most 16 code points from a copied prefix of at most 64 bytes; the first
        // control character that is not whitespace makes it false. Example: a body starting with a
        // NUL byte is binary, text with tabs and newlines passes, and an empty buffer counts as
        // plaintext.
        try {
            Buffer prefix = new Buffer();
            // Example: a 10-byte body copies all 10 bytes, a 1000-byte body copies 64; 16 code
            // points of up to 4 bytes each always fit, so only a body ending mid-sequence raises
            // EOFException.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Skips Content-Type and Content-Length by case-insensitive name, because intercept prints
     * those from the request body; every other header goes through logHeader.
     */
    private void logHeaders(String tagStr, Headers headers) {
        for (int i = 0, count = headers.a(); i < count; i++) {
            String name = headers.a(i);
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                logHeader(tagStr, headers, i);
            }
        }
    }

    /**
     * The redacted set ignores case, and a match prints a fixed mask instead of the value.
     */
    private void logHeader(String tagStr, Headers headers, int i) {
        String value = redactedHeaders.contains(headers.a(i)) ? "██" : headers.b(i);
        logger.log(tagStr + headers.a(i) + ": " + value);
    }

    /**
     * Example: "br" or "deflate" returns true and suppresses the body, while null, "identity" and
     * "gzip" in any case return false.
     */
    private static boolean bodyHasUnknownEncoding(Headers headers) {
        String contentEncoding = headers.a("Content-Encoding");
        return contentEncoding != null
                && !contentEncoding.equalsIgnoreCase("identity")
                && !contentEncoding.equalsIgnoreCase("gzip");
    }

    private boolean isMultipart(RequestBody requestBody) {
        return (requestBody instanceof MultipartBody);
    }

    /**
     * False for a null media type; otherwise the comparison with "json" is case-sensitive.
     */
    private boolean isJson(MediaType mediaType) {
        if (mediaType != null && "json".equals(mediaType.b())) {
            return true;
        }
        return false;
    }

    /**
     * A null media type is never binary, which sends bodies without a content type to the text
     * branches.
     */
    private boolean isBinaryMediaType(MediaType mediaType) {
        return (mediaType != null) && (
                "video".equals(mediaType.a())
                        || "image".equals(mediaType.a())
                        || "audio".equals(mediaType.a())
                        || MediaType.j.equals(mediaType)
        );
    }
}
