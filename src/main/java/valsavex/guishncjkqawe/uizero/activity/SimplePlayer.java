/*
 * Plays a video file by path in a VideoView with standard media controls. The title bar shows the
 * name passed in, and the back button closes the screen. playVideo() is the launcher that packs
 * both extras.
 */
package valsavex.guishncjkqawe.uizero.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.base.BaseActivity;

/**
 * Plays one local video, its name as the title.
 */
public class SimplePlayer extends BaseActivity {

    /**
     * The "name" and "path" keys must match the ones read in initData.
     */
    public static void playVideo(Context context, String name, String path) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("name", name);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getIntent().getStringExtra("name"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        VideoView videoView = findViewById(R.id.video_view);
        // Without a MediaController the video would play with no on-screen pause or seek controls.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        // VideoView defers start() until the file is prepared, so it can be called right after
        // setVideoPath.
        videoView.start();
    }
}
