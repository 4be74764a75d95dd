/*
 * Stores link parameters in a LinkedHashMap keyed by name, so names come back in the order they
 * were first added.
 */
package live.feiyu.app.schemeutils.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * scheme 链接的参数，按链接里的先后顺序保存
 */
public class Parameters {
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * 同名参数只保留第一个
     */
    public void addParameter(String name, String value) {
        // For "a=1&a=2", a keeps the value 1.
        if (!params.containsKey(name)) {
            params.put(name, value);
        }
    }

    /**
     * 没有这个参数时为 null
     */
    public String getParameter(String name) {
        return params.get(name);
    }

    public Set<String> getParameterNames() {
        // This is the map's live key view, so removing a name from it also removes that parameter.
        return params.keySet();
    }
}
