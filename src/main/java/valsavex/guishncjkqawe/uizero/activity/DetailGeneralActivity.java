/*
 * Detail screen for one DataModel. start() passes the model as a serializable extra, and initData
 * reads it back under the same key. It fills the labelled text views, preferring one field and
 * falling back to another for the rating and the story, and loads the image from a bundled
 * resource or through Glide.
 */
package valsavex.guishncjkqawe.uizero.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.base.BaseActivity;
import valsavex.guishncjkqawe.uizero.entity.DataModel;

/**
 * One movie's page: title, image, type, rating, people, place and story.
 */
public class DetailGeneralActivity extends BaseActivity {

    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, DetailGeneralActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_general;
    }

    @Override
    protected void initData() {
        // The "model" key must match the one used in start().
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // Without a model, only the back button is wired, and the views keep the text from the
        // layout.
        if (model == null) {
            return;
        }
        topBar.setTitle(model.title);
        ((TextView) findViewById(R.id.title)).setText(model.title);
        ((TextView) findViewById(R.id.tv_type)).setText(join("类型：", model.movieType));
        ((TextView) findViewById(R.id.tv_core)).setText(join("评分：", model.core != null ? model.core : model.rating));
        ((TextView) findViewById(R.id.tv_directors)).setText(join("导演：", model.directors));
        ((TextView) findViewById(R.id.tv_actors)).setText(join("主演：", model.actors));
        ((TextView) findViewById(R.id.tv_location)).setText(join("地区：", model.locationName));
        ((TextView) findViewById(R.id.des)).setText(model.content != null ? model.content : model.des);
        loadImage(findViewById(R.id.img), model.img);
    }

    private static String join(String label, String value) {
        // A null value yields the label alone. For example, join("类型：", null) gives "类型：", and
        // join("类型：", "剧情") gives "类型：剧情".
        return value == null ? label : label + value;
    }

    /** "R.mipmap.x" and "R.drawable.x" name bundled images; anything else is loaded by Glide. */
    private void loadImage(ImageView view, String img) {
        // For example, "R.mipmap.video_img1" splits into ["R", "mipmap", "video_img1"], and
        // getIdentifier looks up name "video_img1" of type "mipmap" in this package.
        if (img != null && img.matches("R\\.(mipmap|drawable)\\.\\w+")) {
            String[] parts = img.split("\\.");
            view.setImageResource(getResources().getIdentifier(parts[2], parts[1], getPackageName()));
        } else {
            // Any other string, null included, goes to Glide, which shows ic_empty while loading
            // and on failure.
            Glide.with(this).load(img).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(view);
        }
    }
}
