/*
 * A camera scan screen, built on CaptureActivity, that collects recycling box numbers into
 * scannedCodes. Codes come from decoded barcodes (handleDecode, then handleScannedCode) or from
 * the manual input screen (onActivityResult with request code 1). Each one is rejected if already
 * listed and then checked with VerificationBoxUtils before it is added and the count view is
 * refreshed. The popup adapter wraps the same list, so it shows every added code once it is
 * refreshed. After confirmation, the list is handed to StoreSearchActivity. After a decode, the
 * camera preview is restarted one second later through the capture handler.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.DriverInspectCodeListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.utils.FleetCustomDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.VerificationBoxUtils;
import com.jd.mrd.scan.CaptureActivity;
import com.jd.mrd.scan.result.ResultHandlerFactory;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Function : 扫描清流箱号码
 */
public class ScanRecyLingBoxNumber extends CaptureActivity {
    //结束按钮
    private Button finishButton;
    //扫描清流箱控件
    private TextView scanBoxView;
    //手动录入控件
    private TextView inputBoxView;
    //已扫描数量控件
    private TextView inspectedCountView;
    //手电筒
    private CheckBox flashlightCheckBox;
    //扫描线
    private ImageView scanLineView;
    //返回按钮
    private ImageView backView;
    //动画
    private RelativeLayout animatorLayout;
    /**
     * Root view inflated in onCreate and passed to setContentView.
     */
    private View contentView;
    private ViewGroup overlayContainer;
    //List集合展示已扫描的信息
    private ListView popupListView;
    //扫码条码值
    private ArrayList<String> scannedCodes = new ArrayList<String>();
    //设置扫描线的时长
    private int animationDuration = 4 * 1000;

    //列表适配器
    DriverInspectCodeListAdapter listAdapter;

    //弹出窗口
    private PopupWindow popupWindow;

