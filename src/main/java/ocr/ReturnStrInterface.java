package ocr;

/**
 * 传感器状态回调："move" 表示设备在移动，"static" 表示已静止
 */
public interface ReturnStrInterface {
	void setReturnInfo(String returnInfo);
}
