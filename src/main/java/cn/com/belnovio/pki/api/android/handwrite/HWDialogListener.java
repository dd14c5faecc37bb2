package cn.com.belnovio.pki.api.android.handwrite;

import cn.com.belnovio.pki.api.android.ext.handwrite.HWResult;

public interface HWDialogListener {
	public abstract void refreshActivity(HWResult resultObject);
}
