/*
 * A single config entry pairing a config type string with its value string.
 */
package com.obnotia.bean.response;

public class HotCopyWriting {
    private String config_type;
    private String config_value;

    public String getConfigType() {
        return config_type;
    }

    public String getConfigValue() {
        return config_value;
    }
}
