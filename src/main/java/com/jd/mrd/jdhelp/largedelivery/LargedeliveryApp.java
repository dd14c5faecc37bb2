/*
 * Acts as the micro-application entry for the large-delivery module: an integer position from the
 * host is mapped to an Activity class and launched through the framework's micro application
 * context. onCreate obtains the shared database and SignAPI once at startup. The database is a
 * lazily created singleton at schema version 12. On upgrade, updateDb compares each listed entity
 * class with its existing table and appends the missing columns, and setDbPayQuantity backfills
 * one column once it has been added.
 */
package com.jd.mrd.jdhelp.largedelivery;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.jd.mrd.jdhelp.largedelivery.function.carrier.activity.DeliveryAppointmentActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.activity.TakeDeliveryActivity;
import com.jd.mrd.jdhelp.largedelivery.function.clear.activity.ClearDBActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.activity.CollectOrderListMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CenterOrder;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CollectOrder;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.bean.PS_Compensate;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.MyIncomeActivity;
import com.jd.mrd.jdhelp.largedelivery.function.halfPay.activity.HalfCaptureActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Base;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_RevokePhotoBlock;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.bean.DBPickOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.activity.DeliveryPersonReceiptActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity.ValueAddedMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.search.activity.SearchOrderActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.activity.UnServiceListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.sign.activity.UploadSignActivity;
import com.jd.mrd.jdhelp.largedelivery.function.sign.bean.PS_SignOrders;
import com.jd.mrd.jdhelp.largedelivery.function.sign.util.SignAPI;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity.DistributionPersonListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Sequence;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_SequenceMatching;
import com.jd.mrd.jdhelp.largedelivery.function.web.activity.LearnWebActivity;
import com.jd.mrd.jdhelp.largedelivery.function.web.activity.StewardWebActivity;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;
import com.jd.mrd.network_common.xutils.DbUtils;
import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.exception.DbException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LargedeliveryApp extends ActivityApplication
{
	/**
	 * Keys run from 0 to 13 with no gaps, so the size checks below match the keys exactly; a new
	 * entry must take the next free key, or a position below the size could miss.
	 */
	private HashMap<Integer, Class> activityMap = new HashMap<Integer, Class>()
	{
		{
			put(0, DeliveryPersonReceiptActivity.class);
			put(1, DistributionPersonListActivity.class);
			put(2, UnServiceListActivity.class);
			put(3, SearchOrderActivity.class);
			put(4, UploadSignActivity.class);
			put(5, ClearDBActivity.class);
			put(6, StewardWebActivity.class); //兼职管家
			put(7, HalfCaptureActivity.class); //兼职半支付
			put(8, CollectOrderListMainActivity.class);  //兼职集货
			put(9, MyIncomeActivity.class);  //结算－我的收益
			put(10, LearnWebActivity.class);
			put(11, ValueAddedMainActivity.class); //自营拓客
			put(12, TakeDeliveryActivity.class);  //提货提醒
			put(13, DeliveryAppointmentActivity.class); //送货预约
		}
	};

	@Override
	public String getEntryClassName(int position)
	{
		if (position < activityMap.size())
		{
			// Returns the fully qualified Activity name; for example, position 3 gives
			// SearchOrderActivity's name, and positions of 14 or more yield null.
			return activityMap.get(position).getName();
		}
		else
		{
			return null;
		}
	}

	@Override
	public String getEntryClassName()
	{
		return null;
	}

	@Override
	protected void onCreate(Bundle arg0)
	{
		getmDbUtils();

		// Called only for its side effect of creating the SignAPI instance; the returned value is
		// discarded.
		SignAPI.getInstance();
	}

	@Override
	protected void onStart(int position)
	{

	}

	@Override
	protected void onRestart(Bundle arg0)
	{
		getMicroApplicationContext().startActivity(this, getEntryClassName());
	}

	@Override
	protected void onRestart(Bundle arg0, int position)
	{
		Intent intent = null;
		// An out-of-range position starts nothing.
		if (position >= activityMap.size())
		{
			return;
		}
		else
		{
			intent = new Intent();
			// The explicit Intent is bound to whichever Activity is on top, and any extras in the
			// Bundle are copied so the target screen receives the caller's parameters.
			intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(),
							activityMap.get(position));
			if (arg0 != null)
			{
				intent.putExtras(arg0);
			}
		}
		getMicroApplicationContext().startActivity(this, intent);
	}

	@Override
	protected void onStart()
	{
	}

	@Override
	protected void onStop()
	{
	}

	@Override
	protected void onDestroy(Bundle arg0)
	{
	}

	/**
	 * 为已存在的表补齐实体类中新增的列
	 */
	protected static void updateDb(DbUtils db,
			Class<? extends PS_Base> mPSOrdersClass)
	{
		try
		{
			if (db.tableIsExist(mPSOrdersClass))
			{
				// The table name is the entity's simple class name, so PS_OrderDetail maps to
				// table PS_OrderDetail.
				String tableName = mPSOrdersClass.getSimpleName();
				List<String> lists = new ArrayList<String>();
				Cursor cursor = null;
				// The rows are read only to learn the column names; the cursor reports its columns
				// even when the table is empty.
				cursor = db.execQuery("select * from " + tableName);
				int count = cursor.getColumnCount();
				for (int i = 0; i < count; i++)
				{
					lists.add(cursor.getColumnName(i));
				}
				cursor.close();
				// Only fields declared on the entity class itself are checked, so inherited fields
				// and fields without @Column are ignored. The field name, not any name given in
				// the annotation, is used as the column name.
				Field[] fs = mPSOrdersClass.getDeclaredFields();
				for (int i = 0; i < fs.length; i++)
				{
					Field f = fs[i];
					try
					{
						Annotation annotation = f.getAnnotation(Column.class);
						String name = fs[i].getName();
						if (!name.equals("serialVersionUID") && annotation != null)
						{
							// Field.getType().toString() gives "int" for a primitive and "class
							// java.lang.String" for String. As a result only String, int, long and
							// boolean fields get a column; wrappers such as Integer and primitives
							// such as double are skipped.
							String type = fs[i].getType().toString();
							if (lists.contains(name))
							{
								continue;
							}
							else
							{
								if (type.equals("class java.lang.String"))
								{
									db.execNonQuery("alter table " + tableName
													+           " add " + name + " TEXT");
								}
								else if (type.equals("int") || type.equals("long")
										 || type.equals("boolean"))
								{
									db.execNonQuery("alter table " + tableName
													+           " add " + name + " INTEGER");
									// Runs after the ALTER, so the new column already exists; for
									// example, a newly added PS_OrderDetail.payQuantity is filled
									// from quantity on every existing row.
									setDbPayQuantity(db,tableName,name);
								}
							}

						}
					}
					catch (DbException e)
					{
						// A failed ALTER for one field is logged, and the loop goes on with the
						// next field.
						e.printStackTrace();
					}

				}
			}
		}
		catch (Exception e)
		{
			// Any other failure, such as in the existence check or the column query, ends the
			// update of this entity only; the caller still runs updateDb for the remaining
			// entities.
			e.printStackTrace();
		}
	}

	/**
	 * 设置payQuantity值
	 */
	public static void setDbPayQuantity(DbUtils db,String tableName,String cloumnName){
		try {
			// Only the payQuantity column of PS_OrderDetail triggers a backfill; any other table
			// and column pair does nothing.
			if("PS_OrderDetail".equals(tableName) && "payQuantity".equals(cloumnName)){
				db.execNonQuery("update "+tableName+ " set payQuantity=quantity");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One instance is shared by every caller; the synchronized getter ensures it is created only
	 * once.
	 */
	private static volatile DbUtils mDbUtils;

	/**
	 * 数据库操作
	 */
	public static synchronized DbUtils getmDbUtils()
	{
		if (mDbUtils == null)
		{
			// Database file unDesLD.db at version 12; a higher version number than the one stored
			// on the device is what leads to onUpgrade.
			mDbUtils = DbUtils.create(MrdApplication.getInstance(), "unDesLD.db", 12,
					new DbUtils.DbUpgradeListener()
			{
				@Override
				public void onUpgrade(DbUtils db, int oldVersion, int newVersion)
				{
					// Each updateDb call adds only the columns that are missing and skips tables
					// that don't exist, so running it over tables that are already current changes
					// nothing. An entity is migrated only if it is listed here.
					if (newVersion > oldVersion)
					{
						updateDb(db, PS_Orders.class);
						updateDb(db, PS_Compensate.class);
						updateDb(db, PS_SignOrders.class);
						updateDb(db, PS_RevokePhotoBlock.class);
						updateDb(db, PS_SequenceMatching.class);
						updateDb(db, PS_OrderDetail.class);
						updateDb(db, PS_Sequence.class);
						updateDb(db, DBPickOrderInfo.class);
						updateDb(db, PS_CenterOrder.class);
						updateDb(db, PS_CollectOrder.class);
					}
				}
			});
			mDbUtils.configAllowTransaction(true);
		}
		return mDbUtils;
	}

}
