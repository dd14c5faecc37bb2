/*
 * Shows the engineer's installation qualification card. onCreate binds the views, sets up two grid
 * adapters over lists the activity owns, and requests the qualification data. The response fills
 * the name, ID, level, days and order count, and rebuilds the first grid's list as three fixed
 * entries followed by the returned categories that have names. It also adds one bean per
 * comma-separated category to the second grid and loads a circular head photo. Tapping the stars
 * or the head photo opens StarNewActiviy; tapping a first-grid entry that has a certificate photo
 * opens that photo in a web view.
 */
package com.jd.mrd.jdhelp.installandrepair.function.qualification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.imageloader.glide.Glide;
import com.jd.mrd.imageloader.glide.request.RequestOptions;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.HomePageWebView;
import com.jd.mrd.jdhelp.base.view.ScrollGridView;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.qualification.adapter.CategoryAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.qualification.adapter.SafelyAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.qualification.bean.CategoryBean;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.EngineerCategoryDto;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.EngineerQualifiyDto;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.QualificationResponse;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.util.ArrayList;
import java.util.List;

public class QualificationNewActivity extends BaseActivity{

    private ScrollGridView safetyGrid, categoryGrid;

    private ImageView headImage;

    private SafelyAdapter safetyAdapter;

    private CategoryAdapter categoryAdapter;

    /**
     * The first grid's adapter is built over this same list, so clearing and refilling it, then
     * calling notifyDataSetChanged, updates the grid.
     */
    private List<EngineerCategoryDto> engineerCategories = new ArrayList<>();

    /**
     * Backs the second grid in the same way, one bean per category name.
     */
    private List<CategoryBean> categoryBeans = new ArrayList<>();

    private LinearLayout starLayout;

    private TextView nameText, documentText, engineerLevelText, workDayText,
            billNumText, safetyCertifiedText, categoryCertifiedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_qualification_new_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        headImage = (ImageView) findViewById(R.id.head_image);
        nameText = (TextView) findViewById(R.id.name_tv);
        documentText = (TextView) findViewById(R.id.document_tv);
        engineerLevelText = (TextView) findViewById(R.id.engineer_level_tv);
        workDayText = (TextView) findViewById(R.id.work_day_tv);
        billNumText = (TextView) findViewById(R.id.bill_num_tv);
        safetyCertifiedText = (TextView) findViewById(R.id.safety_certified_tv);
        categoryCertifiedText = (TextView) findViewById(R.id.category_certified_tv);
        starLayout = (LinearLayout) findViewById(R.id.user_star_layout);
        safetyGrid = (ScrollGridView) findViewById(R.id.safety_certified_gv);
        categoryGrid = (ScrollGridView) findViewById(R.id.category_certified_gv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("京东安装资格证");
        ((TextView) findViewById(R.id.tv_bar_titel_titel)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        safetyCertifiedText.getPaint().setFakeBoldText(true);
        categoryCertifiedText.getPaint().setFakeBoldText(true);
        safetyAdapter = new SafelyAdapter(this, engineerCategories);
        categoryAdapter = new CategoryAdapter(this, categoryBeans);
        safetyGrid.setAdapter(safetyAdapter);
        categoryGrid.setAdapter(categoryAdapter);
        // The response comes back through onSuccessCallBack under a tag that ends in
        // "getEngineerQualification".
        InstallAndRepairSendRequsetControl.requestQualification(this, this);
    }

    @Override
    public void setListener() {
        safetyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match engineerCategories, because the grid's adapter is built over
                // that list. Entries without a certificate photo do nothing when tapped.
                if (!TextUtils.isEmpty(engineerCategories.get(position).getCertificatePhoto())) {
                    Intent intent = new Intent(QualificationNewActivity.this, HomePageWebView.class);
                    intent.putExtra("title", engineerCategories.get(position).getEngineerCategoryName());
                    intent.putExtra("url", engineerCategories.get(position).getCertificatePhoto());
                    startActivity(intent);
                }
            }
        });
        starLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Checked by reference, since both views share this activity as their click listener.
        if (starLayout == v || headImage == v) {
            startActivity(new Intent(this, StarNewActiviy.class));
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        super.onSuccessCallBack(t, tag);
        if (tag.endsWith("getEngineerQualification")) {
            QualificationResponse response = (QualificationResponse) t;
            EngineerQualifiyDto dto = response.getResult();
            nameText.setText(dto.getEnginnerName());
            documentText.setText(dto.getPersonId());
            engineerLevelText.setText(dto.getStarLevel() + "星");
            workDayText.setText(dto.getServiceDays() + "天");
            billNumText.setText(dto.getBillNum() + "单");
            // Cleared before the three fixed entries are added, so a repeated response does not
            // duplicate them.
            engineerCategories.clear();
            EngineerCategoryDto safety = new EngineerCategoryDto();
            safety.setEngineerCategoryName("实名认证");
            EngineerCategoryDto factory = new EngineerCategoryDto();
            factory.setEngineerCategoryName("厂家认证");
            EngineerCategoryDto jd = new EngineerCategoryDto();
            jd.setEngineerCategoryName("京东认证");
            engineerCategories.add(safety);
            engineerCategories.add(factory);
            engineerCategories.add(jd);
            // Returned categories go after the three fixed entries, and only those with a
            // non-empty name are kept.
            if (dto.getCategoryList() != null) {
                for (EngineerCategoryDto category : dto.getCategoryList()) {
                    if (!TextUtils.isEmpty(category.getEngineerCategoryName()))
                        engineerCategories.add(category);
                }
            }
            safetyAdapter.notifyDataSetChanged();
            // A null string gives no beans, and empty pieces are skipped: "A,,B" adds two beans, A
            // and B.
            String categories[] = dto.getCategories() == null ? new String[0] : dto.getCategories().split(",");
            for (int i = 0; i < categories.length; i++) {
                if (!TextUtils.isEmpty(categories[i])) {
                    CategoryBean categoryBean = new CategoryBean();
                    categoryBean.setName(categories[i]);
                    categoryBeans.add(categoryBean);
                }
            }
            categoryAdapter.notifyDataSetChanged();
            // The photo is circle-cropped into the head view. Glide is given the application
            // instance rather than this activity.
            if (!TextUtils.isEmpty(dto.getEngineerPhoto())) {
                RequestOptions options = RequestOptions.circleCropTransform(this);
                Glide.with(MrdApplication.getInstance()).load(dto.getEngineerPhoto()).apply(options).into(headImage);
            }
        }
    }
}
