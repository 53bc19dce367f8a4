/*
 * Checks the launcher flow. A first start shows the guide pager and records that the first run is
 * over. The next start shows the splash, then hands off to MainActivity, whose bottom tabs each
 * show their own fragment. The first test run clears isFirst, which is what makes the second
 * StartActivity take the splash path.
 */
package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obnotia.global.App;
import com.obnotia.ui.activity.MainActivity;
import com.obnotia.ui.activity.StartActivity;
import com.obnotia.ui.fragment.FragmentPreferential;
import com.obnotia.ui.fragment.FragmentSearch;
import com.obnotia.ui.fragment.FragmentUser;
import com.obnotia.ui.fragment.OrderFragment;
import com.obnotia.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The launcher shows the guide on a first run, the splash then MainActivity after it. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsGuideThenLaterStartOpensMainOnTabZero() throws Exception {
        ActivityController<StartActivity> first = Robolectric.buildActivity(StartActivity.class).setup();
        // Advances 3.1 s so that any delayed splash work runs, showing that a first run stays on
        // the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.view_pager).getVisibility());
        assertFalse(texts(first.get()).contains("立即体验")); // only the last guide page offers it
        // The guide start has already stored isFirst as false; the default true would show that it
        // was never written.
        assertFalse(PrefUtils.getBoolean("isFirst", true));
        // The city list loads in the background during the first start; waiting keeps that request
        // from running on into the next step.
        waitFor(() -> App.getCitylist() != null && !App.getCitylist().isEmpty());
        first.get().finish();

        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // After the same 3.1 s advance, the splash has started MainActivity and finished itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(shown(main) instanceof FragmentSearch);
        // Tabs and expected fragments are parallel arrays, visited in an order that ends back on
        // the home tab, so that a tab switch back is checked as well.
        int[] tabs = {R.drawable.selector_activity_main_spec, R.drawable.selector_activity_main_order,
                R.drawable.selector_activity_main_user, R.drawable.selector_activity_main_home};
        Class<?>[] expected = {FragmentPreferential.class, OrderFragment.class, FragmentUser.class, FragmentSearch.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(expected[i].getSimpleName(), expected[i].isInstance(shown(main)));
        }
    }

    /**
     * Same lookup as the helper in SettingsTest: the first visible fragment, or null.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
