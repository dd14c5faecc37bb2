/*
 * Describes one service entry on a goods item, with its id, matching name and number, a status
 * code, and the operation time as a Date.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import java.io.Serializable;
import java.util.Date;

public class AddedValueServiceInfoForApp implements Serializable{
	public long id; //服务id
	public String serviceName; // 服务名称，跟服务编号对应
	public int serviceNo ; //服务编号，跟服务名称对应
	public int serviceStatus; //增值服务状态，01=待操作,03=已操作,04=已取消
	public Date operateTime; //操作时间
}
