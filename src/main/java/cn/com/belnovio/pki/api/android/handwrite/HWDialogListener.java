package cn.com.belnovio.pki.api.android.handwrite;

public interface HWDialogListener {
	public abstract void refreshActivity(HWResult resultObject);
}
