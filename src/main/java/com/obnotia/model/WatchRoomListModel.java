/*
 * Declares a Retrofit call that posts form-encoded parameters to the house-plan list endpoint and
 * expects the reply as a HousePlansBean, which is a count plus a list of HousePlan entries.
 * HousePlan is Parcelable so single entries can be passed between Android components, and its
 * writeToParcel and Parcel constructor must handle fields in one shared order. Two static helpers
 * read a status code case-insensitively: convertStatus turns it into display text from resources,
 * and statusActive turns it into a boolean with a caller-supplied fallback.
 */
package com.obnotia.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obnotia.R;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WatchRoomListModel {

     /**
      * Each map entry becomes one form field. Because the return type is not ResponseBody,
      * Retrofit needs a converter factory registered on its builder to produce a HousePlansBean
      * from the response.
      */
     @FormUrlEncoded
     @POST("booking-api/houseplan/list/")
     Call<HousePlansBean> getList(@FieldMap  Map<String,String> params);

     /**
      * Nothing ties count to housePlans.size(), and housePlans stays null until set, so callers
      * iterating it must check for null first.
      */
     class HousePlansBean{

          /**
           * count is a primitive int, so it reads 0 when never set.
           */
          private int count;
          private List<HousePlan> housePlans;

          public int getCount() {
               return count;
          }

          public void setCount(int count) {
               this.count = count;
          }

          public List<HousePlan> getHousePlans() {
               return housePlans;
          }

          public void setHousePlans(List<HousePlan> housePlans) {
               this.housePlans = housePlans;
          }

          /**
           * Spells out the null case for housePlans and otherwise relies on List.toString, which
           * prints each HousePlan through its own toString.
           */
          @Override
          public String toString() {
               return "HousePlansBean{" +
                       "count=" + count +
                       ", housePlans=" + (housePlans == null ? "null" : housePlans.toString()) +
                       '}';
          }

          /**
           * Implements Parcelable by hand: CREATOR builds instances through the Parcel
           * constructor, and writeToParcel writes the same eleven fields in the same order, two
           * longs and nine Strings.
           */
          public static class HousePlan implements Parcelable {

               private long housePlanId;
               private String name;
               private String mobile;
               private long houseId;
               private String status;
               private String homeTime;
               private String createTime;
               private String premisesName;
               private String houseIntro;
               private String annotation;
               private String contacts;

               /**
                * {@value STATUS_SIGHT} 已上门
                * {@value STATUS_NOT_SUBMIT} 未提交
                * {@value STATUS_REJECT} 被拒绝
                * {@value STATUS_FIXED} 已完成
                * {@value STATUS_PROCESS} 处理中
                */
               private static final String STATUS_SIGHT = "SIGHT";
               /**
                * The codes are compared against status.toUpperCase(), so a server value such as
                * sight or Sight also matches STATUS_SIGHT.
                */
               private static final String STATUS_NOT_SUBMIT = "NOT_SUBMIT";
               private static final String STATUS_REJECT = "REJECT";
               private static final String STATUS_FIXED = "FIXED";
               private static final String STATUS_PROCESS = "PROCESS";

               /**
                * This must be declared explicitly, because declaring the Parcel constructor
                * removes Java's implicit no-argument constructor.
                */
               public HousePlan() {
               }

               /**
                * Reads fields in exactly the order writeToParcel writes them. A Parcel is untyped,
                * so swapping two reads of the same type, e.g. name and mobile, silently exchanges
                * their values instead of failing. A new field needs a read here and a write there
                * at the same position.
                */
               protected HousePlan(Parcel in) {
                    housePlanId = in.readLong();
                    name = in.readString();
                    mobile = in.readString();
                    houseId = in.readLong();
                    status = in.readString();
                    homeTime = in.readString();
                    createTime = in.readString();
                    premisesName = in.readString();
                    houseIntro = in.readString();
                    annotation = in.readString();
                    contacts = in.readString();
               }

               public long getHousePlanId() {
                    return housePlanId;
               }

               public void setHousePlanId(long housePlanId) {
                    this.housePlanId = housePlanId;
               }

               public String getName() {
                    return name;
               }

               public void setName(String name) {
                    this.name = name;
               }

               public String getMobile() {
                    return mobile;
               }

               public void setMobile(String mobile) {
                    this.mobile = mobile;
               }

               public long getHouseId() {
                    return houseId;
               }

               public void setHouseId(long houseId) {
                    this.houseId = houseId;
               }

               public String getStatus() {
                    return status;
               }

               public void setStatus(String status) {
                    this.status = status;
               }

               public String getHomeTime() {
                    return homeTime;
               }

               public void setHomeTime(String homeTime) {
                    this.homeTime = homeTime;
               }

               public String getCreateTime() {
                    return createTime;
               }

               public void setCreateTime(String createTime) {
                    this.createTime = createTime;
               }

               public String getPremisesName() {
                    return premisesName;
               }

               public void setPremisesName(String premisesName) {
                    this.premisesName = premisesName;
               }

               public String getHouseIntro() {
                    return houseIntro;
               }

               public void setHouseIntro(String houseIntro) {
                    this.houseIntro = houseIntro;
               }

               public String getAnnotation() {
                    return annotation;
               }

               public void setAnnotation(String annotation) {
                    this.annotation = annotation;
               }

               public String getContacts() {
                    return contacts;
               }

               public void setContacts(String contacts) {
                    this.contacts = contacts;
               }

               @Override
               public String toString() {
                    return "HousePlan{" +
                            "housePlanId=" + housePlanId +
                            ", name='" + name + '\'' +
                            ", mobile='" + mobile + '\'' +
                            ", houseId=" + houseId +
                            ", status='" + status + '\'' +
                            ", homeTime='" + homeTime + '\'' +
                            ", createTime='" + createTime + '\'' +
                            ", premisesName='" + premisesName + '\'' +
                            ", houseIntro='" + houseIntro + '\'' +
                            ", annotation='" + annotation + '\'' +
                            ", contacts='" + contacts + '\'' +
                            '}';
               }

               /**
                * Returns status unchanged when it is null or empty. Otherwise it upper-cases
                * status and, for one of the five known codes, returns the matching string
                * resource. Any other value comes back upper-cased rather than as entered: "reject"
                * gives the text of activity_watch_room_status_reject, while "done" gives "DONE".
                * resources must be non-null whenever a known code is passed.
                */
               public static String convertStatus(Resources resources, String status) {
                    String result = status;
                    if (!TextUtils.isEmpty(status)) {
                         result = status.toUpperCase();
                         if (TextUtils.equals(STATUS_SIGHT, result)) {
                              result = resources.getString(R.string.activity_watch_room_status_sight);
                         } else if (TextUtils.equals(STATUS_NOT_SUBMIT, result)) {
                              result = resources.getString(R.string.activity_watch_room_status_not_submit);
                         } else if (TextUtils.equals(STATUS_REJECT, result)) {
                              result = resources.getString(R.string.activity_watch_room_status_reject);
                         } else if (TextUtils.equals(STATUS_FIXED, result)) {
                              result = resources.getString(R.string.activity_watch_room_status_fixed);
                         } else if (TextUtils.equals(STATUS_PROCESS, result)) {
                              result = resources.getString(R.string.activity_watch_room_status_process);
                         }
                    }
                    return result;
               }


               /**
                * REJECT gives false, the other four known codes give true, and null, empty or
                * unknown codes return defaultVal. For example, statusActive("reject", true) is
                * false, statusActive("process", false) is true, and statusActive("other", true) is
                * true.
                */
               public static boolean statusActive(String status, boolean defaultVal) {
                    boolean val = defaultVal;
                    if (!TextUtils.isEmpty(status)) {
                         String sta = status.toUpperCase();
                         if (TextUtils.equals(STATUS_SIGHT, sta)) {
                              val = true;
                         } else if (TextUtils.equals(STATUS_NOT_SUBMIT, sta)) {
                              val = true;
                         } else if (TextUtils.equals(STATUS_REJECT, sta)) {
                              val = false;
                         } else if (TextUtils.equals(STATUS_FIXED, sta)) {
                              val = true;
                         } else if (TextUtils.equals(STATUS_PROCESS, sta)) {
                              val = true;
                         }
                    }
                    return val;
               }


               /**
                * Android's Parcelable contract looks up this public static CREATOR field to
                * rebuild HousePlan objects, and typed arrays of them, when unparceling.
                */
               public static final Creator<HousePlan> CREATOR = new Creator<HousePlan>() {
                    @Override
                    public HousePlan createFromParcel(Parcel in) {
                         return new HousePlan(in);
                    }

                    @Override
                    public HousePlan[] newArray(int size) {
                         return new HousePlan[size];
                    }
               };

               /**
                * Returns 0 because no field is a file descriptor, which is the only content this
                * flag reports.
                */
               @Override
               public int describeContents() {
                    return 0;
               }

               /**
                * flags is not used. writeString accepts null, so null Strings survive the round
                * trip and read back as null.
                */
               @Override
               public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(housePlanId);
                    dest.writeString(name);
                    dest.writeString(mobile);
                    dest.writeLong(houseId);
                    dest.writeString(status);
                    dest.writeString(homeTime);
                    dest.writeString(createTime);
                    dest.writeString(premisesName);
                    dest.writeString(houseIntro);
                    dest.writeString(annotation);
                    dest.writeString(contacts);
               }
          }
     }
}
