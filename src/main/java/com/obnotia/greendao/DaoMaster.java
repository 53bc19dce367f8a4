/*
 * Describes a greenDAO schema of three tables: traffic stations, traffic traces and region areas.
 * Static helpers create or drop all three tables. The constructor registers each DAO class so its
 * config lands in daoConfigMap, and newSession passes that map to a DaoSession. OpenHelper passes
 * SCHEMA_VERSION to Android, which uses it to decide when onUpgrade runs.
 */
package com.obnotia.greendao;

import android.database.sqlite.SQLiteDatabase;

import com.obnotia.greendao.traffic.RegionAreaDao;
import com.obnotia.greendao.traffic.TrafficStationDao;
import com.obnotia.greendao.traffic.TrafficTraceDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value makes OpenHelper drop and recreate every table on the next open.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TrafficStationDao.createTable(db, ifNotExists);
        TrafficTraceDao.createTable(db, ifNotExists);
        RegionAreaDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        TrafficStationDao.dropTable(db, ifExists);
        TrafficTraceDao.dropTable(db, ifExists);
        RegionAreaDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase so both constructors share
     * one path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO that DaoSession looks up must be registered here. Otherwise its map lookup
        // returns null and the clone call in DaoSession throws NullPointerException.
        registerDaoClass(TrafficStationDao.class);
        registerDaoClass(TrafficTraceDao.class);
        registerDaoClass(RegionAreaDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses a Session identity scope by default, so each session caches the entities it has
        // loaded.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
