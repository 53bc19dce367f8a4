/*
 * Wraps the inland_configs list of HotCopyWriting entries and returns it as is.
 */
package com.obnotia.bean.response;

import java.util.List;

public class HotCopyWritingResp {
    private List<HotCopyWriting> inland_configs;

    public List<HotCopyWriting> getInlandConfigList() {
        return inland_configs;
    }
}
