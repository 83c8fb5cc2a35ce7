/*
 * Binds DataModel rows into the item_article_hor layout: the image is loaded by Glide from the
 * item's img string, and the des text view shows item.core. Each bound row fades in while growing,
 * and clicks are delayed behind a bounce in the same way as the vertical list adapter. The bounce
 * is slightly stronger here, 95% scale with an 8 px lift. setNewInstance reschedules the
 * RecyclerView's layout animation when a RecyclerView is attached.
 */
package valsavex.guishncjkqawe.uizero.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.entity.DataModel;

public class HorizontalAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public HorizontalAdapter() {
        // The ScaleIn preset replays each time a row is shown again, because first-only is
        // switched off. The scale-and-fade entrance in convert runs on top of it.
        super(R.layout.item_article_hor);
        setAnimationEnable(true);
        setAnimationWithDefault(AnimationType.ScaleIn);
        setAnimationFirstOnly(false);
    }

    // 触发 item 入场动画
    private void animateItemEntrance(View view, int position) {
        // Fades in while growing from 90% to full size. The delay is 80 ms per position up to
        // position 4, so no item waits more than 320 ms.
        view.clearAnimation();
        view.setAlpha(0f);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(400)
                .setStartDelay(Math.min(position, 4) * 80L)
                .start();
    }

    // 播放交错弹跳动画
    private void playBounceAnimation(View view) {
        // The shrink to 95% around the row's center takes 0–150 ms, and the rebound plus the 8 px
        // rise take 150–300 ms. That matches the 300 ms dispatch delay.
        AnimationSet animationSet = new AnimationSet(true);

        // 放大缩小动画
        ScaleAnimation scaleDown = new ScaleAnimation(
                1.0f, 0.95f, 1.0f, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown.setDuration(150L);

        ScaleAnimation scaleUp = new ScaleAnimation(
                0.95f, 1.0f, 0.95f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(150L);
        scaleUp.setStartOffset(150L);

        // 轻微上下浮动效果
        TranslateAnimation translateUp = new TranslateAnimation(0, 0, 0, -8);
        translateUp.setDuration(150L);
        translateUp.setStartOffset(150L);

        animationSet.addAnimation(scaleDown);
        animationSet.addAnimation(scaleUp);
        animationSet.addAnimation(translateUp);

        view.startAnimation(animationSet);
    }

    // 动画结束后由父类方法分发点击
    private void dispatchItemClick(View view, int position) {
        // This goes straight to the base class method so the delayed dispatch does not re-enter
        // the override and bounce again.
        super.setOnItemClick(view, position);
    }

    @Override
    public void setNewInstance(List<DataModel> newData) {
        super.setNewInstance(newData);
        if (getRecyclerViewOrNull() != null) {
            getRecyclerViewOrNull().scheduleLayoutAnimation();
        }
    }

    @Override
    protected void setOnItemClick(View view, int position) {
        playBounceAnimation(view);
        // The position is the one captured at tap time; the click reaches the base handler 300 ms
        // later, on the view's own queue.
        view.postDelayed(() -> dispatchItemClick(view, position), 300);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        ImageView img = helper.getView(R.id.img);
        // ic_empty is shown until Glide finishes loading item.img. Glide is tied to the adapter's
        // context.
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into(img);

        helper.setText(com.youth.banner.R.id.title, item.title);
        // The des view is filled from core rather than des, so it shows whatever the repository
        // mapped into core, such as the rating column for movie cards.
        helper.setText(R.id.des, item.core);

        animateItemEntrance(helper.itemView, helper.getAdapterPosition());
    }

}
