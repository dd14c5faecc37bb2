/*
 * A narrow view of the PS_Orders table. ClearDBActivity uses it to select orders to clear by
 * install flags, remove their detail rows by orderId, and pass them to deleteClearInstalls.
 */
package com.jd.mrd.jdhelp.largedelivery.function.clear.bean;

import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Id;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

@Table(name = "PS_Orders")
public class ClearInstallBean {
	/**
	 * Held as a String, while the clear query compares this column with the number 0.
	 */
	@Column(column = "isDeliverInstall")
	private String isDeliverInstall = null;

	@Column(column = "installDone")
	private int installDone;

	@Column(column = "orderId")
	private String orderId = "";

	/**
	 * The table's primary key, which the batch delete can use to identify rows.
	 */
	@Id
	private int id;

	public String getIsDeliverInstall() {
		return isDeliverInstall;
	}

	public void setIsDeliverInstall(String isDeliverInstall) {
		this.isDeliverInstall = isDeliverInstall;
	}

	public int getInstallDone() {
		return installDone;
	}

	public void setInstallDone(int installDone) {
		this.installDone = installDone;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
