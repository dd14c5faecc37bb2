/*
 * Goods is one product line. The xutils annotations map it to table PS_Orderdetail, with the
 * number, name and half quantity in columns productId, productName and halfQuantity. XStream
 * leaves out id and halfQuantity when it serializes. Quantity is marked @Transient, so it is never
 * stored; both constructors set it to 1, except when a null DbModel is given. Equality and hash
 * use the goods number alone, so list lookups match by number.
 */
package com.jd.mrd.jdhelp.largedelivery.function.halfPay.bean;

import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Id;
import com.jd.mrd.network_common.xutils.db.annotation.Table;
import com.jd.mrd.network_common.xutils.db.annotation.Transient;
import com.jd.mrd.network_common.xutils.db.table.DbModel;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@Table(name = "PS_Orderdetail")
public class Goods {
	@Id
	@XStreamOmitField
	private int id;
	/**
	 * Not persisted; it starts at 1 and is edited in memory.
	 */
	@Transient
	private int Quantity;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Builds a Goods from a query row by reading the three mapped columns. A null DbModel returns
	 * early, before Quantity is set, so that object keeps Quantity 0 and null number and name.
	 */
	public Goods(DbModel dbm) {
		if (dbm == null) {
			return;
		}
		this.GoodsNo = dbm.getString("productId");
		this.GoodsName = dbm.getString("productName");
		this.halfQuantity = dbm.getInt("halfQuantity");
		Quantity = 1;
	}

	public Goods() {
		Quantity = 1;
	}

	@Column(column = "productId")
	private String GoodsNo;
	@Column(column = "productName")
	private String GoodsName;
	@XStreamOmitField
	@Column(column = "halfQuantity")
	private int halfQuantity;

	public String getGoodsNo() {
		return GoodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		GoodsNo = goodsNo;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public int getHalfQuantity() {
		return halfQuantity;
	}

	public void setHalfQuantity(int halfQuantity) {
		this.halfQuantity = halfQuantity;
	}

	public int getQuantity() {
		return Quantity;
	}

	public void setQuantity(int quantity) {
		Quantity = quantity;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Goods)) {
			return false;
		}
		Goods that = (Goods) obj;
		// Two Goods with the same number are equal even when name or quantities differ, so
		// contains or remove on a list finds either one.
		return this.getGoodsNo().equals(that.getGoodsNo());
	}

	@Override
	public int hashCode() {
		// Matches equals: the hash comes from the goods number alone.
		return (this.getGoodsNo()).hashCode();
	}

}
