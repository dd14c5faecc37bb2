/*
 * Shows the details of one finished vehicle job. The job DTO passed in the intent only supplies a
 * job code, which is used to fetch the full job from the server. The success callback then passes
 * the response data to showTaskDetail, which fills the text fields, a RecyclerView of detail rows
 * and up to three photo thumbnails. Each thumbnail that has a URL also adds a page to a ViewPager
 * that works as a full-size viewer. Thumbnail clicks, and the viewer's close, left and right
 * buttons, are all handled in onClick, which steps pages from curPosition. The Back key hides an
 * open viewer before it leaves the screen.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：获取历史车辆任务详情（例如查看车辆额任务详情）
 */
public class TaskVehicleHistoryCarInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener,TaskVehicleDetailAdapter.OnTaskItemClickLitener {

    private View contentView;//内容布局

    private TaskVehicleDetailAdapter adapter;
    private TextView tvTaskNum, tvTaskPlanBeginTime, tvTaskPlanEndTime, tvTaskType, tvLineType, tvDeliveryType, tvVehicleType;
    private RecyclerView task_recycler_view;
    private LinearLayout layout_content;
    private TextView tvTaskRealBeginTime, tvTaskRealEndTime, tvConsignBillCode;
    private LinearLayout llHistoryPhoto;
    private ImageView ivHistoriyItem1, ivHistoriyItem2, ivHistoriyItem3;
    private ViewPager vpHistoryImage;
    /**
     * Pages of the full-size viewer, one for each non-empty photo URL, kept in photo 1, 2, 3
     * order. ContentPagerAdapter reads this list, and the right-arrow bound in onClick depends on
     * its size.
     */
    private List<TaskVehicleHistoryItemFragment> mTaskVehicleHistoryItemFragments = new ArrayList<>();
    private ContentPagerAdapter mContentPagerAdapter;
    /**
     * The viewer page last reported by onPageSelected; the left and right arrows step from this
     * value.
     */
    private int curPosition;

    private CarriageVehicleJobDto detailDto;//传递的车辆任务数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.delivery_activity_task_history_car_info, null);
        setContentView(contentView);
        // initView must run first, because initData uses vpHistoryImage and the text fields that
        // it looks up.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTaskNum = (TextView) findViewById(R.id.tv_task_num);
        tvTaskPlanBeginTime = (TextView) findViewById(R.id.tv_task_plan_begin_time);
        tvTaskPlanEndTime = (TextView) findViewById(R.id.tv_task_plan_end_time);
        tvTaskType = (TextView) findViewById(R.id.tv_task_type);
        tvLineType = (TextView) findViewById(R.id.tv_line_type);
        tvDeliveryType = (TextView) findViewById(R.id.tv_delivery_type);
        tvVehicleType = (TextView) findViewById(R.id.tv_vehicle_type);

        task_recycler_view = (RecyclerView) findViewById(R.id.task_recycler_view);
        layout_content = (LinearLayout) findViewById(R.id.layout_content);
        tvTaskRealBeginTime = (TextView) findViewById(R.id.tv_task_real_begin_time);
        tvTaskRealEndTime = (TextView) findViewById(R.id.tv_task_real_end_time);
        tvConsignBillCode = (TextView) findViewById(R.id.tv_consign_billCode);
        llHistoryPhoto = (LinearLayout) findViewById(R.id.ll_history_photo);
        ivHistoriyItem1 = (ImageView) findViewById(R.id.iv_historiy_item1);
        ivHistoriyItem2 = (ImageView) findViewById(R.id.iv_historiy_item2);
        ivHistoriyItem3 = (ImageView) findViewById(R.id.iv_historiy_item3);
        vpHistoryImage = (ViewPager) findViewById(R.id.vp_history_image);
        vpHistoryImage.addOnPageChangeListener(this);
        showLayout(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("任务详情");
        Intent intent = getIntent();
        // Only the job code of this DTO is used here; showTaskDetail replaces the DTO with the
        // server's fuller copy. Without the extra the screen closes at once.
        detailDto = intent.getParcelableExtra("CarriageVehicleJobDto");
        if (detailDto == null) {
            finish();
            return;
        }
        // The adapter is attached before the request is sent, so that showTaskDetail can refresh
        // it after it adds pages.
        mContentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        vpHistoryImage.setAdapter(mContentPagerAdapter);
        // The result comes back through onSuccessCallBack or onFailureCallBack on this activity,
        // which is passed as the callback.
        DeliveryFleetSendRequestControl.getCarriageVehicleJobByJobCode(this, this, detailDto.getVehicleJobCode());
    }

    /**
     * 显示详情
     */
    public void showTaskDetail(CarriageVehicleJobDto dto) {
        if (dto == null) {//安全处理
            return;
        }
        showLayout(true);
        detailDto = dto;
        // The row adapter gets the full DTO, and it reports row taps through onItemContentClick
        // with a position in the DTO's detail list.
        adapter = new TaskVehicleDetailAdapter(this, this, detailDto);
        task_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        task_recycler_view.setAdapter(adapter);
        tvTaskNum.setText(dto.getVehicleJobCode());
        tvTaskPlanBeginTime.setText(DateUtils.formatDate(dto.getStandardJobBeginTime(), "yyyy-MM-dd HH:mm"));
        tvTaskPlanEndTime.setText(DateUtils.formatDate(dto.getStandardJobEndTime(), "yyyy-MM-dd HH:mm"));
        tvTaskType.setText(dto.getVehicleJobTypeName());
        tvLineType.setText(dto.getTransTypeName());
        tvDeliveryType.setText(dto.getTransWayName());
        tvVehicleType.setText(dto.getVehicleTypeName());
        tvTaskRealBeginTime.setText(DateUtils.formatDate(dto.getJobBeginTime(), "yyyy-MM-dd HH:mm"));
        tvTaskRealEndTime.setText(DateUtils.formatDate(dto.getJobEndTime(), "yyyy-MM-dd HH:mm"));
        tvConsignBillCode.setText(dto.getConsignBillCode());
        llHistoryPhoto.setVisibility(View.VISIBLE);
        // These three calls must stay in photo order: a page is appended only for a non-empty URL,
        // and the index math in onClick assumes the pages follow photo 1, 2, 3.
        getNetWorkImage(ivHistoriyItem1, dto.getPhoto1Url());
        getNetWorkImage(ivHistoriyItem2, dto.getPhoto2Url());
        getNetWorkImage(ivHistoriyItem3, dto.getPhoto3Url());
        // The pager's count follows mTaskVehicleHistoryItemFragments.size(), so it must be told
        // when pages have been added.
        mContentPagerAdapter.notifyDataSetChanged();  //刷新图片页数据
    }

