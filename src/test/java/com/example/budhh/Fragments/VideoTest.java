/*
 * Robolectric tests of the list screen. One checks that the list holds the three resource entries
 * and that a tap on row 1 starts Video_player with pos 1. The other marks both mobile and Wi-Fi
 * disconnected and checks that a tap only shows the no-internet toast.
 */
package com.example.budhh.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.example.budhh.Activity.MainActivity;
import com.example.budhh.Activity.Video_player;
import com.example.budhh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly created
     * MainActivity and list.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ListView list = main.findViewById(android.R.id.list);

    @Test
    public void tapOpensThePlayerOnTheTappedIndex() {
        assertEquals(3, Video.videomodelArrayList.size());
        // Row 1 of the adapter shows the title at index 1 of the resource array, matching entry 1
        // of the static list.
        assertEquals(main.getResources().getStringArray(R.array.video_titles)[1], list.getAdapter().getItem(1));

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Video_player.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("pos", -1));
    }

    @Test
    public void offlineTapShowsTheMessageAndOpensNothing() {
        // Both network types are marked disconnected, which NetworkUtil must read as offline;
        // NetworkUtilTest covers the other states.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(main.getSystemService(ConnectivityManager.class)).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // An offline tap must start no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
