/*
 * Bean subclass pairing an int subwayNum and its name subwayNumName with an int subwaySiteId and
 * its name subwaySiteName; it has no logic beyond accessors and a toString for logging.
 */
package com.obnotia.model.basedata;

import com.obnotia.common.bean.Bean;

public class SubwayInfos extends Bean {

  private int subwayNum;
  private String subwayNumName;
  private int subwaySiteId;
  private String subwaySiteName;

  public int getSubwayNum() {
    return subwayNum;
  }

  public void setSubwayNum(int subwayNum) {
    this.subwayNum = subwayNum;
  }

  public String getSubwayNumName() {
    return subwayNumName;
  }

  public void setSubwayNumName(String subwayNumName) {
    this.subwayNumName = subwayNumName;
  }

  public int getSubwaySiteId() {
    return subwaySiteId;
  }

  public void setSubwaySiteId(int subwaySiteId) {
    this.subwaySiteId = subwaySiteId;
  }

  public String getSubwaySiteName() {
    return subwaySiteName;
  }

  public void setSubwaySiteName(String subwaySiteName) {
    this.subwaySiteName = subwaySiteName;
  }

  /**
   * Lists the four fields, quoting only the two names, then appends Bean's toString after the
   * closing brace so inherited state shows up in logs too.
   */
  @Override public String toString() {
    return "SubwayInfos{" +
        "subwayNum=" + subwayNum +
        ", subwayNumName='" + subwayNumName + '\'' +
        ", subwaySiteId=" + subwaySiteId +
        ", subwaySiteName='" + subwaySiteName + '\'' +
        "} " + super.toString();
  }
}
