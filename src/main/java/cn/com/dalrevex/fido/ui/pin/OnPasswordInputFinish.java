/*
 * Callback fired when password entry finishes, as set on PasswordView.
 */
package cn.com.dalrevex.fido.ui.pin;

public interface OnPasswordInputFinish
{
	void inputFinish();
}
