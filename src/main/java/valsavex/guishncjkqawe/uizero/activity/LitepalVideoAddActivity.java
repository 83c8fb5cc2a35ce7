/*
 * Screen that lists media saved in the LitePal database in a two-column grid, newest first, and
 * lets the user add videos or play a saved one. An item click or the add button records the
 * request in selectedMedia or pickMode and calls showAd. playOrPick, posted from onPostCreate,
 * then plays the saved video or launches the picker. Picked files are copied into LocalMediaModel
 * rows and saved, and an EventBus refresh event makes refresh reload the grid.
 */
package valsavex.guishncjkqawe.uizero.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import local.player.lib.model.LocalMediaModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.ad.AdBaseActivity;
import valsavex.guishncjkqawe.uizero.decoration.GridSpacingDecoration;

public class LitepalVideoAddActivity extends AdBaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.qib_add)
    ImageView qibAdd;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private local.player.lib.adapter.LocalMediaAdapter adapter;

    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;
    /**
     * Set by an item click and read by playOrPick, which clears it on every run.
     */
    private LocalMediaModel selectedMedia;

    /**
     * -1 means no pick is pending, 1 requests images and 2 requests videos. Only a completed pick
     * resets it to -1.
     */
    private int pickMode = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_video_add_litepal;
    }

    @Override
    protected void initData() {
        topBar.setTitle("本地播放");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        pickLauncher = registerForActivityResult(new PickerMediaContract(), this::onPickResult);

        adapter = new local.player.lib.adapter.LocalMediaAdapter();
        // Two columns, with spacing values of 15 dp and 11 dp converted to pixels.
        rv.setLayoutManager(new GridLayoutManager(host, 2));
        rv.addItemDecoration(new GridSpacingDecoration(2, QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 11)));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setEmptyView(R.layout.empty_view);
        qibAdd.setOnClickListener(this::onAddClick);

        // Registered here so that the MediaRefreshEvent posted after a pick reaches refresh.
        EventBus.getDefault().register(this);
        loadMediaList();
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        // Posting to the top bar defers playOrPick to a later turn of the view's message queue.
        topBar.post(this::playOrPick);
    }

    private void playOrPick() {
        if (selectedMedia != null) {
            // Only entries with flag 2 are played. Clicking any other entry does nothing beyond
            // clearing the selection.
            if (selectedMedia.getFlag() == 2) {
                SimplePlayer.playVideo(host, selectedMedia.getName(), selectedMedia.getPath());
            }
        } else if (pickMode != -1) {
            PickerMediaParameter parameter;
            switch (pickMode) {
                case 1:
                    parameter = new PickerMediaParameter();
                    parameter.image();
                    parameter.max(9);
                    // The mode doubles as the request code, and at most 9 items can be picked.
                    parameter.requestCode(pickMode);
                    pickLauncher.launch(parameter);
                    break;
                case 2:
                    parameter = new PickerMediaParameter();
                    parameter.video();
                    parameter.max(9);
                    parameter.requestCode(pickMode);
                    pickLauncher.launch(parameter);
                    break;
            }
        }
        selectedMedia = null;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onPickResult(PickerMediaResult result) {
        // A cancelled picker saves nothing and leaves pickMode set.
        if (result.isPicker()) {
            for (MediaModel media : result.getResultData()) {
                LocalMediaModel m = new LocalMediaModel();
                m.setName(media.getName());
                m.setPath(media.getPath());
                m.setSize(media.getSize());
                m.setDuration(media.getDuration());
                m.setMimeType(media.getMimeType());
                // flag takes the picker's media type, which is the value playOrPick compares with
                // 2.
                m.setFlag(media.getType());
                m.setWidth(media.getWidth());
                m.setHeight(media.getHeight());
                m.save();
            }
            //添加完成数据后，刷新本地数据
            EventBus.getDefault().post(new local.player.lib.model.MediaRefreshEvent());
            pickMode = -1;
        }
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectedMedia = this.adapter.getItem(position);
        showAd();
    }

    private void onAddClick(View view) {
        pickMode = 2;
        showAd();
    }

    private void loadMediaList() {
        //从litepal中取出
        List<LocalMediaModel> list = LitePal.order("id desc").find(LocalMediaModel.class);
        adapter.setNewInstance(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(local.player.lib.model.MediaRefreshEvent event) {
        loadMediaList();
    }
}
