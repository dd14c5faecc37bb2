/*
 * Gold-bar version of the QR screen (business type 1), drawing a size-85 code and offering the
 * same share panel as the blank-note screen, toggled between INVISIBLE and VISIBLE. Unlike that
 * screen, share_iv opens the panel even before qrContent has arrived. A screenshot of shareLayout
 * is cached in imagePath and used by both shareImage and saveImage, and showQrCode clears the
 * cache so the next action captures the new code. Share outcomes come back as IShareCallBack
 * toasts, and QQ results pass through onActivityResult to the Tencent SDK.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.utils.PhotoUtil;
import com.jd.mrd.security.sdk.utils.ToastUtil;
import com.jd.mrd.share.Impl.qq.QQImageShare;
import com.jd.mrd.share.Impl.wechat.WechatImageShare;
import com.jd.mrd.share.Interface.IShare;
import com.jd.mrd.share.Interface.IShareCallBack;
import com.jd.mrd.share.bean.ImageShareBean;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class GoldBarBringInNewActivity extends ABringInNewActivity implements IShareCallBack {
    /**
     * Scene codes checked in shareImage; anything other than wechatScene goes to QQ.
     */
    private static int wechatScene = 0;
    private static int qqScene = 1;

    private RelativeLayout shareLayout;
    private LinearLayout bottomShareLayout;
    private String imagePath;
    private IShare shareHelper;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, GoldBarBringInNewActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_gold_bar_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((ImageView) findViewById(R.id.back_iv)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.share_iv)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.share_friend_circle_iv)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.share_weixin_iv)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.share_qq_iv)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.share_download_iv)).setOnClickListener(this);

        bottomShareLayout = (LinearLayout) findViewById(R.id.bottom_share_ly);
        // INVISIBLE hides the panel but keeps its space in the layout, unlike GONE.
        bottomShareLayout.setVisibility(View.INVISIBLE);
        shareLayout = (RelativeLayout) findViewById(R.id.share_ly);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back_iv) {
            this.finish();
        } else if (v.getId() == R.id.share_iv) {
            // There is no qrContent check here, so the panel opens even if the code has not
            // loaded.
            bottomShareLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.share_friend_circle_iv) {
            // The friend-circle button passes false for isGroupShare, while the WeChat and QQ
            // buttons pass true.
            shareImage("www.shop.example", false, wechatScene);
        } else if (v.getId() == R.id.share_weixin_iv) {
            shareImage("www.shop.example", true, wechatScene);
        } else if (v.getId() == R.id.share_qq_iv) {
            shareImage("www.shop.example", true, qqScene);
        } else if (v.getId() == R.id.share_download_iv) {
            saveImage();
        }
    }

    /**
     * Does nothing when qrCodeUrl is empty; otherwise it shares the cached or newly captured
     * screenshot.
     */
    public void shareImage(String qrCodeUrl, boolean isGroupShare, int scene) {
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            ImageShareBean shareBean = new ImageShareBean(this);
            shareBean.setTitle("示例快运");
            // The view is captured once and the path is cached; later shares and saves reuse that
            // file until a new QR code is shown.
            if (TextUtils.isEmpty(imagePath)) {
                imagePath = PhotoUtil.saveViewScreenshot(shareLayout);
            }

            shareBean.setImagePath(imagePath);
            shareBean.setShareToFriend(isGroupShare);
            shareBean.setShareCallBack(this);

            // wechatScene is 0, so scene 0 goes to WeChat and any other value goes to QQ.
            if (scene == wechatScene) {
                new WechatImageShare(shareBean).share();
            } else {
                new QQImageShare(shareBean).share();
            }
        }
    }

    /**
     * Reuses the cached capture when there is one. Success is judged only by a non-empty path, and
     * the failure toast returns early.
     */
    private void saveImage() {
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = PhotoUtil.saveViewScreenshot(shareLayout);
        }
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.text(this, "图片保存失败", Toast.LENGTH_SHORT);
            return;
        }
        ToastUtil.text(this, "图片保存成功", Toast.LENGTH_SHORT);
    }

    @Override
    public void onBackPressed() {
        // If the share panel is showing, the first back press hides it; only a press with it
        // hidden leaves the screen.
        if (bottomShareLayout.getVisibility() == View.VISIBLE) {
            bottomShareLayout.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void showQrCode(Bitmap qrBitmap) {
        ImageView codeImage = (ImageView) findViewById(R.id.gold_bar_new_code_iv);
        codeImage.setImageBitmap(qrBitmap);
        // Clearing the path makes the next share or save capture a screenshot that includes this
        // code.
        imagePath = null;
    }

    @Override
    protected int getQrSize() {
        // Size passed to QRCodeUtil.createQRCode; the blank-note screen uses 180.
        return 85;
    }

    @Override
    protected int getBusinessType() {
        // Sent as the business type in the address request; the blank-note screen sends 2.
        return 1;
    }

    @Override
    public void success(Object result) {
        ToastUtil.text(this, "分享成功！", Toast.LENGTH_SHORT);
    }

    @Override
    public void error(Object result) {
        ToastUtil.text(this, "分享失败！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancel() {
        ToastUtil.text(this, "分享取消！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to Tencent.onActivityResultData, passing shareHelper as
        // the IUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, (IUiListener) shareHelper);
    }
}
