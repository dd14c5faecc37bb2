/*
 * An option pair of an id used on submit and a name that is displayed; both strings start null,
 * and toString prints both.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

/**
 * 选项：id 为提交时用的编号，name 为显示的名称（培训内容、参与角色）
 */
public class KeyValResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "KeyValResponse [id=" + id + ", name=" + name + "]";
	}
}