    private final String actionName = "doDeliverySign1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews must run before setListeners, which dereferences the views it
        // finds. initViews also builds the popup adapter over scannedCodes.
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.fleet_activity_recyling_scan_boxnumber, null);
        setContentView(contentView);
        initViews(savedInstanceState);
        prepareData(savedInstanceState);
        setListeners();
        startScanLineAnimation();
    }

    //启动扫描线动画
    private void startScanLineAnimation() {
        // Keyframes go 0 → camera height → 0, so each 4000 ms pass moves the line down and back
        // up. Because the path starts and ends at 0, REVERSE repeats trace the same motion and the
        // loop never jumps.
        ObjectAnimator scanline = ObjectAnimator.ofFloat(scanLineView, "translationY", 0f, getResources().getDimension(R.dimen.qrcode_camera_height), 0f);
        scanline.setDuration(animationDuration);
        scanline.setRepeatCount(ObjectAnimator.INFINITE);
        scanline.setRepeatMode(ObjectAnimator.REVERSE);
        scanline.start();
    }

    public void initViews(Bundle savedInstanceState) {
        // initPopupWindow runs here so that listAdapter exists before any click can call
        // showScannedList.
        scanBoxView = (TextView) findViewById(R.id.tv_scan_recycling_box);
        //初始化弹出窗口
        initPopupWindow();
        flashlightCheckBox = (CheckBox) findViewById(R.id.check_flashlight);
        inspectedCountView = (TextView) findViewById(R.id.tv_inspected_count);
        inputBoxView = (TextView) findViewById(R.id.tv_input_recycling_box);
        finishButton = (Button) findViewById(R.id.bt_finish);
        scanLineView = (ImageView) findViewById(R.id.iv_qrcode_line);
        backView = (ImageView) findViewById(R.id.iv_back);
        animatorLayout = (RelativeLayout) findViewById(R.id.layout_animator);
    }

    public void prepareData(Bundle savedInstanceState) {
    }

    public void setListeners() {
        scanBoxView.setOnClickListener(this);
        inputBoxView.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        flashlightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turns the camera torch on or off to match the checkbox state.
                getCameraManager().setTorch(b);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Lets CaptureActivity handle the click first; the ids below are then matched for this
        // screen.
        super.onClick(v);
        int i = v.getId();
        //扫描清流箱
        if (i == R.id.tv_scan_recycling_box) {
            showScannedList();
            //手动添加清流箱
        } else if (i == R.id.tv_input_recycling_box) {
            Intent intent = new Intent(this, InputRecyclingBoxActivity.class);
            // Request code 1 is the value onActivityResult checks to accept the manually entered
            // number.
            startActivityForResult(intent, 1);
            //点击结束验货的操作
        } else if (i == R.id.bt_finish) {
            // With no codes there is nothing to submit, so only a toast is shown and no dialog
            // opens.
            if (scannedCodes.size() > 0) {
                FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
                builder.setMessage("已扫描\n" + scannedCodes.size() + "个清流箱是否确认完成并结束扫描?");
                builder.setTitle("青流箱回收");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //所有条码数据
                        Intent intent = new Intent();
                        // The key "barCodeList" is the one StoreSearchActivity reads. This screen
                        // is not finished, so it stays on the back stack behind the store search.
                        intent.putStringArrayListExtra("barCodeList", scannedCodes);
                        intent.setClass(ScanRecyLingBoxNumber.this, StoreSearchActivity.class);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                ToastUtil.text(this, "请扫描清流箱号!", 1);
            }
        } else if (i == R.id.iv_back) {
            // Scanned codes live only in this activity's list, so leaving with any codes asks
            // first. An empty list exits at once.
            if (scannedCodes.size() > 0) {
                FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
                builder.setMessage("已扫描\n" + scannedCodes.size() + "个清流箱返回将清空数据?");
                builder.setTitle("青流箱回收");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the input screen returns without a result. An empty or already listed
        // entry is ignored without a message.
        if (requestCode == 1 && data != null) {
            // A valid new number is added and counted without the fly animation or a preview
            // restart. An invalid one shows a toast and restarts the preview.
            String tempInputPackageNumber = data.getStringExtra("inputPackageNumber");
            if (!TextUtils.isEmpty(tempInputPackageNumber) && !scannedCodes.contains(tempInputPackageNumber)) {
                boolean boxNumber = VerificationBoxUtils.isRecyLingBoxNumber(tempInputPackageNumber);
                if (boxNumber) {
                    this.addScannedCode(tempInputPackageNumber);
                    inspectedCountView.setText(String.valueOf(scannedCodes.size()));
                } else {
                    ToastUtil.text(this, "请输入正正确的清流箱号!", 1);
                    restartPreviewDelayed();
                }
            }
        }
    }

    /**
     * 初始化弹出列表窗口
     */
    private void initPopupWindow() {
        View popupWinodwContentView = LayoutInflater.from(this)
                .inflate(R.layout.fleet_inspected_order_layout, null);
        popupListView = (ListView) popupWinodwContentView.findViewById(R.id.list_qrcode);
        listAdapter = new DriverInspectCodeListAdapter(this, scannedCodes);
        popupListView.setAdapter(listAdapter);
        // Width is 70% of the screen width and height is 60% of the screen width. For example, on
        // a 1080 px wide screen the popup is 756 × 648 px.
        popupWindow = new PopupWindow(popupWinodwContentView, getPopupWidth(), getPopupHeight());
        //设置背景颜色透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        //设置空白处可以点击的返回窗口
        popupWindow.setOutsideTouchable(true);
        // 动画效果
        popupWindow.setAnimationStyle(R.style.PopupWindow);
    }

    //获取窗口宽度
    private int getPopupWidth() {
        return (int) (this.getResources().getDisplayMetrics().widthPixels * 0.7);
    }

    //获取窗口高度
    private int getPopupHeight() {
        // Uses widthPixels, so the height scales with screen width rather than screen height.
        return (int) (this.getResources().getDisplayMetrics().widthPixels * .6);
    }

    //展示扫描过的信息
    private void showScannedList() {
        //通知列表进行数据更新
        listAdapter.notifyDataSetChanged();
        int[] location = new int[2];
        inputBoxView.getLocationInWindow(location);
        // Aligns the popup's right edge with inputBoxView's right edge and puts its bottom 10 px
        // above that view's top. Example: view at (800, 1500) with width 200 and a 756 × 648 popup
        // gives xPos 244 and yPos 842.
        int xPos = location[0] + inputBoxView.getWidth() - popupWindow.getWidth();
        int yPos = location[1] - popupWindow.getHeight() - 10;
        popupWindow.showAtLocation(inputBoxView, Gravity.NO_GRAVITY, xPos, yPos);
    }

    @Override
    public void
    handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Turns the zxing Result into display text; that text is the code that is checked and
        // stored.
        String resultString = ResultHandlerFactory.makeResultHandler(this, rawResult).getDisplayContents().toString();
        JDLog.d("handleDecode", resultString);
        //处理扫描到的结果
        handleScannedCode(resultString);
    }

    public void restartPreviewDelayed() {
        // Without a capture handler, nothing is posted and the preview is not restarted by this
        // call.
        if (getHandler() != null) {
            Message message = new Message();
            // R.id.restart_preview is the message the CaptureActivity handler reacts to; it is
            // sent after 1000 ms.
            message.what = R.id.restart_preview;
            getHandler().sendMessageDelayed(message, 1 * 1000);
        }
    }

    public void handleScannedCode(String resultString) {
        // The duplicate check runs before validation, so a repeated code gets the "already
        // scanned" dialog even though it was valid.
        if (!scannedCodes.contains(resultString)) {
            boolean boxNumber = VerificationBoxUtils.isRecyLingBoxNumber(resultString);
            if (boxNumber) {
                //将条形码加入扫描列表
                addScannedCode(resultString);
                //更新扫描的条码数量
                inspectedCountView.setText(String.valueOf(scannedCodes.size()));
                //播放条码进入动画
                playFlyToCountAnimation();
                //延时后重新启动扫描预览
                restartPreviewDelayed();
            } else {
                // Invalid codes are not stored; scanning resumes after the delayed restart.
                ToastUtil.text(this, "请输入正确的清流箱号!", 1);
                restartPreviewDelayed();
            }
        } else if (scannedCodes.contains(resultString)) {
            FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
            builder.setMessage("清流箱\n" + resultString + "\n已扫描");
            builder.setTitle("不可重复验货");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    restartPreviewDelayed();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Adds without checking; both callers test contains() and validity before calling.
     */
    public void addScannedCode(String code) {
        scannedCodes.add(code);
    }

    /**
     * Flies a small image from the bottom-left corner of animatorLayout to inspectedCountView,
     * then shrinks it away. Each call adds its own full-window overlay to the decor view, and the
     * scaleY end listener removes it.
     */
    private void playFlyToCountAnimation() {
        LayoutInflater inflater = getLayoutInflater();
        final ImageView image = (ImageView) inflater.inflate(R.layout.fleet_animator_image, null);
        final ViewGroup container = addOverlayLayout();
        overlayContainer = container;
        container.addView(image);
        //获取父窗口尺寸
        int[] offsetxy = new int[2];
        animatorLayout.getLocationInWindow(offsetxy);
        int parentHeight = animatorLayout.getHeight();
        //顶部间距
        int deviation = 0;
        //开始动画位置
        offsetxy[1] += parentHeight;
        final int startX = offsetxy[0];
        final int startY = offsetxy[1];
        //初始化位置
        setViewPosition(image, offsetxy);
        //设置结束动画位置
        int[] endOffsetXY = new int[2];
        inspectedCountView.getLocationInWindow(endOffsetXY);
        int endX = endOffsetXY[0];
        final int endY = endOffsetXY[1];
        //水平平移
        ObjectAnimator translateX = ObjectAnimator.ofFloat(image, "translationX", 0f, -(startX - endX) - deviation);
        translateX.setDuration(800);
        translateX.setInterpolator(new LinearInterpolator());
        //垂直方向加速运动
        ObjectAnimator translateY = ObjectAnimator.ofFloat(image, "translationY", 0f, endY - startY + deviation);
        translateY.setDuration(800);
        translateY.setInterpolator(new AccelerateInterpolator());
        // 缩小
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(image, "scaleX", 1f, 0f);
        scaleX.setDuration(200);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(image, "scaleY", 1f, 0f);
        scaleY.setDuration(200);
        //监听动画结束后移除view
        scaleY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the image and its overlay from the decor view once the shrink finishes,
                // so repeated scans do not stack up overlays.
                container.removeView(image);
                ((ViewGroup) getWindow().getDecorView()).removeView(container);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(translateX).with(translateY);
        // The shrink plays after the 800 ms move, so the whole animation takes about 1000 ms.
        set.play(scaleX).with(scaleY).after(translateX);
        set.start();
    }

    private ViewGroup addOverlayLayout() {
        ViewGroup layout = null;
        // Adding a transparent MATCH_PARENT layout to the decor view puts the flying image above
        // all activity content without changing the screen layout.
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        layout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        layout.setBackgroundResource(android.R.color.transparent);
        root.addView(layout);
        return layout;
    }

    private void setViewPosition(View view, int offsetXY[]) {
        int x = offsetXY[0];
        int y = offsetXY[1];
        //初始化位置
        LinearLayout
                .LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent();
        setResult(0x11, intent);
    }

}
