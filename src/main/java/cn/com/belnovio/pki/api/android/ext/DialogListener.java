package cn.com.belnovio.pki.api.android.ext;

/**
 * 调用该WritePadDialog，Activity需实现该接口
 *
 */
public interface DialogListener {
    /**
     * 调用该WritePadDialog，Activity需实现该接口，如果手写板点击OK之后调用该方法
     * @param bitmap 手写签名图片
     */
    public void refreshActivity(Object bitmap);
}
