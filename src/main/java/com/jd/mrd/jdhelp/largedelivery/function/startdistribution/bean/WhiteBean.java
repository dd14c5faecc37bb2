/*
 * Carries one decision record for an order as raw strings: the order id, the decision result and
 * its time, two sequence numbers and a recommend pin. Nothing is parsed, checked or converted.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

public class WhiteBean {

	private String order_id;
	private String decision_result;
	/**
	 * Held as text, so no time format is applied or checked here.
	 */
	private String decision_tm;
	
	private String seq_no;
	private String recommend_pin;
	/**
	 * A value separate from seq_no; each has its own accessor pair, and neither is derived from
	 * the other.
	 */
	private String seq_no_interface;
	
	public String getSeq_no_interface() {
		return seq_no_interface;
	}

	public void setSeq_no_interface(String seq_no_interface) {
		this.seq_no_interface = seq_no_interface;
	}

	public String getSeq_no() {
		return seq_no;
	}

	public void setSeq_no(String seq_no) {
		this.seq_no = seq_no;
	}

	public String getRecommend_pin() {
		return recommend_pin;
	}

	public void setRecommend_pin(String recommend_pin) {
		this.recommend_pin = recommend_pin;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getDecision_result() {
		return decision_result;
	}

	public void setDecision_result(String decision_result) {
		this.decision_result = decision_result;
	}

	public String getDecision_tm() {
		return decision_tm;
	}

	public void setDecision_tm(String decision_tm) {
		this.decision_tm = decision_tm;
	}

}