    public void getNetWorkImage(ImageView imageView, String url) {
        // An empty or null URL hides the thumbnail and adds no page, so the pages for later photos
        // move down one index.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            TaskVehicleHistoryItemFragment fragment = new TaskVehicleHistoryItemFragment();
            fragment.setImageUrl(url);
            mTaskVehicleHistoryItemFragments.add(fragment);
            imageView.setVisibility(View.VISIBLE);
            // Loads the thumbnail with a placeholder drawable and SD-card caching; the page
            // fragment loads the same URL on its own.
            new ConfigurationLoader(this, imageView)
                    .setUrl(url)
                    .setPlaceholderId(R.drawable.def_pic)
                    .setCacheSDCard(true).build();
            // Taps go to onClick, which picks the viewer page by the id of this view.
            imageView.setOnClickListener(this);
        }
    }

    public void showToast(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (detailDto == null) {
            return;
        }
        if (R.id.iv_historiy_item1 == view.getId()) {
            // Each thumbnail selects its page, counting only the photos before it that have a URL.
            vpHistoryImage.setCurrentItem(0);
            vpHistoryImage.setVisibility(View.VISIBLE);
        } else if (R.id.iv_historiy_item2 == view.getId()) {
            vpHistoryImage.setCurrentItem(TextUtils.isEmpty(detailDto.getPhoto1Url()) ? 0 : 1);
            vpHistoryImage.setVisibility(View.VISIBLE);
        } else if (R.id.iv_historiy_item3 == view.getId()) {
            // Example: photo 1 is empty and photos 2 and 3 are set. The pages are then [photo 2,
            // photo 3], and tapping the third thumbnail selects 0 + 1 = page 1.
            vpHistoryImage.setCurrentItem((TextUtils.isEmpty(detailDto.getPhoto1Url()) ? 0 : 1)
                    + (TextUtils.isEmpty(detailDto.getPhoto2Url()) ? 0 : 1));
            vpHistoryImage.setVisibility(View.VISIBLE);
        } else if (R.id.iv_close_picture == view.getId()) {
            vpHistoryImage.setVisibility(View.GONE);
        } else if (R.id.iv_left_picture == view.getId()) {
            // The bound stops curPosition going below the first page. The pre-decrement updates
            // curPosition before onPageSelected reports the same value.
            if (curPosition > 0) {
                vpHistoryImage.setCurrentItem(--curPosition);
            }
        } else if (R.id.iv_right_picture == view.getId()) {
            // Keeps curPosition within the last page, for example at most 2 when all three photos
            // are present.
            if (curPosition < mTaskVehicleHistoryItemFragments.size() - 1) {
                vpHistoryImage.setCurrentItem(++curPosition);
            }
        }
    }

    /**
     * 显示主界面
     */
    private void showLayout(boolean success) {
        layout_content.setVisibility(View.VISIBLE);
    }


    @Override
    public <T> void onSuccessCallBack(T t, String flag) {
        super.onSuccessCallBack(t, flag);
        // The flag is matched by its suffix, so any prefix added by the request layer is ignored.
        if (flag.endsWith("getCarriageVehicleJobByJobCode")) {
            CarriageVehicleJobResponseDto detailResponseDto = (CarriageVehicleJobResponseDto) t;
            // If the response has no data, showTaskDetail returns without changing the screen.
            if (detailResponseDto != null) { //安全处理
                showTaskDetail(detailResponseDto.getData());
            }
        }

    }

    @Override
    public void onFailureCallBack(String t, String flag) {
        // The server's failure text is shown as a short toast, whatever the flag.
        toast(t, Toast.LENGTH_SHORT);
    }

    @Override
    public void onItemContentClick(View view, int position) {
        Intent intent = new Intent(this, TaskVehicleCarDoneDetailActivity.class);
        // The position indexes the detail list of the server's DTO. The element is passed under
        // the same extra key this screen reads, together with isHistory set to true.
        intent.putExtra("CarriageVehicleJobDto", (Parcelable) detailDto.getCarriageVehicleDetailList().get(position));
        intent.putExtra("isHistory", true);
        startActivity(intent);
    }

    @Override
    public void onItemNavigationClick(View view, int position) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page may change by swiping or by setCurrentItem, and both paths pass through here,
        // which keeps curPosition in sync.
        curPosition = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onBackPressed() {
        // An open viewer takes the first Back press, and only a second press reaches the default
        // handling.
        if (vpHistoryImage.getVisibility() == View.VISIBLE) {
            vpHistoryImage.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setListener() {

    }

    /**
     * Pages come straight from mTaskVehicleHistoryItemFragments by index, and the count is that
     * list's size.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mTaskVehicleHistoryItemFragments.get(i);
        }

        @Override
        public int getCount() {
            return mTaskVehicleHistoryItemFragments.size();
        }
    }

}
