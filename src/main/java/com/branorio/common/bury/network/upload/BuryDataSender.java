package com.branorio.common.bury.network.upload;

/**
 * 同 com.branorio.common.bury.upload.sender.BuryDataSender（这里的页面用这个名字）
 */
public class BuryDataSender extends com.branorio.common.bury.upload.sender.BuryDataSender {
}
