/*
 * Keeps one greenDAO row per data kind under a fixed id, holding a millisecond timestamp that can
 * be compared with the server's value.
 */
package com.obnotia.greendao.traffic;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 同步记录：每类数据一行（0 地铁，1 商圈），updateTime 为服务器数据的最后修改时间（毫秒）
 */
@Entity
public class TrafficTrace {
    /**
     * Boxed Long, so null can stand for a row that has no key yet.
     */
    @Id
    private Long id;
    /**
     * Stays 0 until set, which is earlier than any real timestamp.
     */
    private long updateTime;

    public TrafficTrace() {
    }

    public TrafficTrace(Long id) {
        this.id = id;
    }

    public TrafficTrace(Long id, long updateTime) {
        this.id = id;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
