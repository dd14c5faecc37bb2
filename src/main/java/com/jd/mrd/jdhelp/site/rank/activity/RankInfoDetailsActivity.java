/*
 * Shows the detail page for one ranking entry. It requests data matching the shared roleType, then
 * fills a fixed set of TextViews from the response. initData hides the rank rows that do not apply
 * and starts one request, passing this activity as the callback. onSuccessCallBack picks the
 * response type from the request tag and hands the info object to setRankDetails with a type code
 * of 1, 2 or 3. Role 3 requests manager info and shows center, region and country ranks. Role 2
 * requests distribute info by the "number" extra and shows region and country ranks. Role 1
 * requests region info by that extra and shows the country rank only.
 */
package com.jd.mrd.jdhelp.site.rank.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.RankCenterInfo;
import com.jd.mrd.jdhelp.site.bean.RankCenterInfoResponse;
import com.jd.mrd.jdhelp.site.bean.RankManagerInfo;
import com.jd.mrd.jdhelp.site.bean.RankManagerInfoResponse;
import com.jd.mrd.jdhelp.site.bean.RankRegionInfo;
import com.jd.mrd.jdhelp.site.bean.RankRegionInfoResponse;
import com.jd.mrd.jdhelp.site.utils.RankAdapterBeanUtils;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.text.DecimalFormat;

