/*
 * Binds DataModel rows into the item_article layout, gives each row a cover from a fixed cycle of
 * 15 images chosen by position, and fades each bound row up into place. Clicks are held back:
 * setOnItemClick plays a short press-and-lift animation on the row and passes the click to the
 * base adapter's setOnItemClick 300 ms later, when that animation has run. Replacing the list
 * through setNewInstance also reschedules the RecyclerView's layout animation when a RecyclerView
 * is attached.
 */
package valsavex.guishncjkqawe.uizero.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.entity.DataModel;

public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    /**
     * Covers follow the adapter position, not the item's data: position 15 wraps back to the first
     * image, so the same item can show a different cover if its position changes.
     */
    private static final int[] coverImages = {
            R.mipmap.video_img1,
            R.mipmap.video_img2,
            R.mipmap.video_img3,
            R.mipmap.video_img4,
            R.mipmap.video_img5,
            R.mipmap.video_img6,
            R.mipmap.video_img7,
            R.mipmap.video_img8,
            R.mipmap.video_img9,
            R.mipmap.video_img10,
            R.mipmap.video_img11,
            R.mipmap.video_img12,
            R.mipmap.video_img13,
            R.mipmap.video_img14,
            R.mipmap.video_img15
    };

    public ArticleAdapter() {
        // setAnimationFirstOnly(false) makes the ScaleIn preset replay each time a row comes back
        // into view, not only the first time it is shown. The fade in convert runs on top of it.
        super(R.layout.item_article);
        setAnimationEnable(true);
        setAnimationWithDefault(AnimationType.ScaleIn);
        setAnimationFirstOnly(false);
    }

    // 触发 item 入场动画
    private void animateItemEntrance(View view, int position) {
        // A view bound again may still carry a running animation or a half-faded state, so it is
        // cleared and reset before the new fade-in. The start delay grows 60 ms a position up to
        // position 5, 300 ms, so rows scrolled to far down wait no longer than that.
        view.clearAnimation();
        view.setAlpha(0f);
        view.setTranslationY(30);
        view.animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(400)
                .setStartDelay(Math.min(position, 5) * 60L)
                .start();
    }

    // 播放交错弹跳动画
    private void playBounceAnimation(View view) {
        // The set shares one interpolator across its parts. The shrink runs from 0 to 150 ms, then
        // the rebound and the 5 px lift run together from 150 to 300 ms. That 300 ms total is the
        // delay setOnItemClick waits before dispatching.
        AnimationSet animationSet = new AnimationSet(true);

        // 放大缩小动画
        ScaleAnimation scaleDown = new ScaleAnimation(
                1.0f, 0.96f, 1.0f, 0.96f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Both pivots are at 0.5 of the row's own size, so the row shrinks toward its center. A
        // 400 px wide row reaches 384 px, losing 8 px on each side.
        scaleDown.setDuration(150L);

        ScaleAnimation scaleUp = new ScaleAnimation(
                0.96f, 1.0f, 0.96f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(150L);
        // The offset holds the rebound back until the 150 ms shrink has finished, so the two
        // scales play one after the other rather than cancelling out.
        scaleUp.setStartOffset(150L);

        // 轻微上下浮动效果
        TranslateAnimation translateUp = new TranslateAnimation(0, 0, 0, -5);
        translateUp.setDuration(150L);
        translateUp.setStartOffset(150L);

        animationSet.addAnimation(scaleDown);
        animationSet.addAnimation(scaleUp);
        animationSet.addAnimation(translateUp);

        view.startAnimation(animationSet);
    }

    // 动画结束后由父类方法分发点击
    private void dispatchItemClick(View view, int position) {
        // This calls the base class method directly. Calling the overridden setOnItemClick here
        // would replay the bounce and post another delayed dispatch each time.
        super.setOnItemClick(view, position);
    }

    @Override
    public void setNewInstance(List<DataModel> newData) {
        super.setNewInstance(newData);
        // getRecyclerViewOrNull() can be null here, and the layout animation is only scheduled when
        // it is not.
        if (getRecyclerViewOrNull() != null) {
            getRecyclerViewOrNull().scheduleLayoutAnimation();
        }
    }

    @Override
    protected void setOnItemClick(View view, int position) {
        playBounceAnimation(view);
        // The click is delivered through the row view's message queue 300 ms later, with the
        // position captured at the moment of the tap.
        view.postDelayed(() -> dispatchItemClick(view, position), 300);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        int position = helper.getAdapterPosition();
        // Position 17 gives 17 % 15 = 2, which selects the third cover.
        int iconPos = position % coverImages.length;

        helper.setImageResource(R.id.img, coverImages[iconPos]);
        helper.setText(com.youth.banner.R.id.title, item.title);
        helper.setText(R.id.actor, item.directors);
        helper.setText(R.id.des, item.des);

        // The entrance animation runs on every bind, including rows that are recycled while
        // scrolling, not only when the list is first filled.
        animateItemEntrance(helper.itemView, helper.getAdapterPosition());
    }
}
