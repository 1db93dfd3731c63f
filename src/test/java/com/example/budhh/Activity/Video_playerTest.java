/*
 * Robolectric tests of the player screen, opened either by a direct intent or through a real tap
 * in the list. They check that all entries become one playlist starting at "pos", that next and
 * previous stay inside the playlist and trigger the interstitial, and that sharing downloads the
 * clip on screen and sends it only when its own download completes. They also cover the fullscreen
 * toggle, the buffering spinner and the banner.
 */
package com.example.budhh.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.budhh.Fragments.Video;
import com.example.budhh.Model.Videomodel;
import com.example.budhh.R;
import com.facebook.ads.AdView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Video_playerTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Prefix the player is expected to put before each entry's url, e.g. url two.mp4 should play
     * as imageurl + "two.mp4".
     */
    private final String imageurl = context.getString(R.string.imageurl);

    private Video_player open(Intent intent) {
        // setup() takes the activity through create, start and resume to visible, so the player
        // exists once get() returns.
        return Robolectric.buildActivity(Video_player.class, intent).setup().get();
    }

    /**
     * Going through MainActivity lets Video.onCreate refill the static list from resources,
     * undoing any list an earlier test set; the tap on row 1 yields an intent with pos 1.
     */
    private Video_player openFromList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        return open(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void playsEveryEntryAsOnePlaylistFromPos() {
        // Sets the static list directly, so this test does not depend on the resource arrays; pos
        // 1 then selects Two.
        Video.videomodelArrayList = new ArrayList<>(Arrays.asList(
                new Videomodel("One", "one.jpg", "one.mp4"), new Videomodel("Two", "two.jpg", "two.mp4")));
        ActivityController<Video_player> controller = Robolectric.buildActivity(Video_player.class,
                new Intent(context, Video_player.class).putExtra("pos", 1)).setup();
        Video_player activity = controller.get();
        // Both entries form one timeline of two windows, and playback starts at window 1, the one
        // pos named, not at 0.
        assertEquals(2, activity.player.getCurrentTimeline().getWindowCount());
        assertEquals(Uri.parse(imageurl + "two.mp4"), activity.player.getCurrentTimeline().getWindowUri(1));
        assertEquals(1, activity.player.getCurrentWindowIndex());
        // The clip should start playing at once, repeat itself, and the spinner should be hidden
        // at this point.
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(Player.REPEAT_MODE_ONE, activity.player.getRepeatMode());
        assertEquals(View.GONE, activity.findViewById(R.id.bufferprogress).getVisibility());
        // Holds the player in use before the stop, since after onStop that instance must no longer
        // be set to play.
        SimpleExoPlayer first = activity.player;
        controller.stop().restart();
        assertFalse(first.getPlayWhenReady());
        // Stopping and destroying must likewise leave the current player not set to play.
        controller.stop().destroy();
        assertFalse(activity.player.getPlayWhenReady());

        Video.videomodelArrayList.remove(1);
        // Without a "pos" extra the screen must still open, building its playlist from the single
        // remaining entry.
        activity = open(new Intent(context, Video_player.class));
        assertEquals(Uri.parse(imageurl + "one.mp4"), activity.player.getCurrentTimeline().getWindowUri(0));
    }

    @Test
    public void nextAndPreviousClampAndEachShowsTheInterstitialOnItsThirdTap() {
        // Starts at pos 1 of the three resource entries: the first next goes to 2, the second
        // stays at 2, the last window.
        Video_player activity = openFromList();
        View next = activity.findViewById(R.id.exo_next);
        View previous = activity.findViewById(R.id.exo_prev);
        next.performClick();
        next.performClick();
        assertEquals(2, activity.player.getCurrentWindowIndex());
        previous.performClick();
        // Counts log lines tagged Display, the test's measure of interstitials shown; after two
        // next taps and one previous there are none.
        assertEquals(0, ShadowLog.getLogsForTag("Display").size());
        // Third next tap: one interstitial is shown.
        next.performClick();
        assertEquals(1, ShadowLog.getLogsForTag("Display").size());

        // Previous taps two to four move 1, 0, then hold at 0; the count stays at one, and an ad
        // is loaded again at the end.
        previous.performClick();
        previous.performClick();
        previous.performClick();
        assertEquals(0, activity.player.getCurrentWindowIndex());
        assertEquals(1, ShadowLog.getLogsForTag("Display").size());
        assertTrue(activity.fbInterstitialAd.isAdLoaded());
    }

    /** Android hands a receiver the activity that registered it; Robolectric, its base context. */
    private void complete(Video_player activity, long id) {
        Intent intent = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // Calls each receiver registered for the broadcast directly, as the system would when
        // download id finishes.
        for (BroadcastReceiver receiver : shadowOf(context).getReceiversForIntent(intent)) {
            receiver.onReceive(activity, intent);
        }
    }

    @Test
    public void shareDownloadsTheClipOnScreenThenSendsItOnItsOwnCompletion() {
        // Points both external-storage roots into the build directory so the download destination
        // resolves to a usable path.
        Path storage = Paths.get("target/storage").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        Video_player activity = openFromList();

        // Sharing must pause playback and open a dialog.
        activity.findViewById(R.id.share).performClick();
        assertFalse(activity.player.getPlayWhenReady());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first request enqueued with the download manager; from pos 1 the clip on screen is
        // the second resource entry, whose url videos/greetings.mp4 is fetched under imageurl.
        DownloadManager.Request request = shadowOf(context.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals(Uri.parse(imageurl + "videos/greetings.mp4"), shadowOf(request).getUri());
        String name = shadowOf(request).getDestination().getLastPathSegment();
        // The saved name is two to four digits then status.mp4, e.g. 4821status.mp4; the digits
        // vary, so the name is read back for the check below.
        assertTrue(name, name.matches("\\d{2,4}status\\.mp4"));

        // Here 0 is this download's id, so a completion for 7 must leave the dialog up and start
        // nothing.
        complete(activity, 7);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Its own completion must close the dialog and send the mp4 through a content URI whose
        // path is downloads/ plus the saved name, with a text recommending the app.
        complete(activity, 0);
        assertFalse(dialog.isShowing());
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("video/mp4", sent.getType());
        assertEquals(Uri.parse("content://com.buddhapurnimavideo.wesakdaywishes.provider/downloads/" + name),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("recommend you this application"));
        // The receiver must then be unregistered, so no receiver remains for later completions.
        assertTrue(shadowOf(context).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
    }

    @Test
    public void fullscreenSwapsOrientationAndIcon() {
        Video_player activity = openFromList();
        ImageView fullscreen = activity.findViewById(R.id.bottom_fullscreen);

        // Each tap flips the screen: first to landscape with the exit icon, then back to portrait
        // with the enter icon.
        fullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(R.mipmap.ic_fullscreenexit, shadowOf(fullscreen.getDrawable()).getCreatedFromResId());
        fullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.mipmap.ic_fullscreen, shadowOf(fullscreen.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void spinnerShowsWhileBufferingAndGoesOnceReady() {
        Video_player activity = openFromList();
        activity.findViewById(R.id.exo_next).performClick();
        // runOneTask runs a single posted task; with the player in use each task delivers one
        // state, BUFFERING, which must show the spinner, then READY, which must hide it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bufferprogress).getVisibility());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.GONE, activity.findViewById(R.id.bufferprogress).getVisibility());
    }

    @Test
    public void bannerIsAddedUnderThePlayer() {
        ViewGroup banner = openFromList().findViewById(R.id.banner_container);
        // The banner ad view must be the first child of banner_container.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
