/*
 * Bean subclass holding a single hot-device name; setHotDeviceName stores its hotdsc argument in
 * hotDeviceName.
 */
package com.obnotia.model.basedata;

import com.obnotia.common.bean.Bean;

/**
 * @function 热门配套
 */

public class HotDevices extends Bean {

    private String hotDeviceName;

  public String getHotDeviceName() {
    return hotDeviceName;
  }

  public void setHotDeviceName(String hotdsc) {
    this.hotDeviceName = hotdsc;
  }
}
