/*
 * Base for screens that fetch an activation address for a business type and show it as a QR code.
 * initData sends the request with this activity as both context and callback. When a response
 * whose method name contains getBtJtActiveAddressUrl arrives, its data is stored as qrContent,
 * encoded at the subclass's size, and handed to the subclass to display. Subclasses supply the
 * size, the business type and how the bitmap is shown.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.ServiceResponse;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils.WarrantyReqController;
import com.jd.mrd.jdhelp.largedelivery.utils.QRCodeUtil;

public abstract class ABringInNewActivity extends LDBaseActivity {
    /**
     * Stays empty until the address response arrives; subclasses check it before offering sharing.
     */
    protected String qrContent = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        WarrantyReqController.requestActiveAddressUrl(this, this, getBusinessType());
    }

    @Override
    public <T> void onSuccessCallBack(T success, String methodName) {
        super.onSuccessCallBack(success, methodName);
        if (methodName.contains("getBtJtActiveAddressUrl")) {
            ServiceResponse bean = (ServiceResponse) success;
            qrContent = (String) bean.getData();
            // If the returned data is empty, a toast is shown instead and no QR code is drawn.
            if (!TextUtils.isEmpty(qrContent)) {
                showQrCode(createQrBitmap(qrContent));
            } else {
                toast("二维码url为空", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Returns null when str is empty, or when encoding throws a WriterException (which is logged),
     * so showQrCode must accept a null bitmap.
     */
    protected Bitmap createQrBitmap(String str) {
        Bitmap bitmap = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                bitmap = QRCodeUtil.createQRCode(str, getQrSize());
            }
        } catch (WriterException e) {
            JDLog.error(TAG, e.getMessage());
        }
        return bitmap;
    }

    protected abstract void showQrCode(Bitmap bitmap);

    protected abstract int getQrSize();

    protected abstract int getBusinessType();
}
