/*
 * Opens one greenDAO session over the writable database and hands out its DAOs. init does nothing
 * once the session exists. Every getter goes through session(), which opens the session from
 * App.get() if init has not run yet.
 */
package com.obnotia.global;

import android.content.Context;

import com.obnotia.greendao.DaoMaster;
import com.obnotia.greendao.DaoSession;
import com.obnotia.greendao.OpenHelper;
import com.obnotia.greendao.traffic.RegionAreaDao;
import com.obnotia.greendao.traffic.TrafficStationDao;
import com.obnotia.greendao.traffic.TrafficTraceDao;

/**
 * greenDAO 数据库入口. App.onCreate calls init once; the DAOs come from one DaoSession.
 */
public final class DbHelper {

    private static DaoSession sDaoSession;

    private DbHelper() {
    }

    static synchronized void init(Context context) {
        if (sDaoSession == null) {
            // The open helper gets the application context rather than the caller's context.
            OpenHelper helper = new OpenHelper(context.getApplicationContext());
            sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    private static DaoSession session() {
        // This check runs without the lock, but init checks again under the lock, so only one
        // session is ever made.
        if (sDaoSession == null) {
            init(App.get());
        }
        return sDaoSession;
    }

    public static TrafficTraceDao getTrafficTraceDao() {
        return session().getTrafficTraceDao();
    }

    /**
     * 城市交通站点 (DaoSession calls it the TrafficStation DAO).
     */
    public static TrafficStationDao getCityTrafficDao() {
        return session().getTrafficStationDao();
    }

    public static RegionAreaDao getRegionAreaDao() {
        return session().getRegionAreaDao();
    }
}
