package com.jd.mrd.menu.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates public getters and setters for all three fields.
 */
@Setter
@Getter
public class MenuProjectBean {
    private String icon_url;//项目图标
    private String project_name;//项目名称
    private String link;//跳转地址
}
