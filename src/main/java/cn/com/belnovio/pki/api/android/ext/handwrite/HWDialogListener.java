/*
 * Callback contract: an implementer receives an HWResult through refreshActivity.
 */
package cn.com.belnovio.pki.api.android.ext.handwrite;

public interface HWDialogListener {
	public abstract void refreshActivity(HWResult resultObject);
}
