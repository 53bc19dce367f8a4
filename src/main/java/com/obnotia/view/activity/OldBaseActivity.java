/*
 * Reads a province, city and district tree from an XML asset into lookup tables that subclasses
 * can use for an address picker. initProvinceDatas streams the file once. It keeps the province
 * and city whose tags are open and gathers their children in reused lists, which are copied into
 * arrays at each end tag. The protected fields are shared state: the province array keeps file
 * order, the maps go from a name to its children or zip code, and the mCurrent fields hold the
 * default selection.
 */
package com.obnotia.view.activity;

import android.support.v7.app.AppCompatActivity;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区选择的数据: initProvinceDatas reads assets/province_data.xml
 * (root > province[name] > city[name] > district[name, zipcode]) into the arrays and maps below,
 * and preselects the first province, city and district.
 */
public class OldBaseActivity extends AppCompatActivity {

    private static final String PROVINCE_DATA_FILE = "province_data.xml";

    /** 所有省 */
    protected String[] mProvinceDatas = new String[0];
    /** key - 省, value - 市 */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();
    /** key - 市, value - 区 */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<>();
    /** key - 区, value - 邮编 */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<>();

    /**
     * The selection starts as empty strings rather than null, and stays that way when the file
     * yields no province.
     */
    protected String mCurrentProviceName = "";
    protected String mCurrentCityName = "";
    protected String mCurrentDistrictName = "";
    protected String mCurrentZipCode = "";

    /**
     * 解析省市区的XML数据. A file that can't be read leaves the data empty.
     */
    protected void initProvinceDatas() {
        List<String> provinces = new ArrayList<>();
        List<String> cities = new ArrayList<>();
        List<String> districts = new ArrayList<>();
        // Names from the province and city start tags seen last; the matching end tag files the
        // gathered children under them.
        String province = null, city = null;
        try (InputStream in = getAssets().open(PROVINCE_DATA_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String tag = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getAttributeValue(null, "name");
                    if ("province".equals(tag)) {
                        province = name;
                        // Cleared at the start tag, so the list holds only this province's cities;
                        // toArray at the end tag copies it into a new array, so later clears do
                        // not reach the stored arrays.
                        cities.clear();
                    } else if ("city".equals(tag)) {
                        city = name;
                        districts.clear();
                    } else if ("district".equals(tag)) {
                        districts.add(name);
                        // Every map is keyed by name, so a later district, city or province with
                        // the same name replaces the earlier entry.
                        mZipcodeDatasMap.put(name, parser.getAttributeValue(null, "zipcode"));
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("city".equals(tag)) {
                        cities.add(city);
                        // Example: a city named C with districts D1 and D2 stores C → {"D1", "D2"}
                        // and adds C to the open province's cities.
                        mDistrictDatasMap.put(city, districts.toArray(new String[0]));
                    } else if ("province".equals(tag)) {
                        provinces.add(province);
                        mCitisDatasMap.put(province, cities.toArray(new String[0]));
                    }
                }
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        // Runs after a parse error too, so any province whose end tag was reached before the error
        // stays in the data.
        mProvinceDatas = provinces.toArray(new String[0]);
        // 默认选中第一个省、市、区
        if (mProvinceDatas.length > 0) {
            mCurrentProviceName = mProvinceDatas[0];
            String[] firstCities = mCitisDatasMap.get(mCurrentProviceName);
            if (firstCities.length > 0) {
                mCurrentCityName = firstCities[0];
                String[] firstDistricts = mDistrictDatasMap.get(mCurrentCityName);
                if (firstDistricts.length > 0) {
                    mCurrentDistrictName = firstDistricts[0];
                    mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
                }
            }
        }
    }
}