public class RankInfoDetailsActivity extends BaseActivity implements IHttpCallBack {
    //分站排名
    private TextView shopName;
    private TextView scores;
    private TextView centerRank;
    private TextView centerRankTotal;
    private TextView areaRank;
    private TextView areaRankTotal;
    private TextView countryRank;
    private TextView countryRankTotal;
    // 出库信息
    private TextView saleNumber;
    private TextView saleMoney;
    private TextView unitPrice;
    private TextView salePercentDone;
    // 上门工单信息
    private TextView inspectionNum;
    private TextView inspectionPunctuality;
    // 客户投诉
    private TextView orderNegativeComment;
    private TextView orderDeliverPunctuality;
    // 安装工单信息
    private TextView installSatisfaction;
    private TextView installNegativeComment;
    private TextView installInOneDay;
    // 中心、区域排名布局
    private RelativeLayout centerLayout;
    private RelativeLayout regionLayout;
    /**
     * The id from the launching intent's "number" extra. The role 1 and role 2 requests use it;
     * the role 3 request does not.
     */
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_info_details);
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 中心或者站点
        shopName = (TextView) findViewById(R.id.tv_rank_details_shop_name);
        // 综合评分
        scores = (TextView) findViewById(R.id.tv_rank_details_scores);
        // 中心排名
        centerRank = (TextView) findViewById(R.id.tv_rank_details_center_rank);
        centerRankTotal = (TextView) findViewById(R.id.tv_rank_details_center_rank_total);
        // 区域排名
        areaRank = (TextView) findViewById(R.id.tv_rank_details_area_rank);
        areaRankTotal = (TextView) findViewById(R.id.tv_rank_details_area_rank_total);
        // 全国排名
        countryRank = (TextView) findViewById(R.id.tv_rank_details_country_rank);
        countryRankTotal = (TextView) findViewById(R.id.tv_rank_details_country_rank_total);
        // 出库信息
        saleNumber = (TextView) findViewById(R.id.tv_rank_details_sale_number);
        saleMoney = (TextView) findViewById(R.id.tv_rank_details_sale_money);
        unitPrice = (TextView) findViewById(R.id.tv_rank_details_unit_price);
        salePercentDone = (TextView) findViewById(R.id.tv_rank_details_sale_percent_done);
        // 上门工单信息
        inspectionNum = (TextView) findViewById(R.id.tv_rank_details_shop_inspection_num);
        inspectionPunctuality = (TextView) findViewById(R.id.tv_rank_details_shop_inspection_num_punctuality);
        // 客户投诉
        orderNegativeComment = (TextView) findViewById(R.id.tv_rank_details_order_negative_comment);
        orderDeliverPunctuality = (TextView) findViewById(R.id.tv_rank_details_order_deliver_punctuality);
        // 安装工单信息
        installSatisfaction = (TextView) findViewById(R.id.tv_rank_details_install_satisfaction);
        installNegativeComment = (TextView) findViewById(R.id.tv_rank_details_install_negative_comment);
        installInOneDay = (TextView) findViewById(R.id.tv_rank_details_install_inoneday);
        // 中心区域
        centerLayout = (RelativeLayout) findViewById(R.id.rank_details_center_rl);
        regionLayout = (RelativeLayout) findViewById(R.id.rank_details_region_rl);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read as-is from the intent and passed straight to the request, so it is null if the
        // extra was not supplied.
        number = getIntent().getStringExtra("number");

        setBarTitel("排行榜");
        setBackBtn();

        // Each case both hides layouts and picks the request. The response tag later chooses the
        // matching setRankDetails branch, so case 3 here pairs with type 3 there. A roleType
        // outside 1–3 sends no request and leaves every field unset.
        switch (RankAdapterBeanUtils.roleType) {
            case 3: //中心：包含区域、中心、全国三个排名
                SiteSendRequestControl.getManagerInfoByManagerNo(this, this);
                break;

            case 2: //区域：只包含区域、全国
                centerLayout.setVisibility(View.GONE);
                SiteSendRequestControl.getDistributeInfoByDistributeNo(this, this, number);
                break;

            case 1: //全国：只包含全国
                centerLayout.setVisibility(View.GONE);
                regionLayout.setVisibility(View.GONE);
                SiteSendRequestControl.getRegionInfoByRegionNo(this, this, number);
                break;
        }
    }

    @Override
    public <T> void onSuccessCallBack(T response, String xTag) {
        // The base class handles the response first; the fields are filled only after that.
        super.onSuccessCallBack(response, xTag);

        // Tags are matched by substring on the request method name. Each cast must match the
        // response class of that request: region info is type 1, distribute info
        // (RankCenterInfoResponse) is type 2, and manager info is type 3.
        if (xTag.contains("getRegionInfoByRegionNo")) {
            setRankDetails(((RankRegionInfoResponse) response).getInfo(), 1);

        } else if (xTag.contains("getDistributeInfoByDistributeNo")) {
            setRankDetails(((RankCenterInfoResponse) response).getInfo(), 2);

        } else if (xTag.contains("getManagerInfoByManagerNo")) {
            setRankDetails(((RankManagerInfoResponse) response).getInfo(), 3);
        }
    }

    @Override
    public void onStartCallBack(String xTag) {
        super.onStartCallBack(xTag);
    }

    @Override
    public void onCancelCallBack(String xTag) {
        super.onCancelCallBack(xTag);
    }

    @Override
    public void onFailureCallBack(String errTag, String xTag) {
        // Only the base class handling runs on failure, so no text field is changed here.
        super.onFailureCallBack(errTag, xTag);

    }

    /**
     * 设置返回对象到控件上
     *
     * @param info
     */
    private <T> void setRankDetails(T info, int type) {
        // "#0.00" always shows at least one integer digit and exactly two decimals. For example,
        // 1234.5 becomes "1234.50", 0.5 becomes "0.50" and 3.14159 becomes "3.14".
        DecimalFormat dFormat = new DecimalFormat("#0.00");
        switch (type) {
            // Type 1 is region info. Only the country rank pair is set, because the center and
            // region layouts are hidden for role 1.
            case 1:
                RankRegionInfo regionInfo = (RankRegionInfo) info;

                shopName.setText(regionInfo.getRegionName());
                scores.setText(regionInfo.getTotalScore() + "");

                // The cast drops any fractional part, so 12.0 shows as "12", not "12.0". Rates and
                // scores are shown by plain string concatenation, without formatting.
                countryRank.setText(((int) regionInfo.getCountryRanking()) + "");
                countryRankTotal.setText(regionInfo.getCountryRegionNum() + "");

                saleNumber.setText(((int) regionInfo.getCount()) + "");
                // Only the money fields, sales and guest price, go through the two-decimal format.
                saleMoney.setText("" + dFormat.format(regionInfo.getSales()));

                unitPrice.setText("" + dFormat.format(regionInfo.getGuestPrice()));
                salePercentDone.setText(regionInfo.getSalesRate() + "");

                inspectionNum.setText(((int) regionInfo.getCheckCount()) + "");
                inspectionPunctuality.setText(regionInfo.getPassRate() + "");

                orderNegativeComment.setText(regionInfo.getOrderBadRate() + "");
                orderDeliverPunctuality.setText(regionInfo.getOntimeRate() + "");

                installSatisfaction.setText(regionInfo.getInstallRanking() + "");
                installNegativeComment.setText(regionInfo.getBadRate() + "");
                installInOneDay.setText(regionInfo.getT24HRanking() + "");
                break;
            // Type 2 is center (distribute) info. The region and country ranks are set, but the
            // center rank is not, because its layout is hidden for role 2.
            case 2:
                RankCenterInfo centerInfo = (RankCenterInfo) info;

                shopName.setText(centerInfo.getDistributeName());
                scores.setText(centerInfo.getTotalScore() + "");

                areaRank.setText(((int) centerInfo.getRegionRanking()) + "");
                areaRankTotal.setText(centerInfo.getRegionDistributeNum() + "");

                countryRank.setText(((int) centerInfo.getCountryRanking()) + "");
                countryRankTotal.setText(centerInfo.getCountryDistributeNum() + "");

                saleNumber.setText(((int) centerInfo.getCount()) + "");
                saleMoney.setText("" + dFormat.format(centerInfo.getSales()));

                unitPrice.setText("" + dFormat.format(centerInfo.getGuestPrice()));
                salePercentDone.setText(centerInfo.getSalesRate() + "");

                inspectionNum.setText(((int) centerInfo.getCheckCount()) + "");
                inspectionPunctuality.setText(centerInfo.getPassRate() + "");

                orderNegativeComment.setText(centerInfo.getOrderBadRate() + "");
                orderDeliverPunctuality.setText(centerInfo.getOntimeRate() + "");

                installSatisfaction.setText(centerInfo.getInstallRanking() + "");
                installNegativeComment.setText(centerInfo.getBadRate() + "");
                installInOneDay.setText(centerInfo.getT24HRanking() + "");
                break;
            // Type 3 is manager info, the only case that fills all three rank and total pairs.
            case 3:
                RankManagerInfo managerInfo = (RankManagerInfo) info;

                shopName.setText(managerInfo.getManagerName());
                scores.setText(managerInfo.getTotalScore() + "");

                // The center rank pair uses the manager's distribute-level ranking and the manager
                // count at that level.
                centerRank.setText(((int) managerInfo.getDistributeRanking()) + "");
                centerRankTotal.setText(managerInfo.getDistributemanagerNum() + "");

                areaRank.setText(((int) managerInfo.getRegionRanking()) + "");
                areaRankTotal.setText(managerInfo.getRegionmanagerNum() + "");

                countryRank.setText(((int) managerInfo.getCountryRanking()) + "");
                countryRankTotal.setText(managerInfo.getCountrymanagerNum() + "");

                saleNumber.setText(((int) managerInfo.getCount()) + "");
                saleMoney.setText("" + dFormat.format(managerInfo.getSales()));

                unitPrice.setText("" + dFormat.format(managerInfo.getGuestPrice()));
                salePercentDone.setText(managerInfo.getSalesRate() + "");

                inspectionNum.setText(((int) managerInfo.getCheckCount()) + "");
                inspectionPunctuality.setText(managerInfo.getPassRate() + "");

                orderNegativeComment.setText(managerInfo.getOrderBadRate() + "");
                orderDeliverPunctuality.setText(managerInfo.getOntimeRate() + "");

                installSatisfaction.setText(managerInfo.getInstallRanking() + "");
                installNegativeComment.setText(managerInfo.getBadRate() + "");
                installInOneDay.setText(managerInfo.getT24HRanking() + "");
                break;
        }
    }
}
