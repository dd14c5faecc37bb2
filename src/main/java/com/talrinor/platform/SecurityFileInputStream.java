/*
 * Reads an encrypted file one block at a time and hands back the plaintext of each block. The
 * constructor opens a buffered stream on the file and keeps the PIN, image path and device flag.
 * Each read call takes up to 16400 bytes and passes them to CryptoUtils.symmetricCrypto. It
 * accepts the result only when it starts with the status "00000", and then copies the remaining
 * bytes into the caller's buffer. On end of file or on any error, read closes both streams.
 * close() lets the caller release them earlier.
 */
package com.talrinor.platform;

import android.content.Context;

import com.selroza.tools.JDJRLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SecurityFileInputStream
{
	private static final String TAG = "SecurityFileInputStream";
	private Context mContext = null;
	private volatile String mPin = null;
	private volatile String mImagePath = null;
	private volatile int mIsdependOnDevice = 0;
	/**
	 * fis and bis stay null when the file could not be opened, which makes every later read throw;
	 * close sets them back to null after closing them.
	 */
	private volatile FileInputStream fis = null;
	private volatile BufferedInputStream bis = null;
	private CryptoUtils iCryptoUtil = null;

	public SecurityFileInputStream(Context context, String pin,
			String secureImagePath, int isdependOnDevice, String filePath)
	{
		mContext = context;
		mPin = pin;
		mImagePath = secureImagePath;
		mIsdependOnDevice = isdependOnDevice;
		File file = new File(filePath);
		try
		{
			// A missing file is only printed here, so the failure shows up on the first read call
			// rather than in the constructor.
			fis = new FileInputStream(file);
			bis = new BufferedInputStream(fis);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();

		}
		// One crypto helper is created per stream and reused for every block.
		iCryptoUtil = CryptoUtils.newInstance(mContext);

	}

	/**
	 * 读取一个加密块并解密，结果前5字节为状态码"00000"时，将其后的明文复制到buffer中
	 *
	 * @return 明文长度，文件读完时返回-1
	 */
	public synchronized int read(byte[] buffer) throws Exception
	{
		int ret = -1;

		// Holds the 5-byte status prefix of each decrypted block.
		byte[] desc = new byte[5];
		if (fis == null || bis == null)
		{
			JDJRLog.logDebug(TAG,
					"readfileDecryptedData: FileInputStream error");
			throw new Exception("read file error");
		}
		if (buffer == null)
		{
			if (fis != null)
				fis.close();
			if (bis != null)
				bis.close();
			JDJRLog.logDebug(TAG, "readfileDecryptedData: parameter error");
			throw new Exception("parameter error");
		}
		// Each call reads at most 16400 bytes, so one call decrypts one block.
		byte[] buff = new byte[16400];
		ret = bis.read(buff);
		// At end of file both streams are closed and -1 is returned, and the caller's buffer is
		// left untouched.
		if (ret == -1)
		{
			if (fis != null)
				fis.close();
			if (bis != null)
				bis.close();
			return ret;
		}
		else if (ret != 16400)
		{
			// A short read is trimmed to its real length, so a last block of 1000 bytes reaches
			// the decryptor as a 1000-byte array.
			if (ret < (16400))
			{
				byte[] buff1 = new byte[ret];
				System.arraycopy(buff, 0, buff1, 0, ret);
				buff = buff1;
			}
			else
			{
				if (fis != null)
					fis.close();
				if (bis != null)
					bis.close();
				JDJRLog.logDebug(TAG,
						"readfileDecryptedData: read file length error");
				throw new Exception("read file length error");
			}
		}
		// The decrypted result carries the 5-byte status first and the plaintext after it.
		byte[] buffDecrypted = iCryptoUtil.symmetricCrypto(mContext, mPin,
				mImagePath, buff, 0, mIsdependOnDevice);
		System.arraycopy(buffDecrypted, 0, desc, 0, 5);
		if (new String(desc).equals("00000"))
		{
			// Example: a 16405-byte result holds 16400 plaintext bytes, so buffer must be at least
			// 16400 long, or the streams are closed and an exception is thrown.
			if (buffer.length < (buffDecrypted.length - 5))
			{
				if (fis != null)
					fis.close();
				if (bis != null)
					bis.close();
				JDJRLog.logDebug(TAG,
						"readfileDecryptedData: parameter length not enough ");
				throw new Exception(
						"readfileDecryptedData: parameter length not enough");
			}
			System.arraycopy(buffDecrypted, 5, buffer, 0,
					buffDecrypted.length - 5);
			// The value returned is the plaintext length, not the number of bytes read from the
			// file.
			ret = buffDecrypted.length - 5;
		}
		else
		{
			if (fis != null)
				fis.close();
			if (bis != null)
				bis.close();
			JDJRLog.logDebug(TAG,
					"readfileDecryptedData: decrypt file  error");
			throw new Exception("decrypt file  error");
		}
		return ret;
	}

	/**
	 * 使用该明文流后，调用此方法关闭文件流
	 * 
	 * @throws IOException
	 */
	public synchronized void close() throws IOException
	{
		// Because each stream is nulled after closing, a second close does nothing, and a read
		// after close throws "read file error".
		if (fis != null)
		{
			fis.close();
			fis = null;
		}
		if (bis != null)
		{
			bis.close();
			bis = null;
		}

	}

}
