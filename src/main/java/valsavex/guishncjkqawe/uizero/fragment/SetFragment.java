/*
 * Runs the settings screen: a personalised-ad toggle, entries for feedback, privacy, user
 * agreement and about pages, and a feed ad. initView reads AdPersonalization to pick the toggle
 * icon and hands flFeed to showFeedAd from AdFragment. Taps arrive in viewClick through the
 * binding class and are dispatched by view id.
 */
package valsavex.guishncjkqawe.uizero.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.activity.AboutActivity;
import valsavex.guishncjkqawe.uizero.activity.FeedbackActivity;
import valsavex.guishncjkqawe.uizero.activity.PrivacyActivity;
import valsavex.guishncjkqawe.uizero.ad.AdFragment;
import valsavex.guishncjkqawe.uizero.ad.AdPersonalization;

/**
 * 设置页面 Fragment
 * 功能特性：
 * - 个性化广告设置开关
 * - 意见反馈功能
 * - 关于页面跳转
 * - 隐私政策和用户协议查看
 */
public class SetFragment extends AdFragment {

    // ==================== UI控件 ====================
    
    /** 顶部导航栏 */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    
    /** 广告容器框架 */
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    
    /** 个性化广告开关图标 */
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;

    // ==================== 生命周期方法 ====================
    
    /**
     * 获取Fragment布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    /**
     * 初始化Fragment视图和功能
     * 设置个性化广告开关状态和广告加载
     */
    @Override
    protected void initView() {
        // 根据个性化广告状态设置开关图标
        qibPersonalizedAd.setImageResource(
                AdPersonalization.isPersonalizedEnabled() ? R.mipmap.set_personalized_open : R.mipmap.set_personalized_closed
        );

        // 加载信息流广告到指定容器
        showFeedAd(flFeed);
    }

    // ==================== 点击事件处理 ====================
    
    /**
     * 设置页面点击事件处理
     * 处理各种设置项的点击操作
     */
    @OnClick
    public void viewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.qib_personalized_ad:
                // 个性化广告开关切换
                if (AdPersonalization.isPersonalizedEnabled()) {
                    // The branch reads the stored flag, then sets the opposite icon and the
                    // opposite flag together, so the icon follows AdPersonalization rather than
                    // tracking its own state.
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_closed);
                    AdPersonalization.setPersonalizedEnabled(false);
                    Toast.makeText(activity, "\u4e2a\u6027\u5316\u5e7f\u544a\u5df2\u5173\u95ed", Toast.LENGTH_SHORT).show();
                } else {
                    qibPersonalizedAd.setImageResource(R.mipmap.set_personalized_open);
                    AdPersonalization.setPersonalizedEnabled(true);
                    Toast.makeText(activity, "\u4e2a\u6027\u5316\u5e7f\u544a\u5df2\u5f00\u542f", Toast.LENGTH_SHORT).show();
                }
                // Cases that toggle state or open a page through PrivacyActivity.start return
                // early. Only the feedback and about cases fall through to the shared
                // startActivity.
                return;
            case R.id.qib_advice:
                // 意见反馈页面
                intent = new Intent(activity, FeedbackActivity.class);
                break;
            case R.id.qib_private:
                // 隐私政策页面（模式0）
                PrivacyActivity.start(activity, 0);
                return;
            case R.id.qib_user:
                // 用户协议页面（模式1）
                PrivacyActivity.start(activity, 1);
                return;
            case R.id.qib_about:
                // 关于页面
                intent = new Intent(activity, AboutActivity.class);
                break;
            default:
                // Unknown ids return without starting anything, which also keeps intent from
                // reaching startActivity unassigned.
                return;
        }
        startActivity(intent);
    }
}
