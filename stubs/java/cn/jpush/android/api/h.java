// Stand-in for JPush's alias/tag operation result (obfuscated name h).
package cn.jpush.android.api;

import java.util.Set;

/**
 * Holds fewer fields than the library's result, which also carries, for example, a mobile number.
 */
public class h {
    private final int sequence;
    private final int errorCode;
    private final String alias;
    private final Set<String> tags;

    public h(int sequence, int errorCode, String alias, Set<String> tags) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
        this.tags = tags;
    }

    public int getSequence() {
        return sequence;
    }

    /** 0 when the operation succeeded. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }
}
