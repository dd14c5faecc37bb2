/*
 * Holds one counter session's identifiers, its risk data and a set of independent boolean flags,
 * and is serializable so it can be stored or passed along with the counter. All flags start false
 * except enabled, which starts true. Nothing here links one flag to another, so callers must keep
 * them consistent. In the shown code, PayVerifyPresenter sets locked once pay preparation succeeds
 * and reads enabled to decide whether to store fresh order data.
 */
package com.talrinor.payment.quanotor.util;

import java.io.Serializable;

public class CounterState implements Serializable {
	private String sessionId;
	private String tradeNo;
	private String tradeId;
	private String riskData;
	private boolean verified = false;
	private boolean paying = false;
	private boolean loading = false;
	private boolean disabled = false;
	/**
	 * Defaults to true, so a new state lets showChannelSelect store incoming order data until
	 * something turns this off.
	 */
	private boolean enabled = true;
	private boolean finished = false;
	private boolean cancelled = false;
	/**
	 * Only the setter exists here; the value can be written but is not read back through this
	 * class.
	 */
	private boolean locked = false;

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public void setRiskData(String riskData) {
		this.riskData = riskData;
	}
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * Same as setLoading: the loading indicator is visible while loading.
	 */
	public void setVisible(boolean visible) {
		setLoading(visible);
	}
	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Never returns null: an unset value reads as an empty string, the same value clearRiskData
	 * leaves behind.
	 */
	public String getRiskData() {
		if (riskData != null) {
			return riskData;
		} else {
			return "";
		}
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setPaying(boolean paying) {
		this.paying = paying;
	}

	public void clearRiskData() {
		riskData = "";
	}
	public void setVerified(boolean verified) {
		this.verified = verified;
	}
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public boolean isPaying() {
		return paying;
	}
	
	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean isVerified() {
		return verified;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public String getSessionId() {
		return sessionId;
	}
	public boolean isEnabled(){
		return enabled;
	}
	public boolean isFinished() {
		return finished;
	}
	
}
