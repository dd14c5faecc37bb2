package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

/**
 * @Description 揽收商品数量实体
 * @ClassName: CgGoodsQuantityBean
 */
public class CgGoodsQuantityBean {

	private String goodsNo;// 商品编号
	private int shouldQuantity;
	private int actualQuantity;

	public CgGoodsQuantityBean() {
		super();
	}

	/**
	 * A null item leaves every field at its default. A null entered quantity leaves actualQuantity
	 * at 0.
	 */
	public CgGoodsQuantityBean(CgPkgSkuListBean item) {
		super();

		if (item != null) {
			this.goodsNo = item.getCgPkgSku();
			if (item.getCgpkRealQuantity() != null) {
				this.actualQuantity = item.getCgpkRealQuantity();
			}
			this.shouldQuantity = item.getCgPkgSkuQuantity();
		}
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public int getShouldQuantity() {
		return shouldQuantity;
	}

	public void setShouldQuantity(int shouldQuantity) {
		this.shouldQuantity = shouldQuantity;
	}

	public int getActualQuantity() {
		return actualQuantity;
	}

	public void setActualQuantity(int actualQuantity) {
		this.actualQuantity = actualQuantity;
	}

}
