// Stand-in for JZSDK, the game SDK that loads this plug-in (not available here).
package com.ixnofen.sdk;

import java.util.Map;

/** The channel's settings as the game gives them. */
public class SDKParams {
    private final Map<String, String> values;

    public SDKParams(Map<String, String> values) {
        this.values = values;
    }

    public String getString(String key) {
        return values.get(key);
    }
}
