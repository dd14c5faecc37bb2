/*
 * Lists face-payment failure reasons, pairing each code string with a Chinese description that is
 * read through getCode and getName.
 */
package entity;

public enum FacePayFailEnum {
	UNAUTHORIZED("01", "权限不足"), PARAMILLEGAL("02", "参数非法"), ERPFAIL(
			"03", "获取ERP失败"), 
	USERIDFAIL("04", "获取userId失败"), 
	QRCODE(
			"05", "获取qrCode失败"), DBFAIL("06", "入库失败"),
	ERRNET("07","人脸验证接口异常"),
	ATTACK("1113", "照片攻击1113"),
	ADJUST("1114", "拍摄角度问题1114"),
	/**
	 * ADJUST0 to ADJUST4 extend code 1114 by one more digit and share one description.
	 */
	ADJUST0("11140", "拍摄角度问题"),
	ADJUST1("11141", "拍摄角度问题"),
	ADJUST2("11142", "拍摄角度问题"),
	ADJUST3("11143", "拍摄角度问题"),
	ADJUST4("11144", "拍摄角度问题"),
	VERFAIL("1115", "验证失败1115"), NOTOPEN("1116", "未开通1116"),
	SYSERR("50", "系统错误");


	// 成员变量
	private String code;
	private String description;

	// 构造方法
	private FacePayFailEnum(String code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	/**
	 * The setters change the enum constant itself, so a new code or description is seen everywhere
	 * that constant is used for the rest of the process.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return description;
	}

	public void setName(String description) {
		this.description = description;
	}


}
