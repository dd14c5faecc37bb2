/*
 * Request bean whose responses arrive DES-encrypted and gzipped. Because it registers itself as
 * the HTTP interceptor, raw response bytes pass through responseProcess, which decrypts them with
 * the form key and then decompresses them. Request bytes go out unchanged.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.utils.GZipUtils;
import com.jd.mrd.jdhelp.largedelivery.utils.JdDesUtil;

/**
 * 网络请求
 *
 */
public class LDDesRequestBean extends LDRequestBean
{



	public LDDesRequestBean(Class<? extends LDBaseBean> clazz)
	{
		super(clazz);
		setHttpInterceptor(this);
	}

	public LDDesRequestBean()
	{
		this(null);
	}

	@Override
	public byte[] responseProcess(byte[] result)
	{
		// 先解密再解压，失败时返回原始数据
		byte[] dst = JdDesUtil.decrypt(CommonBase.getFormaKey().getBytes(), result);
		try
		{
			dst = GZipUtils.decompress(dst);
		} catch (Exception e)
		{
			return result;
		}
		return dst;
	}

	@Override
	public byte[] requestProcess(byte[] soapEnvelope)
	{
		return soapEnvelope;
	}

}
