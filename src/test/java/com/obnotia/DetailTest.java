package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obnotia.ui.activity.NewDetailActivity;
import com.obnotia.view.activity.HotelDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DetailTest extends AppTestBase {

    @Test
    public void oldDetail() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewDetailActivity.class);
        i.putExtra(NewDetailActivity.KEY_ID, 13);
        i.putExtra(NewDetailActivity.KEY_CHECK_IN_TIME, System.currentTimeMillis());
        i.putExtra(NewDetailActivity.KEY_CHECK_OUT_TIME, System.currentTimeMillis() + 86400000L);
        NewDetailActivity a = Robolectric.buildActivity(NewDetailActivity.class, i).setup().get();
        try { waitFor(() -> { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); return texts(a).contains("南京西路梅龙镇一居"); }); } finally { System.out.println("TEXTS " + texts(a)); }
    }

    @Test
    public void newDetail() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class);
        i.putExtra("key.hotel.id", 13L);
        HotelDetailActivity a = Robolectric.buildActivity(HotelDetailActivity.class, i).setup().get();
        try { waitFor(() -> texts(a).contains("南京西路梅龙镇一居")); } finally { System.out.println("TEXTS " + texts(a)); }
    }
}
