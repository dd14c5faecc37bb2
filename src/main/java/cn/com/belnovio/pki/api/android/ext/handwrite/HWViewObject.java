/*
 * Mutable holder of twelve int values, set through one of two constructors and read or replaced
 * through paired getters and setters. The fields are package-private, so classes in this package
 * can read them directly without the getters. Nothing here validates the values or ties one field
 * to another; the object only stores them.
 */
package cn.com.belnovio.pki.api.android.ext.handwrite;

public class HWViewObject {
	int writePad;
	int buttonClear;
	int buttonOk;
	int buttonCancel;
	int buttonTable;
	int orderView;
	int moneyView;
	int personView;
	int orderShow;
	int textNotice;
	/**
	 * Width and height stay 0 when the ten-argument constructor is used; only the twelve-argument
	 * one sets them.
	 */
	int viewWidth;
	int viewHeight;
	
	/**
	 * Arguments come in a different order from the field declarations (buttonTable is second,
	 * before buttonOk and buttonClear), so callers passing plain ints must follow this parameter
	 * order; a swap still compiles and silently mixes up the values.
	 */
	public HWViewObject(int writePad, int buttonTable, int buttonOk, int buttonClear, int buttonCancel, int orderView, int 
			moneyView, int personView, int orderShow, int textNotice) {
		this.writePad = writePad;
		this.buttonClear = buttonClear;
		this.buttonOk = buttonOk;
		this.buttonCancel = buttonCancel;
		this.buttonTable = buttonTable;
		this.orderView = orderView;
		this.moneyView = moneyView;
		this.personView = personView;
		this.orderShow = orderShow;
		this.textNotice = textNotice;
	}
	
	/**
	 * Same argument order as the ten-argument form, with viewWidth and viewHeight appended at the
	 * end.
	 */
	public HWViewObject(int writePad, int buttonTable, int buttonOk, int buttonClear, int buttonCancel, int orderView, int 
			moneyView, int personView, int orderShow, int textNotice, int viewWidth, int viewHeight) {
		this.writePad = writePad;
		this.buttonClear = buttonClear;
		this.buttonOk = buttonOk;
		this.buttonCancel = buttonCancel;
		this.buttonTable = buttonTable;
		this.orderView = orderView;
		this.moneyView = moneyView;
		this.personView = personView;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.orderShow = orderShow;
		this.textNotice = textNotice;
	}

	public int getWritePad() {
		return writePad;
	}

	public void setWritePad(int writePad) {
		this.writePad = writePad;
	}

	public int getButtonClear() {
		return buttonClear;
	}

	public void setButtonClear(int buttonClear) {
		this.buttonClear = buttonClear;
	}

	public int getButtonOk() {
		return buttonOk;
	}

	public void setButtonOk(int buttonOk) {
		this.buttonOk = buttonOk;
	}

	public int getButtonCancel() {
		return buttonCancel;
	}

	public void setButtonCancel(int buttonCancel) {
		this.buttonCancel = buttonCancel;
	}

	public int getButtonTable() {
		return buttonTable;
	}

	public void setButtonTable(int buttonTable) {
		this.buttonTable = buttonTable;
	}

	public int getOrderView() {
		return orderView;
	}

	public void setOrderView(int orderView) {
		this.orderView = orderView;
	}

	public int getMoneyView() {
		return moneyView;
	}

	public void setMoneyView(int moneyView) {
		this.moneyView = moneyView;
	}

	public int getPersonView() {
		return personView;
	}

	public void setPersonView(int personView) {
		this.personView = personView;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	public void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
	}

	public int getOrderShow() {
		return orderShow;
	}

	public void setOrderShow(int orderShow) {
		this.orderShow = orderShow;
	}

	public int getTextNotice() {
		return textNotice;
	}

	public void setTextNotice(int textNotice) {
		this.textNotice = textNotice;
	}
	
}
