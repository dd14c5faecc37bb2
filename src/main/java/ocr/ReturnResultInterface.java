/*
 * Callback through which the capture screens report their outcome as a string.
 */
package ocr;

/**
 * 证件拍摄结果回调，"done" 表示已完成
 */
public interface ReturnResultInterface {
	void setReturnResultInfo(String result);
}
