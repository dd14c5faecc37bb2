/*
 * Shows one carriage plan: a text summary, a barcode of the plan code that can be tapped to fill
 * the screen, a single-page ViewPager holding the bill list fragment, and buttons whose clicks go
 * to CarriagePlanDetailPresenter. onCreate inflates the layout, binds views and listeners, then
 * builds the presenter from the Intent. onResume asks the presenter to load the detail each time
 * the screen returns to the foreground. The presenter answers through the IUView methods here:
 * showDetail fills the summary, picks the visible button row from the plan status and hands the
 * plan to the fragment, and both success dialogs lead back to the plan list.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.interf.CarriagePlanDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.presenter.CarriagePlanDetailPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.utils.FleetCustomDialog;
import com.jd.mrd.jdhelp.largedelivery.utils.QRCodeUtil;

import java.text.SimpleDateFormat;

public class CarriagePlanDetailActivity extends BaseActivity  implements CarriagePlanDetailIContract.IUView {

    private View rootView;
    private ImageView barCodeImage; //扫描码

    private ImageView fullscreenImage; // 全屏的二维码

    private ViewPager viewPager; //显示列表的ViewPager

    private TextView infoText;  //基本数据信息

    private TextView fullscreenQrText; // 全屏展示的二维码

    private TextView qrCodeText; //扫描码

    LinearLayout operationLayout;

    LinearLayout planDeliveryLayout;

    RelativeLayout fullscreenLayout; //全屏图片布局

    private Button deliveryButton;

    private Button returnButton;

    private Button sendCarButton;

    private Button scheduleButton;

    /**
     * Generated on each showPlanInfo call and shared by the small and full-screen image views.
     */
    private Bitmap barCodeBitmap; //二维码 Bitmap

    private CarriagePlanDetailPresenter presenter;

    /**
     * Year-first pattern to the minute, used for the planned send time line in showDetail.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private FragmentPagerAdapter pagerAdapter;

    /**
     * The pager keeps this field pointing at the fragment it shows, and showDetail feeds it
     * directly, so the fragment never has to be looked up.
     */
    CarriagePlanDetailFragment detailFragment = new CarriagePlanDetailFragment();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, so the root's layout params from the XML are not applied before
        // it becomes the content view.
        rootView = this.getLayoutInflater().inflate(R.layout.fleet_activity_carriage_plan_detail, null);
        this.setContentView(rootView);
        this.initView(savedInstanceState);
        this.initData(savedInstanceState);
        this.setListener();

        // Creating the presenter after the listeners is still in time, because clicks and onResume
        // both come after onCreate returns.
        presenter = new CarriagePlanDetailPresenter(this, this, getIntent());

    }

    /**
     * Nothing to prepare here; data arrives through the presenter from onResume.
     */
    @Override
    public void initData(Bundle data) {

    }


    public void initView(Bundle data) {
        setBackBtn();
        setBarTitel("运输计划详情");

        this.barCodeImage = (ImageView) this.findViewById(R.id.iv_carriage_plan_bar_code);
        this.fullscreenImage = (ImageView) this.findViewById(R.id.iv_fullscreen_img);
        this.viewPager = (ViewPager) this.findViewById(R.id.id_viewpager); //显示运单的 ViewPager
        this.infoText = (TextView) this.findViewById(R.id.tv_carriage_plan_info);
        this.operationLayout = (LinearLayout) this.findViewById(R.id.layout_carriage_plan_operation);

        this.planDeliveryLayout = (LinearLayout) this.findViewById(R.id.layout_carriage_plan_delivery);
        this.qrCodeText = (TextView) this.findViewById(R.id.tv_qr_code);
        this.fullscreenLayout = (RelativeLayout) this.findViewById(R.id.layout_img_fullscreen);
        this.fullscreenQrText = (TextView) this.findViewById(R.id.tv_fullscreen_qr_code);

        this.deliveryButton = (Button) this.findViewById(R.id.bt_carriage_plan_delivery);
        this.returnButton = (Button) this.findViewById(R.id.bt_carriage_plan_return);
        this.sendCarButton = (Button) this.findViewById(R.id.bt_carriage_plan_send_car);
        this.scheduleButton = (Button) this.findViewById(R.id.bt_carriage_plan_schedule);


        this.initPager();
    }

    public void initPager() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Only one page exists, so every position gets the same fragment.
                return detailFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                detailFragment = (CarriagePlanDetailFragment) item;
                return item;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void showError(String msg) {
        // Every error reported by the presenter becomes a long toast.
        toast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showRollBackSuccess() {
        FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
        builder.setMessage("该运输计划已成功退回!");
        builder.setTitle("退回成功");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // CLEAR_TOP returns to a plan list already in the back stack and finishes
                        // this screen and anything above it, instead of stacking a new list on
                        // top.
                        Intent lookDetailIntent = new Intent(CarriagePlanDetailActivity.this, CarriagePlanListActivity.class);
                        lookDetailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        CarriagePlanDetailActivity.this.startActivity(lookDetailIntent);
                    }
                });
        builder.create().show();
    }

    @Override
    public void showSendCarSuccess() {
        FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
        builder.setMessage("该运输计划已成功发车!");
        builder.setTitle("发车成功");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Same return path as after a roll-back.
                        Intent lookDetailIntent = new Intent(CarriagePlanDetailActivity.this, CarriagePlanListActivity.class);
                        lookDetailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        CarriagePlanDetailActivity.this.startActivity(lookDetailIntent);
                    }
                });
        builder.create().show();
    }


    @Override
    public void setListener() {
        // The activity itself handles every click, and onClick tells them apart by view id.
        this.barCodeImage.setOnClickListener(this);
        this.fullscreenLayout.setOnClickListener(this);
        this.deliveryButton.setOnClickListener(this);
        this.returnButton.setOnClickListener(this);
        this.sendCarButton.setOnClickListener(this);
        this.scheduleButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The barcode and the full-screen overlay toggle each other: tapping the small image shows
        // the overlay, and tapping the overlay hides it.
        if (v.getId() == R.id.iv_carriage_plan_bar_code) {  //显示全屏图片
            this.fullscreenLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.layout_img_fullscreen) { //关闭全屏
            this.fullscreenLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.bt_carriage_plan_delivery) { //派送
            // The four operation buttons only forward to the presenter, which owns whatever
            // confirmation and request follow.
            presenter.openDelivery();
        } else if (v.getId() == R.id.bt_carriage_plan_return) {  //退回
            presenter.confirmRollBack();
        } else if (v.getId() == R.id.bt_carriage_plan_send_car) {  //发车
            presenter.confirmSendCar();
        } else if (v.getId() == R.id.bt_carriage_plan_schedule) { //调度
            presenter.openScheduling();
        }
    }





    @Override
    public void showDetail(CarriagePlanDto carriagePlanDto) {
        // Summary lines in order are the plan code, planned send time, start site name, order
        // count and package count; the plan code is also the barcode content.
        showPlanInfo(carriagePlanDto.getCarriagePlanCode() + "\n" + dateFormat.format(carriagePlanDto.getPlanSendCarTime())
             + "\n" + carriagePlanDto.getBeginSiteName() + "\n" + carriagePlanDto.getOrderNum()
             + "\n" + carriagePlanDto.getPackageNum(), carriagePlanDto.getCarriagePlanCode()
        );
        // The plan status decides whether the operation row or the delivery row is visible.
        updateOperationVisibility(carriagePlanDto.getStatus()); //更新操作布局显示

        // Passed on to the fragment, which keeps its own copy for searching.
        detailFragment.showPlan(carriagePlanDto);
    }


    public void showPlanInfo(String infoStr, String code) {
        this.infoText.setText(infoStr);
        // The barcode is drawn at the small image view's current width and height, so it relies on
        // that view having been laid out; the full-screen view shows the same bitmap.
        this.barCodeBitmap = QRCodeUtil.creatBarcode(this.getApplicationContext(), code,
                this.barCodeImage.getWidth(), this.barCodeImage.getHeight(), false
        );
        this.qrCodeText.setText(code);
        this.fullscreenQrText.setText(code);
        this.barCodeImage.setImageBitmap(this.barCodeBitmap);
        this.fullscreenImage.setImageBitmap(this.barCodeBitmap);
    }

    private void updateOperationVisibility(int status) {
        // Status 30 hides the operation row and shows only the delivery row; any other status does
        // the reverse.
        if (status == 30) { //配送状态
            operationLayout.setVisibility(View.GONE);
            planDeliveryLayout.setVisibility(View.VISIBLE);
        } else {
            operationLayout.setVisibility(View.VISIBLE);
            planDeliveryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the plan after returning from any screen opened on
        // top of this one.
        presenter.loadDetail();
    }

}
