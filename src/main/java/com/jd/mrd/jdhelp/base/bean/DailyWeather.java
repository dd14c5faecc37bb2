/*
 * Holds one day of a weather forecast (day and night condition codes and texts, the date, the
 * weekday, and the high and low temperatures), all as strings with plain getters and setters.
 */
package com.jd.mrd.jdhelp.base.bean;

/**
 * No constructor sets any field, so each getter returns null until its setter is called. The
 * temperatures stay text, so callers must parse them before doing any arithmetic.
 */
public class DailyWeather {
	private String cond_code_day;//日间天气状况代码
	private String cond_code_night;//夜间天气状况代码
	private String cond_text_day;//日间天气状况描述
	private String cond_text_night;//夜间天气状况描述
	private String date;//预报日期
	private String day;//预报星期
	private String temp_max;//最高温度
	private String temp_min;//最低温度

	public String getCond_code_day() {
		return cond_code_day;
	}

	public String getCond_code_night() {
		return cond_code_night;
	}

	public String getCond_text_day() {
		return cond_text_day;
	}

	public String getCond_text_night() {
		return cond_text_night;
	}

	public String getDate() {
		return date;
	}

	public String getDay() {
		return day;
	}

	public String getTemp_max() {
		return temp_max;
	}

	public String getTemp_min() {
		return temp_min;
	}

	public void setCond_code_day(String cond_code_day) {
		this.cond_code_day = cond_code_day;
	}

	public void setCond_code_night(String cond_code_night) {
		this.cond_code_night = cond_code_night;
	}

	public void setCond_text_day(String cond_text_day) {
		this.cond_text_day = cond_text_day;
	}

	public void setCond_text_night(String cond_text_night) {
		this.cond_text_night = cond_text_night;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setTemp_max(String temp_max) {
		this.temp_max = temp_max;
	}

	public void setTemp_min(String temp_min) {
		this.temp_min = temp_min;
	}
}
