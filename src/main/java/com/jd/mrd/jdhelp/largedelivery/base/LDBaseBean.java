/*
 * Common envelope for the module's XML messages: the header fields (result code, request serial,
 * client and site ids, times, paging) live here, and subclasses add their payload. Each instance
 * builds its own XStream and limits it to types under com.jd.mrd.jdhelp.largedelivery plus the
 * runtime class. It then maps the root element ResultSet to that class and walks the declared
 * fields with getObjAttr, so each nested bean and list element type gets an alias and a
 * permission. The no-argument constructor also fills in request defaults, and setResult mirrors a
 * non-empty Result into ResultCode.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.thoughtworks.xstream.io.naming.NoNameCoder;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 网络请求的返回对象bean
 *
 */
public class LDBaseBean
{

	private String ResultCode;
	private String ResultText;
	private String ResultType;
	private String RSN;
	private String CID;
	private String SID;
	/**
	 * Action stays on the object but is left out of the XML.
	 */
	@XStreamOmitField
	private String Action;
	private String SenDTime;
	private String ReceiveTime;
	private String ServerTime;
	private String StartIndex;
	private String PageLength;
	private String TotalCount;
	private String SiteNo;
	private String OperateNo;
	private String Result;

	/**
	 * Capitalises the first letter of a member name before the lookup; for example, resultCode
	 * becomes ResultCode, which matches the capitalised field names above.
	 */
	private static class MyMapperWrapper extends MapperWrapper
	{

		protected MyMapperWrapper()
		{
			super(null);
		}

		@Override
		public String serializedMember(Class type, String memberName)
		{
			String str = memberName.substring(0, 1).toUpperCase()
						 + memberName.substring(1);
			return super.serializedMember(type, str);
		}
	}

	public String getResultCode()
	{
		return ResultCode;
	}

	public void setResultCode(String resultCode)
	{
		ResultCode = resultCode;
	}

	public String getResultText()
	{
		return ResultText;
	}

	public void setResultText(String resultText)
	{
		ResultText = resultText;
	}

	public String getResultType()
	{
		return ResultType;
	}

	public void setResultType(String resultType)
	{
		ResultType = resultType;
	}

	public String getRSN()
	{
		return RSN;
	}

	public void setRSN(String rSN)
	{
		RSN = rSN;
	}

	public String getCID()
	{
		return CID;
	}

	public void setCID(String cID)
	{
		CID = cID;
	}

	public String getSID()
	{
		return SID;
	}

	public void setSID(String sID)
	{
		SID = sID;
	}

	public String getAction()
	{
		return Action;
	}

	public void setAction(String action)
	{
		Action = action;
	}

	public String getSenDTime()
	{
		return SenDTime;
	}

	public void setSenDTime(String senDTime)
	{
		SenDTime = senDTime;
	}

	public String getReceiveTime()
	{
		return ReceiveTime;
	}

	public void setReceiveTime(String receiveTime)
	{
		ReceiveTime = receiveTime;
	}

	public String getServerTime()
	{
		return ServerTime;
	}

	public void setServerTime(String serverTime)
	{
		ServerTime = serverTime;
	}

	public String getStartIndex()
	{
		return StartIndex;
	}

	public void setStartIndex(String startIndex)
	{
		StartIndex = startIndex;
	}

	public String getPageLength()
	{
		return PageLength;
	}

	public void setPageLength(String pageLength)
	{
		PageLength = pageLength;
	}

	public String getTotalCount()
	{
		return TotalCount;
	}

	public void setTotalCount(String totalCount)
	{
		TotalCount = totalCount;
	}

	public String getSiteNo()
	{
		return SiteNo;
	}

	public void setSiteNo(String siteNo)
	{
		SiteNo = siteNo;
	}

	public String getOperateNo()
	{
		return OperateNo;
	}

	public void setOperateNo(String operateNo)
	{
		OperateNo = operateNo;
	}

	public String getResult()
	{
		return Result;
	}

	public void setResult(String result)
	{
		Result = result;
		// A null or empty result leaves ResultCode unchanged; otherwise setResult("1"), for
		// example, also sets ResultCode to "1".
		if (!TextUtils.isEmpty(result))
		{
			ResultCode = result;
		}
	}

	/**
	 * Each bean has its own serializer; both constructors exclude it from the XML with omitField.
	 */
	public XStream xStream;

	/**
	 * Sets only CID and SiteNo among the header fields; the others stay null until they are parsed
	 * or set.
	 */
	public LDBaseBean(String cid)
	{
		xStream = new XStream(new DomDriver("UTF-8", new NoNameCoder()));
		setupTypePermissions();
		this.CID = UserInfoUtil.getAndroidUserKey();
		this.SiteNo = CommonBase.getStationId();

		// Maps the ResultSet root element to the runtime subclass, so XML parsed with this XStream
		// produces that subclass.
		this.xStream.alias("ResultSet", getClass());
		this.xStream.omitField(LDBaseBean.class, "xStream");
		this.xStream.omitField(LDBaseBean.class, "mIParseObject");
		this.xStream.autodetectAnnotations(true);
		// Elements with no matching field are skipped instead of making the parse fail.
		this.xStream.ignoreUnknownElements();// 过滤掉多余（数据库中没有的记录）
		// Looks only at fields declared by the runtime class, not at those it inherits from
		// LDBaseBean.
		getObjAttr(getClass());
	}

