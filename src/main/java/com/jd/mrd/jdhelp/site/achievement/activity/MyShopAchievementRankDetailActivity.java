/*
 * Shows one shop's monthly score, its rank and shop count at three levels, and its sales and
 * service figures. initData reads the "shopNo" extra set by the ranking list screen and requests
 * that shop's info. onSuccessCallBack then writes each field of the returned ShopInfo into the
 * matching TextView found in initView. The screen has no listeners and only displays the data.
 */
package com.jd.mrd.jdhelp.site.achievement.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.ShopInfo;
import com.jd.mrd.jdhelp.site.bean.ShopInfoResponse;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;

/**
 * 我的网点业绩-网点月度排名详情
 */
public class MyShopAchievementRankDetailActivity extends BaseActivity{

    /**
     * Each view below is found once in initView and filled only in onSuccessCallBack. Until a
     * successful response arrives, they keep their layout defaults.
     */
    private TextView shopName;
    private TextView scores;
    private TextView centerRank;
    private TextView centerRankTotal;
    private TextView areaRank;
    private TextView areaRankTotal;
    private TextView countryRank;
    private TextView countryRankTotal;
    private TextView saleNumber;
    private TextView saleMoney;
    private TextView salePercentDone;
    private TextView orderNegativeComment;
    private TextView orderDeliverPunctuality;
    private TextView installSatisfaction;
    private TextView installNegativeComment;
    private TextView installInOneDay;

    /**
     * This is null if the starting intent carried no "shopNo" extra, and it is passed to the
     * request unchanged.
     */
    private String shopNo;

    private String tag = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshopachievementrank_detail);

        // initView must come before initData, because the response handler writes into the views
        // that initView finds.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 设置标题栏
        setBarTitel("排行榜");
        setBackBtn();

        shopName = (TextView) findViewById(R.id.tv_shop_name);
        scores = (TextView) findViewById(R.id.tv_scores);
        centerRank = (TextView) findViewById(R.id.tv_center_rank);
        centerRankTotal = (TextView) findViewById(R.id.tv_center_rank_total);
        areaRank = (TextView) findViewById(R.id.tv_area_rank);
        areaRankTotal = (TextView) findViewById(R.id.tv_area_rank_total);
        countryRank = (TextView) findViewById(R.id.tv_country_rank);
        countryRankTotal = (TextView) findViewById(R.id.tv_country_rank_total);
        saleNumber = (TextView) findViewById(R.id.tv_sale_number);
        saleMoney = (TextView) findViewById(R.id.tv_sale_money);
        salePercentDone = (TextView) findViewById(R.id.tv_sale_percent_done);
        orderNegativeComment = (TextView) findViewById(R.id.tv_order_negative_comment);
        orderDeliverPunctuality = (TextView) findViewById(R.id.tv_order_deliver_punctuality);
        installSatisfaction = (TextView) findViewById(R.id.tv_install_satisfaction);
        installNegativeComment = (TextView) findViewById(R.id.tv_install_negative_comment);
        installInOneDay = (TextView) findViewById(R.id.tv_install_inoneday);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        shopNo = getIntent().getStringExtra("shopNo");

        SiteSendRequestControl.getShopInfoByShopNo(this, this, shopNo);
    }

    /**
     * Nothing is wired here because the screen only displays data.
     */
    @Override
    public void setListener() {

    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        JDLog.debug(this.tag, "========onSuccessCallBack==========tag:" + tag + "===data:" + response.toString());

        // The tag is matched by its suffix. Any other tag shows the failure toast and leaves the
        // views untouched.
        if (tag.endsWith("getShopInfoByShopNo")){
            // 处理获取网点详细数据
            ShopInfoResponse obj = (ShopInfoResponse) response;
            // If either the response or its info is null, nothing is updated and the views keep
            // their previous text.
            if (obj != null && obj.getInfo() != null){
                ShopInfo shopInfo = obj.getInfo();

                shopName.setText(shopInfo.getShopName());
                // Appending "" turns the numeric value into its string form, for example a score
                // of 88.5 shows as "88.5".
                scores.setText(shopInfo.getScore() + "");
                // The (int) cast drops any fractional part, so a floating rank of 12.0 shows as
                // "12" rather than "12.0". The same applies to the other two ranks and to the sale
                // quantity.
                centerRank.setText(String.valueOf((int)shopInfo.getDistributeRanking()));
                // The totals are shown without a cast, so they appear exactly as the getter's
                // value prints. Each total sits beside its rank, for example "12" of "340".
                centerRankTotal.setText(shopInfo.getDistributeShopNum() + "");
                areaRank.setText(String.valueOf((int)shopInfo.getRegionRanking()));
                areaRankTotal.setText(shopInfo.getRegionShopNum() + "");
                countryRank.setText(String.valueOf((int) shopInfo.getCountryRanking()));
                countryRankTotal.setText(shopInfo.getCountryShopNum() + "");
                saleNumber.setText(String.valueOf((int) shopInfo.getQuantity()));
                saleMoney.setText(shopInfo.getSales() + "");
                // A percent sign is appended to the raw value, so the value must already be in
                // percent units, for example 95.5 shows as "95.5%".
                salePercentDone.setText(shopInfo.getSalesRanking() + "%");
                orderNegativeComment.setText(shopInfo.getOrderBadRanking() + "%");
                orderDeliverPunctuality.setText(shopInfo.getOntimeRanking() + "%");
                // Satisfaction is the only figure in this group shown without a percent sign.
                installSatisfaction.setText(shopInfo.getSatisfactoryRanking() + "");
                installNegativeComment.setText(shopInfo.getBadRanking() + "%");
                installInOneDay.setText(shopInfo.getT24HRanking() + "%");
            }
        }else {
            toast("请求失败！", Toast.LENGTH_LONG);
        }
    }
}
