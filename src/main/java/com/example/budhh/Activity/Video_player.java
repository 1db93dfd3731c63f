/*
 * Plays the videos in a shared list held by the Video fragment class as one ExoPlayer playlist,
 * starting at the index passed in the launching intent, with banner and interstitial ads and a
 * share button. onCreate starts loading the interstitial once, while onStart rebuilds the player,
 * the banner and every control listener through initializePlayer. The next and previous buttons
 * move video_index within the list and prepare the playlist again, asking for the interstitial on
 * every third tap. Sharing downloads the current video with DownloadManager and sends it in an
 * ACTION_SEND intent once a completion broadcast carries the matching id.
 */
package com.example.budhh.Activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.example.budhh.Fragments.Video;
import com.example.budhh.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.Random;

public class Video_player extends AppCompatActivity {
    /**
     * Window index that the next and previous buttons move from. Each initializePlayer sets it
     * from the "pos" extra, default 0, and it is not updated when the player changes window by
     * itself.
     */
    int video_index;
    SimpleExoPlayer player;
    ProgressBar bufferprogessbar;
    /**
     * Id returned by the latest DownloadManager enqueue, which the completion receiver compares
     * broadcast ids against.
     */
    private Long refid;
    /**
     * True while portrait is requested and the fullscreen button shows the enter icon; each button
     * tap flips it.
     */
    boolean portrait = true;
    private DownloadManager downloadManager;
    /**
     * Non-cancelable wait dialog, shown while a share download runs and dismissed by the
     * completion receiver.
     */
    private ProgressDialog pDialog;
    private AdView adView;
    InterstitialAd fbInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        loadInterstitial();
    }

    /**
     * Called from onStart, so it first releases any previous player and destroys any previous
     * banner before making new ones, and sets fresh listeners on the same views, replacing the
     * earlier ones.
     */
    private void initializePlayer() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        bufferprogessbar = findViewById(R.id.bufferprogress);
        video_index = getIntent().getIntExtra("pos", 0);
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        if (player != null) {
            player.release();
        }
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        SimpleExoPlayerView exoplayer = findViewById(R.id.exoplayer);
        exoplayer.setPlayer(player);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "CloudinaryExoplayer"));
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // One extractor source per list entry, with the URL built from the imageurl string
        // resource followed by the entry's video path; the array order defines the window indexes
        // used by seekTo and getCurrentWindowIndex.
        MediaSource[] mediaSources = new MediaSource[Video.videomodelArrayList.size()];
        for (int i = 0; i < Video.videomodelArrayList.size(); i++) {
            mediaSources[i] = new ExtractorMediaSource(Uri.parse(getResources().getString(R.string.imageurl) + Video.videomodelArrayList.get(i).getVideo_url()), dataSourceFactory, extractorsFactory, null, null);
        }
        // A single entry is played directly; otherwise the sources are joined so that window i is
        // list entry i. For example, with 5 videos and pos 2 the player starts on the third video.
        MediaSource mediaSourceToplay = mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            Log.e("Rotation", String.valueOf(1));
        }
        player.prepare(mediaSourceToplay);
        // C.TIME_UNSET seeks to the window's default start position instead of a time offset.
        player.seekTo(video_index, C.TIME_UNSET);
        player.setPlayWhenReady(true);
        // Repeat-one loops the current video, so playback stays on one window until a button moves
        // it.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        final ImageView fullscreen = exoplayer.findViewById(R.id.bottom_fullscreen);
        ImageView share = exoplayer.findViewById(R.id.share);
        ImageView previous = exoplayer.findViewById(R.id.exo_prev);
        ImageView next = exoplayer.findViewById(R.id.exo_next);
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this, getString(R.string.fbbanner_ad_unit_id), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Clearing the container first means a rebuild in a later onStart leaves one banner
        // instead of adding another.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd();
        // The tap counters live in one-element arrays because the anonymous listeners can only
        // capture final locals. They start again at 0 whenever initializePlayer runs.
        final int[] nextTaps = {0};
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At or past the last index, the index is pinned to size minus one, or to 0 for an
                // empty list. With 4 videos, index 3 stays 3 and index 1 becomes 2.
                if (video_index >= Video.videomodelArrayList.size() - 1) {
                    // Stay on the last video
                    video_index = Math.max(Video.videomodelArrayList.size() - 1, 0);
                } else {
                    video_index++;
                }
                // Prepares the whole playlist again and seeks to the new window, so the chosen
                // video plays from its start.
                player.prepare(mediaSourceToplay);
                player.seekTo(video_index, C.TIME_UNSET);
                player.setPlayWhenReady(true);
                ++nextTaps[0];
                // Every third tap since the last rebuild asks for the interstitial: taps 3, 6, 9
                // and so on.
                if (nextTaps[0] % 3 == 0) {
                    showInterstitial();
                }
            }
        });
        final int[] previousTaps = {0};
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 is the floor; any other index moves back by one, so 2 becomes 1.
                if (video_index == 0) {
                    video_index = 0;
                } else {
                    video_index--;
                }
                if (video_index >= 0) {
                    player.prepare(mediaSourceToplay);
                    player.seekTo(video_index, C.TIME_UNSET);
                    player.setPlayWhenReady(true);
                    ++previousTaps[0];
                    // Counted apart from the next taps, so only every third previous tap asks for
                    // the interstitial.
                    if (previousTaps[0] % 3 == 0) {
                        showInterstitial();
                    }
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses playback before the download starts. The video shared is the player's
                // current window, not video_index.
                player.setPlayWhenReady(false);
                shareVideoWhatsApp(getResources().getString(R.string.imageurl) + Video.videomodelArrayList.get(player.getCurrentWindowIndex()).getVideo_url());
            }
        });
        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap swaps the orientation and the icon and flips the flag.
                if (portrait) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullscreen.setImageResource(R.mipmap.ic_fullscreenexit);
                    portrait = false;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullscreen.setImageResource(R.mipmap.ic_fullscreen);
                    portrait = true;
                }
            }
        });
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Shows the spinner while buffering and hides it once ready; the idle and ended
                // states leave it as it was.
                if (Player.STATE_READY == playbackState) {
                    bufferprogessbar.setVisibility(View.GONE);
                } else if (Player.STATE_BUFFERING == playbackState) {
                    bufferprogessbar.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    private void loadInterstitial() {
        // Built with the application context and only once, in onCreate, so the same ad object
        // serves every player rebuild.
        fbInterstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fbad_unit_id));

        // The callbacks only log events; loading again is left to showInterstitial.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("Display", "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("Dismmissed", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Fail", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("Adload", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("click", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("impression", "Interstitial ad impression logged!");
            }
        };
        fbInterstitialAd.loadAd(
                fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Shows the ad only if one is loaded. Otherwise it starts a load, so that tap shows nothing
     * and a later third tap can show the loaded ad.
     */
    void showInterstitial() {
        if (fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        } else {
            fbInterstitialAd.loadAd();
        }
    }

    /**
     * Downloads videoPath into the public Downloads directory and, on completion, hands the file
     * to an ACTION_SEND intent. The wait dialog covers the screen from the enqueue until the
     * matching broadcast arrives.
     */
    public void shareVideoWhatsApp(String videoPath) {
        pDialog.show();
        Uri url = Uri.parse(videoPath);
        DownloadManager.Request request = new DownloadManager.Request(url);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setVisibleInDownloadsUi(true);
        Random r = new Random();
        // nextInt(981) returns 0 to 980, so the prefix runs from 20 to 1000, giving names such as
        // 457status.mp4.
        int prefix = r.nextInt(981) + 20;
        String videoname = prefix + "status.mp4";
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, videoname);
        // The enqueue id is stored in the field that the receiver below compares against.
        refid = downloadManager.enqueue(request);
        // A new receiver is built and registered on each share call, and it unregisters itself
        // after it handles a matching broadcast.
        BroadcastReceiver onComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                //Fetching the download id received with the broadcast
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                //Checking if the received broadcast is for our enqueued download by matching download id
                if (id == refid) {
                    String s = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
                    Log.d("hello", s);
                    pDialog.dismiss();
                    // Rebuilds the path the request targeted, from the public Downloads directory
                    // and the same random name.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + videoname);
                    Log.d("filepath", String.valueOf(file));

                    // Wraps the file in a content URI under the app's FileProvider authority, so
                    // the receiving app reads it through the granted permission flags.
                    Uri uri = FileProvider.getUriForFile(context, "com.buddhapurnimavideo.wesakdaywishes.provider", file);
                    Intent whatsapp = new Intent(Intent.ACTION_SEND);
                    whatsapp.setType("text/plain");
                    // The later setType replaces the earlier one, so the intent goes out as
                    // video/mp4.
                    whatsapp.setType("video/mp4");
                    whatsapp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    whatsapp.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    whatsapp.putExtra(Intent.EXTRA_STREAM, uri);
                    String shareBody = "\nLet me recommend you this application\n\n";
                    shareBody = shareBody + "https://play.google.com/store/apps/details?id=" + "com.buddhapurnimavideo.wesakdaywishes" + "\n\n";
                    // Adds a text recommending the app, with its store listing, alongside the
                    // video stream.
                    whatsapp.putExtra(Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(whatsapp);

                    // Unregistering here means each receiver handles at most one completion.
                    context.unregisterReceiver(this);
                }
            }
        };
        // Registered on the activity for every download completion; broadcasts with other ids fail
        // the refid check and are ignored.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player built by the last onStart, then the ads.
        player.stop();
        player.release();
        adView.destroy();
        fbInterstitialAd.destroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the setup here instead of in onCreate rebuilds the player, banner and listeners
        // each time the activity becomes visible, so playback starts again at the "pos" index.
        initializePlayer();
    }
}
