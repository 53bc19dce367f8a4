/*
 * Represents one unit of work over the three tables. The constructor copies each DAO config from
 * the master's map and gives the copy its own identity scope of the requested type. It then builds
 * the DAO on that config and registers it against its entity class, so AbstractDaoSession's
 * generic methods can find the DAO for an entity. Because the scopes belong to the copies,
 * sessions made from one DaoMaster do not share entity caches.
 */
package com.obnotia.greendao;

import com.obnotia.greendao.traffic.RegionArea;
import com.obnotia.greendao.traffic.RegionAreaDao;
import com.obnotia.greendao.traffic.TrafficStation;
import com.obnotia.greendao.traffic.TrafficStationDao;
import com.obnotia.greendao.traffic.TrafficTrace;
import com.obnotia.greendao.traffic.TrafficTraceDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig trafficStationDaoConfig;
    private final DaoConfig trafficTraceDaoConfig;
    private final DaoConfig regionAreaDaoConfig;

    private final TrafficStationDao trafficStationDao;
    private final TrafficTraceDao trafficTraceDao;
    private final RegionAreaDao regionAreaDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions. A missing map
        // entry would make get return null and this line throw.
        trafficStationDaoConfig = daoConfigMap.get(TrafficStationDao.class).clone();
        trafficStationDaoConfig.initIdentityScope(type);

        trafficTraceDaoConfig = daoConfigMap.get(TrafficTraceDao.class).clone();
        trafficTraceDaoConfig.initIdentityScope(type);

        regionAreaDaoConfig = daoConfigMap.get(RegionAreaDao.class).clone();
        regionAreaDaoConfig.initIdentityScope(type);

        trafficStationDao = new TrafficStationDao(trafficStationDaoConfig, this);
        trafficTraceDao = new TrafficTraceDao(trafficTraceDaoConfig, this);
        regionAreaDao = new RegionAreaDao(regionAreaDaoConfig, this);

        // Maps each entity class to its DAO, which is how the inherited entity-based calls choose
        // the right table.
        registerDao(TrafficStation.class, trafficStationDao);
        registerDao(TrafficTrace.class, trafficTraceDao);
        registerDao(RegionArea.class, regionAreaDao);
    }
    
    /**
     * Empties only the cached entity identities; table rows are untouched. Later loads read from
     * the database again instead of returning cached objects.
     */
    public void clear() {
        trafficStationDaoConfig.clearIdentityScope();
        trafficTraceDaoConfig.clearIdentityScope();
        regionAreaDaoConfig.clearIdentityScope();
    }

    public TrafficStationDao getTrafficStationDao() {
        return trafficStationDao;
    }

    public TrafficTraceDao getTrafficTraceDao() {
        return trafficTraceDao;
    }

    public RegionAreaDao getRegionAreaDao() {
        return regionAreaDao;
    }

}
