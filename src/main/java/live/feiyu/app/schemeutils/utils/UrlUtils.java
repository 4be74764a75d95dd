/*
 * Splits the part of a link after "?" into a Parameters. Names and values are each decoded, and a
 * literal plus sign stays as is.
 */
package live.feiyu.app.schemeutils.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import live.feiyu.app.schemeutils.model.Parameters;

public class UrlUtils {
    /**
     * 取链接 ? 后面的参数：按 & 分开，每段在第一个 = 处分成名字和值，值按 UTF-8 解码（+ 保持原样）。
     * 没有 = 的段值为空串。链接为空或没有参数时返回空的 Parameters
     */
    public static Parameters getParamsFromUrl(String url) {
        Parameters parameters = new Parameters();
        if (url == null) {
            return parameters;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return parameters;
        }
        // Everything after the first "?" is split, including any "#" fragment, which ends up in
        // the last value. For example, "x?a=1&b" gives a = "1" and b = "".
        for (String pair : url.substring(start + 1).split("&")) {
            // Empty segments from "&&" or a trailing "&" are skipped.
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            // Only the first "=" splits, so "a=b=c" gives name "a" and value "b=c".
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            parameters.addParameter(decode(name), decode(value));
        }
        return parameters;
    }

    private static String decode(String s) {
        try {
            // Turning "+" into "%2B" first makes URLDecoder restore it as "+" instead of a space.
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // 不是合法的 %XX 编码时用原文
            return s;
        }
    }
}
