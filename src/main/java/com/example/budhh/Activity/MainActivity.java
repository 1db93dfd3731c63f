/*
 * Launcher activity that puts the Video list fragment in its content area, only on a fresh start,
 * because a restored state brings the fragment back.
 */
package com.example.budhh.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.budhh.Fragments.Video;

/** The launcher: shows the video list. */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Video()).commit();
        }
    }
}
