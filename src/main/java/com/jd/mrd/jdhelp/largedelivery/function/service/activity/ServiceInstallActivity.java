/*
 * Confirmation screen for service type 1 that collects device codes instead of photos. Goods with
 * isAirConditioner == 1 need inside and outside codes, and other goods need a serial number; each
 * code is typed or scanned with CaptureActivity. A feedback reason is picked in
 * SelectReasonActivity. Confirm builds an ImServiceAffirmItemParam and sends it through the base
 * submitFeedback with no URLs. Cancel and change open their own screens, and a RESULT_OK return
 * lets the base onActivityResult move on to the next item.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.util.ViewUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ImServiceAffirmItemParam;

/**
 * 服务项安装页面
 *
 */
public class ServiceInstallActivity extends ServiceConfirmActivity {
    /**
     * Cancel type 7, the same value ServiceDeliveryActivity returns.
     */
    private final int installType = 7;
    /**
     * Scan request codes. They differ from the base codes 10, 20 and 30 and from 8209 for the
     * reason picker, so onActivityResult can tell the results apart.
     */
    protected final int requestSerialScan = 110;
    protected final int requestInsideScan = 120;
    protected final int requestOutsideScan = 130;


    private View collectLayout;
    private View serialNumLayout;
    private EditText serialNumEdit;
    private ImageView serialScanIcon;

    private View insideCodeLayout;
    private EditText insideCodeEdit;
    private ImageView insideScanIcon;

    private View outsideCodeLayout;
    private EditText outsideCodeEdit;
    private ImageView outsideScanIcon;

    private View feedbackLayout;
    private TextView reasonView;
    private View lineView;
    private TextView changeButton;

    /**
     * Starts empty so confirm is refused until a reason has been chosen. reasonPosition is sent
     * back to the picker as "position".
     */
    private String reasonName = "";
    private String reasonCode;
    private int reasonPosition;


