/*
 * Keeps two local tables in sync with the server: transit stations and city districts. onRun
 * handles each the same way: read the last sync time from its TrafficTrace row, seed from a
 * bundled JSON asset when no positive time is stored, then request changes since that time. Both
 * the seeding and the network callbacks flatten the nested answer through the matching parse
 * method, which records the new time and writes rows by insert-or-replace.
 */
package com.obnotia.services.intentservice;

import android.app.Activity;
import android.content.res.AssetManager;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.obnotia.bean.CityRegion;
import com.obnotia.bean.CityTraffic;
import com.obnotia.bean.CountryRegion;
import com.obnotia.bean.CountryTraffic;
import com.obnotia.bean.OriginalArea;
import com.obnotia.bean.OriginalLineInfo;
import com.obnotia.bean.OriginalRegion;
import com.obnotia.bean.OriginalStation;
import com.obnotia.global.App;
import com.obnotia.global.DbHelper;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.greendao.traffic.RegionArea;
import com.obnotia.greendao.traffic.TrafficStation;
import com.obnotia.greendao.traffic.TrafficTrace;
import com.obnotia.greendao.traffic.TrafficTraceDao;
import com.obnotia.net.ServerBean;
import com.obnotia.net.WeakReferenceCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class CityTrafficTask extends BaseTaskInfo {
    /**
     * Query parameter that tells the server the last time already synced.
     */
    private static final String KEY_UPDATE_TIME = "lastModifyTime";
    /**
     * Row ids in the shared TrafficTrace table: 0 holds the station sync time, 1 the district sync
     * time.
     */
    private static final long TRAFFIC_TRACE_ID = 0L;
    private static final long REGION_TRACE_ID = 1L;

    public CityTrafficTask(int tasks, int task) {
        super(tasks, task);
    }

    @Override
    protected void onRun() {
        createTrafficDb();
        createRegionDb();
    }

    private void createTrafficDb() {
        long currentTimeMillis = System.currentTimeMillis();
        // Stays 0 when there is no row and no usable asset, so the request then sends
        // lastModifyTime=0.
        long updateTime = 0;
        TrafficTraceDao dao = DbHelper.getTrafficTraceDao();
        TrafficTrace traffic = dao.queryBuilder().where(TrafficTraceDao.Properties.Id.eq
                (TRAFFIC_TRACE_ID)).build().unique();
        // no valid sync time yet: seed the database from the bundled asset first
        if (traffic == null || (updateTime = traffic.getUpdateTime()) <= 0) {
            // Reached only when no row exists or its time is 0 or below; e.g. a stored time of
            // 1500 skips the asset and sends 1500.
            AssetManager assetManager = App.get().getAssets();
            InputStream bf = null;
            try {
                // A missing asset leaves bf null, so seeding is skipped and the request still goes
                // out.
                bf = assetManager.open("traffic_info");
            } catch (IOException e) {
                // ignore
            }
            if (bf != null) {
                Gson gson = new Gson();
                // Gson reads the whole asset into one CountryTraffic before the stream is closed.
                CountryTraffic countryTraffic = gson.fromJson(new InputStreamReader(bf),
                        CountryTraffic.class);
                try {
                    bf.close();
                } catch (IOException e) {
                }
                // Gives -1 for a null parse and the asset's own time otherwise; only a positive
                // value replaces the 0.
                long parsedTime = parseJsonAndUpdateDb(dao, countryTraffic);
                if (parsedTime > 0) {
                    updateTime = parsedTime;
                }
            }
        }
        CityTrafficService service = RetrofitHelper.getLogRetrofit
                ("https://globalapi.homestay.example/", null).create(CityTrafficService.class);
        Map<String, String> info = new ArrayMap<>(7);
        info.put(KEY_UPDATE_TIME, updateTime + "");
        // Shared public query parameters are added to the same map after the time.
        RetrofitHelper.getMethodPublicQueryMap(info);
        Call<ServerBean<CountryTraffic>> countryHotel = service.sync(info);
        // The answer arrives later through Callback, which writes rows and the newer time; onRun
        // does not wait for it.
        countryHotel.enqueue(new Callback(null));
    }

    private void createRegionDb() {
        long currentTimeMillis = System.currentTimeMillis();
        long updateTime = 0;
        TrafficTraceDao dao = DbHelper.getTrafficTraceDao();
        TrafficTrace traffic = dao.queryBuilder().where(TrafficTraceDao.Properties.Id.eq
                (REGION_TRACE_ID)).build().unique();
        // no valid sync time yet: seed the database from the bundled asset first
        if (traffic == null || (updateTime = traffic.getUpdateTime()) <= 0) {
            AssetManager assetManager = App.get().getAssets();
            InputStream bf = null;
            try {
                // Same flow as the stations, reading the region_info asset and the trace row with
                // id 1.
                bf = assetManager.open("region_info");
            } catch (IOException e) {
                // ignore
            }
            if (bf != null) {
                Gson gson = new Gson();
                CountryRegion countryRegion = gson.fromJson(new InputStreamReader(bf),
                        CountryRegion.class);
                try {
                    bf.close();
                } catch (IOException e) {
                }
                long parsedTime = parseRegionJsonAndUpdateDb(dao, countryRegion);
                if (parsedTime > 0) {
                    updateTime = parsedTime;
                }
            }
        }
        RegionService service = RetrofitHelper.getLogRetrofit(
                "https://globalapi.homestay.example/", null).create(RegionService.class);
        Map<String, String> info = new ArrayMap<>(7);
        info.put(KEY_UPDATE_TIME, updateTime + "");
        RetrofitHelper.getMethodPublicQueryMap(info);
        Call<ServerBean<CountryRegion>> countryHotel = service.sync(info);
        countryHotel.enqueue(new RegionCallback(null));
    }

    private interface CityTrafficService {
        @GET("https://globalapi.homestay.example/" + "common/homestay/traffic/query/")
        Call<ServerBean<CountryTraffic>> sync(@QueryMap Map<String, String> info);
    }

    private interface RegionService {
        @GET("https://globalapi.homestay.example/" + "common/homestay/street/query/")
        Call<ServerBean<CountryRegion>> sync(@QueryMap Map<String, String> info);
    }

    private static class Callback extends WeakReferenceCallback<CountryTraffic, Activity> {

        private Callback(Activity ref) {
            super(ref, 0);
        }

        @Override
        public void body(CountryTraffic traffic) {
            // A null body writes nothing, so the stored time stays and the next run asks from it
            // again.
            if (traffic != null) {
                parseJsonAndUpdateDb(DbHelper.getTrafficTraceDao(), traffic);
            }
        }

        @Override
        public boolean handleDataWithoutContext() {
            return true;
        }
    }

    private static class RegionCallback extends WeakReferenceCallback<CountryRegion, Activity> {

        private RegionCallback(Activity ref) {
            super(ref, 0);
        }

        @Override
        public void body(CountryRegion region) {
            if (region != null) {
                // Same as the station callback: null writes nothing, otherwise district rows and
                // the time under id 1.
                parseRegionJsonAndUpdateDb(DbHelper.getTrafficTraceDao(), region);
            }
        }

        @Override
        public boolean handleDataWithoutContext() {
            return true;
        }
    }

    /**
     * Returns the answer's lastModifyTime, or -1 for a null answer; the time is stored before any
     * rows, and rows are only inserted or replaced, never deleted here.
     */
    private static long parseJsonAndUpdateDb(TrafficTraceDao dao, CountryTraffic countryTraffic) {
        if (countryTraffic == null) {
            return -1;
        }
        List<CityTraffic> hotelList = countryTraffic.getCityTrafficInfoDtos();
        long updateTime = countryTraffic.getLastModifyTime();
        // A time of 0 or below is not stored, leaving any earlier row unchanged.
        if (updateTime > 0) {
            TrafficTrace trace = new TrafficTrace(TRAFFIC_TRACE_ID);
            trace.setUpdateTime(updateTime);
            dao.insertOrReplace(trace);
        }
        // No city list still returns the time already recorded.
        if (hotelList == null) {
            return updateTime;
        }
        if (hotelList.isEmpty()) {
            return updateTime;
        }
        for (CityTraffic city : hotelList) {
            List<OriginalLineInfo> geoOfHotels = city.getLineInfoList();
            // Cities with no lines write nothing.
            if (geoOfHotels == null || geoOfHotels.isEmpty()) {
                continue;
            }
            List<TrafficStation> traffics = new ArrayList<>();
            int cityId = city.getCityId();
            String cityName = city.getCityName();
            for (OriginalLineInfo geo : geoOfHotels) {
                List<OriginalStation> stations = geo.getStations();
                // Lines without a station list add no rows but do not stop the city.
                if (stations == null) {
                    continue;
                }
                int lineId = geo.getLineId();
                String lineName = geo.getLineName();
                String lineType = geo.getHotelPlaceType();
                for (OriginalStation station : stations) {
                    int stationId = station.getStationId();
                    TrafficStation trafficStation = new TrafficStation();
                    trafficStation.setId(cityId + "_" + lineId + "_" + stationId);
                    trafficStation.setCityId(cityId);
                    trafficStation.setCityName(cityName);
                    trafficStation.setLineId(lineId);
                    trafficStation.setLineName(lineName);
                    trafficStation.setLineType(lineType);
                    trafficStation.setStationName(station.getStationName());
                    trafficStation.setStationId(stationId);
                    trafficStation.setLongitude(station.getLongitude());
                    trafficStation.setLatitude(station.getLatitude());
                    traffics.add(trafficStation);
                }
            }
            // One transaction per city holding all its lines' stations.
            DbHelper.getCityTrafficDao().insertOrReplaceInTx(traffics);
        }
        return updateTime;
    }

    /**
     * Same contract as parseJsonAndUpdateDb, for cities, their regions and each region's areas,
     * with the time kept under id 1.
     */
    private static long parseRegionJsonAndUpdateDb(TrafficTraceDao dao, CountryRegion region) {
        if (region == null) {
            return -1;
        }
        List<CityRegion> hotelList = region.getCityAreaList();
        long updateTime = region.getLastModifyTime();
        if (updateTime > 0) {
            TrafficTrace trace = new TrafficTrace(REGION_TRACE_ID);
            trace.setUpdateTime(updateTime);
            dao.insertOrReplace(trace);
        }
        if (hotelList == null) {
            return updateTime;
        }
        if (hotelList.isEmpty()) {
            return updateTime;
        }
        for (CityRegion city : hotelList) {
            List<OriginalRegion> regionList = city.getRegionList();
            if (regionList == null || regionList.isEmpty()) {
                continue;
            }
            List<RegionArea> regionAreaList = new ArrayList<>();
            int cityId = city.getCityId();
            String cityName = city.getCityName();
            for (OriginalRegion originalRegion : regionList) {
                List<OriginalArea> areaList = originalRegion.getAreaList();
                int regionId = originalRegion.getRegionId();
                String regionName = originalRegion.getRegionName();
                // A region with no areas still gets one row, keyed "10_5_" for city 10 and region
                // 5, with no area name, id or coordinates.
                if (areaList == null || areaList.isEmpty()) {
                    RegionArea area = new RegionArea();
                    area.setId(cityId + "_" + regionId + "_");
                    area.setCityId(cityId);
                    area.setCityName(cityName);
                    area.setRegionId(regionId);
                    area.setRegionName(regionName);
                    regionAreaList.add(area);
                    continue;
                }
                for (OriginalArea originalArea : areaList) {
                    int areaId = originalArea.getAreaId();
                    RegionArea area = new RegionArea();
                    // E.g. area 7 of that region gives "10_5_7", which never matches the area-less
                    // key.
                    area.setId(cityId + "_" + regionId + "_" + areaId);
                    area.setCityId(cityId);
                    area.setCityName(cityName);
                    area.setRegionId(regionId);
                    area.setRegionName(regionName);
                    area.setAreaName(originalArea.getAreaName());
                    area.setAreaId(areaId);
                    area.setLongitude(originalArea.getLongitude());
                    area.setLatitude(originalArea.getLatitude());
                    regionAreaList.add(area);
                }
            }
            // Written per city in one transaction, like the station rows.
            DbHelper.getRegionAreaDao().insertOrReplaceInTx(regionAreaList);
        }
        return updateTime;
    }
}
