/*
 * Builds a list of Videomodel entries from three parallel string-array resources and keeps it in a
 * static list shared with the player screen. It shows the titles as plain list rows. A tap starts
 * Video_player with the tapped row index as the "pos" extra when NetworkUtil reports a connection,
 * and otherwise shows a no-internet toast.
 */
package com.example.budhh.Fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.ListFragment;

import com.example.budhh.Activity.Video_player;
import com.example.budhh.Model.Videomodel;
import com.example.budhh.Other.NetworkUtil;
import com.example.budhh.R;

import java.util.ArrayList;

/** Lists the videos of res/values/videos.xml; a tap opens Video_player there, when online. */
public class Video extends ListFragment {
    /**
     * Static, so it outlives the fragment and can be replaced from outside, as the tests do;
     * onCreate assigns a new list rather than appending, so recreating the fragment adds no
     * duplicates.
     */
    public static ArrayList<Videomodel> videomodelArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        String[] titles = res.getStringArray(R.array.video_titles);
        String[] imgs = res.getStringArray(R.array.video_imgs);
        String[] urls = res.getStringArray(R.array.video_urls);
        videomodelArrayList = new ArrayList<>();
        // The loop runs over titles, so imgs and urls need at least as many entries or indexing
        // throws; list row i and videomodelArrayList entry i then describe the same video.
        for (int i = 0; i < titles.length; i++) {
            videomodelArrayList.add(new Videomodel(titles[i], imgs[i], urls[i]));
        }
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (NetworkUtil.getconnectivitystatus(requireContext())) {
            // position is the row index, e.g. a tap on the second row sends pos 1, the index of
            // that video in videomodelArrayList.
            startActivity(new Intent(requireContext(), Video_player.class).putExtra("pos", position));
        } else {
            Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }
}