    /**
     * changeButton is found by the same id as the base changeView, so both fields refer to one
     * view. The base initView has already hidden the photo section because isPhotoSectionShown()
     * returns false here.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("\u5b89\u88c5\u670d\u52a1");
        setBackBtn();

        collectLayout = findViewById(R.id.layout_collect);
        serialNumLayout = findViewById(R.id.layout_collect_serial_num);
        serialNumEdit = (EditText) findViewById(R.id.edit_collect_serial_num);
        serialScanIcon = (ImageView) findViewById(R.id.iv_collect_serial_num);

        insideCodeLayout = findViewById(R.id.layout_collect_inside_code);
        insideCodeEdit = (EditText) findViewById(R.id.edit_collect_inside_code);
        insideScanIcon = (ImageView) findViewById(R.id.iv_collect_inside_code);

        outsideCodeLayout = findViewById(R.id.layout_collect_outside_code);
        outsideCodeEdit = (EditText) findViewById(R.id.edit_collect_outside_code);
        outsideScanIcon = (ImageView) findViewById(R.id.iv_collect_outside_code);

        feedbackLayout = findViewById(R.id.layout_feedback);
        reasonView = (TextView) findViewById(R.id.tv_collect_reason);
        lineView = findViewById(R.id.line_feedback);
        changeButton = (TextView) findViewById(R.id.tv_change);
        ViewUtil.show(collectLayout, feedbackLayout, changeButton);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Returns when the base class has already called finish() for missing data, because
        // serviceEntity may be null then. Otherwise it shows either the two air-conditioner code
        // rows or the serial number row.
        super.initData(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (serviceEntity.goods.isAirConditioner == 1) {
            ViewUtil.show(insideCodeLayout, outsideCodeLayout);
            ViewUtil.hide(serialNumLayout);
        } else {
            ViewUtil.hide(insideCodeLayout, outsideCodeLayout);
            ViewUtil.show(serialNumLayout);
        }
    }

    /**
     * Replaces the base listeners entirely without calling super, so the category picker and the
     * photo-based confirm and cancel handlers are never attached on this screen.
     */
    @Override
    public void setListener() {
        // Each scan icon opens CaptureActivity with its own request code. The scanned text comes
        // back in the "result" extra and fills the matching field.
        serialScanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ServiceInstallActivity.this, CaptureActivity.class);
                startActivityForResult(intent, requestSerialScan);
            }
        });
        insideScanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ServiceInstallActivity.this, CaptureActivity.class);
                startActivityForResult(intent, requestInsideScan);
            }
        });
        outsideScanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ServiceInstallActivity.this, CaptureActivity.class);
                startActivityForResult(intent, requestOutsideScan);
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens reason list type 4 with the previous position. The result comes back under
                // request code 8209.
                Intent intent = new Intent(ServiceInstallActivity.this, SelectReasonActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("position", reasonPosition);
                startActivityForResult(intent, 8209);
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: the codes required for this goods kind, then a feedback
                // reason. Only the fields for the visible rows are set; an air conditioner, for
                // example, sends inSideCode and outSideCode and leaves serialNum unset. The
                // waybill code is sent as serverCode.
                ImServiceAffirmItemParam itemParam = new ImServiceAffirmItemParam();
                String serialNum = serialNumEdit.getText().toString().trim();
                String insideCode = insideCodeEdit.getText().toString().trim();
                String outsideCode = outsideCodeEdit.getText().toString().trim();

                if (serviceEntity.goods.isAirConditioner == 1) {
                    if (TextUtils.isEmpty(insideCode) || TextUtils.isEmpty(outsideCode)) {
                        toast("\u8bf7\u68c0\u67e5\u8f93\u5165\u9879", Toast.LENGTH_SHORT);
                        return;
                    }
                    itemParam.inSideCode = insideCode;
                    itemParam.outSideCode = outsideCode;
                } else {
                    if (TextUtils.isEmpty(serialNum)) {
                        toast("\u8bf7\u68c0\u67e5\u8f93\u5165\u9879", Toast.LENGTH_SHORT);
                        return;
                    }
                    itemParam.serialNum = serialNum;
                }
                if (TextUtils.isEmpty(reasonName)) {
                    toast("\u8bf7\u9009\u62e9\u53cd\u9988\u7ed3\u679c", Toast.LENGTH_SHORT);
                    return;
                }
                itemParam.feedBackId = reasonCode;
                itemParam.feedBackName = reasonName;

                itemParam.serverCode = serviceEntity.waybillCode;


                // 提交反馈
                submitFeedback(null, itemParam);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the incoming intent so the same ServiceEntity extra reaches
                // ServiceInstallCancleActivity. setClass changes the activity's own intent object.
                Intent intent = getIntent();
                intent.setClass(ServiceInstallActivity.this, ServiceInstallCancleActivity.class);
                startActivityForResult(intent, requestCancel);
            }
        });
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for ServiceChangeActivity. A RESULT_OK return under requestChange
                // lets the base class move on to the next item.
                Intent intent = getIntent();
                intent.setClass(ServiceInstallActivity.this, ServiceChangeActivity.class);
                startActivityForResult(intent, requestChange);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the photo, cancel and change results first. Here only RESULT_OK
        // results from the reason picker and the three scanners are read. The reason label is
        // restyled only when a non-empty name came back.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 8209) {
                reasonName = data.getStringExtra("reason");
                reasonCode = data.getStringExtra("code");
                reasonPosition = data.getIntExtra("position", -1);
                if (!TextUtils.isEmpty(reasonName)) {
                    reasonView.setTextColor(getResources().getColor(R.color.color_2E2D2D));
                    reasonView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    reasonView.setText(reasonName);
                }
            } else if (requestCode == requestSerialScan) {
                String result = data.getStringExtra("result");
                serialNumEdit.setText(result);
            } else if (requestCode == requestInsideScan) {
                String result = data.getStringExtra("result");
                insideCodeEdit.setText(result);
            } else if (requestCode == requestOutsideScan) {
                String result = data.getStringExtra("result");
                outsideCodeEdit.setText(result);
            }
        }
    }

    /**
     * An empty title keeps the category row hidden.
     */
    @Override
    protected String getCategoryTitle() {
        return "";
    }

    /**
     * Type 1 is neither 2 nor 4, so submitFeedback adds no category fields.
     */
    @Override
    protected int getServiceType() {
        return 1;
    }

    /**
     * No photos are collected here; codes and a reason are submitted instead.
     */
    @Override
    protected boolean isPhotoSectionShown() {
        return false;
    }

    @Override
    protected int getCancleType() {
        return installType;
    }
}
