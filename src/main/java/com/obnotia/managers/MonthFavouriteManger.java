/*
 * Keeps one shared favourite flag per hotel id as an ObservableInt, where 1 means favourite and 0
 * means not, and sends wishlist changes to the server. Views obtain the flag through
 * getFavouriteObservableInt. The map holds each flag only weakly, so it lives as long as some
 * caller keeps it. favourite() posts the change and blocks a second request for the same hotel
 * until the first ends. On success it sets the shared flag, shows a toast and flags every object
 * registered with startMark, which endMark later reports and clears.
 */
package com.obnotia.managers;

import android.databinding.ObservableInt;
import android.support.v4.util.LongSparseArray;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.bean.request.FavouriteRequest;
import com.obnotia.bean.request.PostBody;
import com.obnotia.global.App;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.net.ServerBean;
import com.obnotia.net.WeakReferenceCallback;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class MonthFavouriteManger {
    private static final int FAVOURITE = 1;
    private static final int NOT_FAVOURITE = 0;

    private static MonthFavouriteManger sMonthFavouriteManger;
    /**
     * Marked objects, held weakly: the value is null after startMark and becomes true once a
     * favourite change succeeds after marking.
     */
    private final WeakHashMap<Object, Boolean> recordList = new WeakHashMap<>(1);
    private final LongSparseArray<WeakReference<ObservableInt>> favouriteList = new LongSparseArray<>();

    private void mark(Object object) {
        synchronized (recordList) {
            // Re-marking an object that is already marked keeps its current value, so an earlier
            // true is not reset.
            if (!recordList.containsKey(object)) {
                recordList.put(object, null);
            }
        }
    }

    private void changedAllRecord() {
        synchronized (recordList) {
            if (!recordList.isEmpty()) {
                Iterator<Object> iterator = recordList.keySet().iterator();
                while (iterator.hasNext()) {
                    Object object = iterator.next();
                    // A null key, present only after startMark(null), is dropped instead of
                    // flagged.
                    if (null == object) {
                        iterator.remove();
                    } else {
                        recordList.put(object, true);
                    }
                }
            }
        }
    }

    private Boolean getRecord(Object object) {
        synchronized (recordList) {
            if (recordList.isEmpty()) {
                return null;
            } else {
                // Removing ends the mark. True means a change succeeded since startMark; null
                // means there was no change or the object was never marked.
                return recordList.remove(object);
            }
        }
    }

    private ObservableInt getObservableInt(long hotelId, int init) {
        WeakReference<ObservableInt> reference;
        synchronized (favouriteList) {
            reference = favouriteList.get(hotelId);
        }
        ObservableInt favourite = null == reference ? null : reference.get();
        // The init value applies only when no live flag exists. After (42, true) creates a flag at
        // 1, a later (42, false) returns the same flag, still at 1.
        if (null == favourite) {
            favourite = new ObservableInt(init);
            reference = new WeakReference<>(favourite);
            synchronized (favouriteList) {
                favouriteList.put(hotelId, reference);
            }
        }
        return favourite;
    }

    private void changeFavouriteState(long hotelId, boolean favourite) {
        WeakReference<ObservableInt> reference;
        synchronized (favouriteList) {
            reference = favouriteList.get(hotelId);
        }
        if (null != reference) {
            ObservableInt favouriteObservableInt = reference.get();
            // The caller's flag was collected, so the stale entry is removed. When there is no
            // entry at all, nothing is updated.
            if (null == favouriteObservableInt) {
                synchronized (favouriteList) {
                    favouriteList.remove(hotelId);
                }
            } else {
                favouriteObservableInt.set(favourite ? FAVOURITE : NOT_FAVOURITE);
            }
        }
    }


    private static MonthFavouriteManger get() {
        if (null == sMonthFavouriteManger) {
            synchronized (MonthFavouriteManger.class) {
                if (null == sMonthFavouriteManger) {
                    sMonthFavouriteManger = new MonthFavouriteManger();
                }
            }
        }
        return sMonthFavouriteManger;
    }


    public static void startMark(Object object) {
        get().mark(object);
    }

    public static Boolean endMark(Object object) {
        return get().getRecord(object);
    }

    public static ObservableInt getFavouriteObservableInt(long hotelId, boolean init) {
        return get().getObservableInt(hotelId, init ? FAVOURITE : NOT_FAVOURITE);
    }

    public static void favourite(long hotelId, int operation) {
        // Only one request per hotel at a time: a call for a hotel already in flight returns
        // without sending.
        if (MonthFavouriteCallback.sRequestingHotelList.contains(hotelId)) {
            return;
        } else {
            MonthFavouriteCallback.sRequestingHotelList.add(hotelId);
        }
        Retrofit retrofit = RetrofitHelper.getLogRetrofit("https://api.example/", null);
        FavouriteService favouriteService = retrofit.create(FavouriteService.class);
        Call<ServerBean<Object>> call = favouriteService.favourite(new PostBody<>(new FavouriteRequest(hotelId,operation)));
        // Any operation other than 0 counts as adding to favourites, both for the flag and for the
        // toast.
        call.enqueue(new MonthFavouriteCallback(null, hotelId, operation != NOT_FAVOURITE));
    }

    private static class MonthFavouriteCallback extends WeakReferenceCallback<Object, Object> {
        private final long hotelId;
        private final boolean willFavourite;
        /**
         * Hotel ids with a request in flight; they are added in favourite() and removed in onEnd.
         */
        private static List<Long> sRequestingHotelList = new Vector<>(1);

        private MonthFavouriteCallback(Object ref, long hotelId, boolean willFavourite) {
            super(ref, 0);
            this.hotelId = hotelId;
            this.willFavourite = willFavourite;
        }

        @Override
        public boolean handleDataWithoutContext() {
            return true;
        }


        @Override
        public void onEnd(int code, Boolean success) {
            // hotelId is a long, which cannot convert to the int index overload, so it is boxed
            // and removed by value.
            sRequestingHotelList.remove(hotelId);
        }

        @Override
        public void body(Object body) {
            MonthFavouriteManger manger = MonthFavouriteManger.get();

            // The flag is set first, then the toast is shown, then records are flagged, so marked
            // objects learn of the change after the shared flag already shows it.
            manger.changeFavouriteState(hotelId, willFavourite);
            App app = App.get();
            if (willFavourite) {
                Toast.makeText(app, R.string.a_favourite_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(app, R.string.a_favourite_cancel, Toast.LENGTH_SHORT).show();
            }
            manger.changedAllRecord();
        }
    }

    private interface FavouriteService {
        @POST("https://api.example/app/user/hotel/wishlist/")
        Call<ServerBean<Object>> favourite(@Body PostBody<FavouriteRequest> body);
    }
}