	public LDBaseBean()
	{
		xStream = new XStream(new DomDriver("UTF-8", new NoNameCoder()));
		setupTypePermissions();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String curDate = df.format(new Date());

		this.ResultCode = "0";
		this.ResultText = "";
		this.ResultType = "2";
		// The request serial is a random UUID wrapped in braces, so each bean gets a new value.
		this.RSN = "{" + UUID.randomUUID().toString() + "}";
		this.CID = UserInfoUtil.getAndroidUserKey();
		this.SID = "0";
		this.SenDTime = curDate;
		this.ReceiveTime = curDate;
		this.ServerTime = curDate;
		this.StartIndex = "0";
		// Paging defaults: start at 0, 30 rows per page, total count 0.
		this.PageLength = "30";
		this.TotalCount = "0";
		this.SiteNo = CommonBase.getStationId();
		this.OperateNo = CommonBase.getOperatorId();

		this.xStream.alias("ResultSet", getClass());
		this.xStream.omitField(LDBaseBean.class, "xStream");
		this.xStream.omitField(LDBaseBean.class, "mIParseObject");
		this.xStream.autodetectAnnotations(true);
		this.xStream.ignoreUnknownElements();// 过滤掉多余（数据库中没有的记录）
		getObjAttr(getClass());
	}


	/**
	 * Lets a caller attach its own XML-to-bean parser; it is kept in mIParseObject, which is
	 * omitted from the XML.
	 */
	public interface IParseObject
	{
		public  LDBaseBean parseObject(String xml);
	}

	/**
	 * 子类需要实现的解析接口
	 */
	private IParseObject mIParseObject;

	public XStream getxStream()
	{
		return xStream;
	}

	private void setupTypePermissions()
	{
		// Starts from XStream's default security, which rejects types that are not explicitly
		// allowed. Everything under the module package and the runtime class is then allowed, and
		// getObjAttr adds the nested types it finds.
		XStream.setupDefaultSecurity(xStream);
		xStream.allowTypesByWildcard(new String[] { "com.jd.mrd.jdhelp.largedelivery.**" });
		xStream.allowTypes(new Class[] { getClass() });
	}

	public void getObjAttr(Class baseBeanClass)
	{
		Field[] fields = baseBeanClass.getDeclaredFields();
		for (Field f : fields)
		{
			try
			{
				// The test is on the class that declares the field. When the walk descends into a
				// listed value type such as String, all of that type's own fields are skipped,
				// which ends the recursion there.
				if (!isBaseDataType(f.getDeclaringClass())
					&& !f.getName().equals("xStream"))
				{
					// True for a field declared as List or as a supertype such as Collection; a
					// field typed as ArrayList takes the else branch instead.
					if (f.getType().isAssignableFrom(List.class))
					{
						xStream.alias(f.getName(), List.class);
						Type fc = f.getGenericType();
						if (fc == null)
							continue;
						if (fc instanceof ParameterizedType)
						{
							ParameterizedType pt = (ParameterizedType) fc;
							// For a field such as List<PS_Orders>, the element class is aliased by
							// its simple name, allowed, and walked in turn. A type argument that
							// is not a plain Class fails the cast, and the catch below skips that
							// field.
							Class genericClazz = (Class) pt.getActualTypeArguments()[0];
							xStream.alias(genericClazz.getSimpleName(),
									genericClazz);
							xStream.allowTypes(new Class[] { genericClazz });
							getObjAttr(genericClazz);
						}
					}
					else
					{
						// Any other field type, String and primitives included, is aliased by its
						// simple name and allowed before its own fields are walked; primitives
						// declare no fields, so the walk stops there.
						xStream.alias(f.getType().getSimpleName(), f.getType());
						xStream.allowTypes(new Class[] { f.getType() });
						getObjAttr(f.getType());
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private boolean isBaseDataType(Class clazz)
	{
		// Treats the boxed primitives, String, BigDecimal, BigInteger, Date and every primitive
		// type as value types.
		return clazz.equals(String.class) || clazz.equals(Integer.class)
			   || clazz.equals(Byte.class) || clazz.equals(Long.class)
			   || clazz.equals(Double.class) || clazz.equals(Float.class)
			   || clazz.equals(Character.class) || clazz.equals(Short.class)
			   || clazz.equals(BigDecimal.class) || clazz.equals(BigInteger.class)
			   || clazz.equals(Boolean.class) || clazz.equals(Date.class)
			   || clazz.equals(String.class)
			   || clazz.isPrimitive();
	}

	public IParseObject getIParseObject()
	{
		return mIParseObject;
	}

	public void setIParseObject(IParseObject mIParseObject)
	{
		this.mIParseObject = mIParseObject;
	}
}
