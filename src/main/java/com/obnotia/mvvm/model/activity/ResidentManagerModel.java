/*
 * Declares the form-encoded POST that lists resident entries and the type its response decodes
 * into. ResidentInfoBean extends ErrorBean and adds a list of ResidentInfo entries. Unlike the
 * resident add, modify and delete services, this one returns a typed bean instead of a raw
 * ResponseBody.
 */
package com.obnotia.mvvm.model.activity;

import com.obnotia.model.ErrorBean;
import com.obnotia.model.ResidentInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ResidentManagerModel {

    public static class ResidentInfoBean extends ErrorBean {
        /**
         * This list stays null until it is set, either by the setter or when the response is
         * decoded.
         */
        private List<ResidentInfo> habituallyInfoList;

        public List<ResidentInfo> getHabituallyInfoList() {
            return habituallyInfoList;
        }

        public void setHabituallyInfoList(List<ResidentInfo> habituallyInfoList) {
            this.habituallyInfoList = habituallyInfoList;
        }
    }

    public interface ResidentManagerService {

        @POST("https://openapi.lodging.example/booking-api/habitually/list/")
        @FormUrlEncoded
        Call<ResidentInfoBean> getList(@FieldMap Map<String , String> params);
    }
}
