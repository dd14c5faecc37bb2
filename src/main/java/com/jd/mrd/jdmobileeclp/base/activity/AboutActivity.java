/*
 * Shows a static about screen: a title from a string resource, a block of HTML-formatted text, and
 * a version line built from the app's version name, with the back button wired through
 * BaseActivity.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.StringRes;
import com.jd.mrd.jdmobileeclp.util.AppInfo;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    private TextView titleView7;
    private TextView contentView;
    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initView and initToolbar, because both look up views by id in this
        // layout.
        setContentView(com.jd.mrd.jdmobileeclp.LayoutRes.eclp_activity_about);
        initView();
        initData();
        initToolbar();
    }

    /**
     * 绑定组件
     */
    public void initView() {
        titleView7 = (TextView) findViewById(IdRes.tv_bar_titel_titel);
        titleView7.setText(StringRes.eclp_about_title);
        contentView = (TextView) findViewById(IdRes.tv_content);
        // Html.fromHtml turns the <br> tags into line breaks, so the text shows as separate
        // paragraphs.
        Spanned source = Html
                .fromHtml("我们是一个什么样的部门？<br><br>移动创新产品、智能硬件、运营系统移动化"
                        + "是我们的三大产品方向。最重要的是，我们是一个创新主导型部门"
                        + "，创新方向不受限制！<br><br>我们正在做什么项目？<br><br>移动创新产品："
                        + "创新方向不受限制，欢迎你来开拓！目前已有一个移动创新产品在实施中。<br><br>"
                        + "智能硬件：盘古项目（刚刚荣获公司第三季度微创新奖）、JOY智能管家。"
                        + "我们做的智能硬件：一、致力于提升仓配客系统的效费比，二、"
                        + "做面向外部用户的符合行业趋势的智能硬件产品。<br><br>"
                        + "运营系统移动化：配送APP、亲密接触、移动运营官，致力于打"
                        + "通更多仓配客一线同事和星辰用户间的沟通渠道，紧跟运营业务"
                        + "发展的需求，帮助一线同事和决策者更方便、有效地工作。");
        contentView.setText(source);

        versionView = (TextView) findViewById(IdRes.tv_version);
        // The version string resource is a format string filled with the version name from
        // AppInfo, then prefixed with a fixed label.
        versionView.setText("京仓宝 "
                + this.getResources().getString(
                StringRes.eclp_pg_more_help_lb_version, AppInfo.getVersionName(this)));

    }

    /**
     * Empty: all content is set in initView.
     */
    public void initData() {

    }

    public void initToolbar() {
        initBackButton();
    }
}
