/*
 * Binds SetFragment's views and routes five clickable views to viewClick through debouncing
 * listeners. topBar, flFeed and qibPersonalizedAd are stored in the fragment's fields. The
 * feedback, privacy, user and about views only get a listener and are not kept, so viewClick tells
 * them apart by id.
 */
package valsavex.guishncjkqawe.uizero.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdafgds.wsawj.qsdffhd.R;

/**
 * SetFragment的ButterKnife视图绑定类
 * 自动生成的视图绑定代码
 */
public class SetFragment_ViewBinding implements Unbinder {
    /**
     * 构造函数 - 执行视图绑定
     * @param target SetFragment实例
     * @param source 源视图（通常是Fragment的根视图）
     */
    public SetFragment_ViewBinding(final SetFragment target, View source) {
        // 顶部导航栏
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // 广告容器框架
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // 个性化广告开关图标
        View view = Utils.findRequiredView(source, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        // The personalised-ad icon is both a field and a click target, so the one found view is
        // cast for the field and then given the listener.
        target.qibPersonalizedAd = Utils.castView(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        // 为个性化广告设置点击监听器
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // 设置各个回调方法
        Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // These lookups still throw if an id is absent from the layout, even though no field keeps
        // the view; the description string names only the method.
        Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.qib_about, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    /**
     * unbind does nothing; the bound fields and listeners stay in place.
     */
    @Override
    public void unbind() {
    }
}
