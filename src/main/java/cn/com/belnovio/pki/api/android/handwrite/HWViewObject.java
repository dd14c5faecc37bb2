/*
 * Value holder of int ids and the signature area size for the handwriting panel. The shorter
 * constructor delegates with width and height 0. There are no setters, but the fields are
 * package-private, so code in this package can change them directly.
 */
package cn.com.belnovio.pki.api.android.handwrite;

/**
 * 手写面板的布局与控件 id（旧版接口）。viewWidth、viewHeight 为 0 时签名区按布局大小。
 */
public class HWViewObject {
	int writePad;
	int buttonTable;
	int buttonOk;
	int buttonClear;
	int buttonCancel;
	int orderView;
	int countView;
	int moneyView;
	int personView;
	int telView;
	int addressView;
	/**
	 * Set to 0 by the shorter constructor; any other value is stored as given, and negative values
	 * are not rejected.
	 */
	int viewWidth;
	int viewHeight;

	public HWViewObject(int writePad, int buttonTable, int buttonOk, int buttonClear, int buttonCancel, int orderView,
			int countView, int moneyView, int personView, int telView, int addressView) {
		this(writePad, buttonTable, buttonOk, buttonClear, buttonCancel, orderView, countView, moneyView, personView,
				telView, addressView, 0, 0);
	}

	/**
	 * Stores every argument without checks.
	 */
	public HWViewObject(int writePad, int buttonTable, int buttonOk, int buttonClear, int buttonCancel, int orderView,
			int countView, int moneyView, int personView, int telView, int addressView, int viewWidth, int viewHeight) {
		this.writePad = writePad;
		this.buttonTable = buttonTable;
		this.buttonOk = buttonOk;
		this.buttonClear = buttonClear;
		this.buttonCancel = buttonCancel;
		this.orderView = orderView;
		this.countView = countView;
		this.moneyView = moneyView;
		this.personView = personView;
		this.telView = telView;
		this.addressView = addressView;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
	}

	public int getWritePad() {
		return writePad;
	}

	public int getButtonTable() {
		return buttonTable;
	}

	public int getButtonOk() {
		return buttonOk;
	}

	public int getButtonClear() {
		return buttonClear;
	}

	public int getButtonCancel() {
		return buttonCancel;
	}

	public int getOrderView() {
		return orderView;
	}

	public int getCountView() {
		return countView;
	}

	public int getMoneyView() {
		return moneyView;
	}

	public int getPersonView() {
		return personView;
	}

	public int getTelView() {
		return telView;
	}

	public int getAddressView() {
		return addressView;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	public int getViewHeight() {
		return viewHeight;
	}
}
