/*
 * Holds picture-management state in static fields shared across the process: the current album ID
 * and type, store number, folder name, selected address and shop beans, image paths, image count,
 * and the lists of known albums and shops. Static lookups search those lists by directory name or
 * shop name. File helpers create and delete directories, delete image files, list the images in a
 * folder and write a compressed JPEG copy of a picture to a temp file. Because almost all of this
 * state is static, a value set by one screen is seen by every later reader.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.ShopBean;
import com.jd.mrd.jdhelp.site.utils.ImageUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileBean {
	public static String topImagePath = "";

	/**
	 * An instance getter over a static field, so every FileBean instance returns the same value.
	 */
	public String getTopImagePath() {
		return topImagePath;
	}

	public static void setTopImagePath(String topImagePath) {
		FileBean.topImagePath = topImagePath;
	}

	/**************
	 * 相册Id
	 *****************************************************/
	public static String albumId ;

	public static String getalbumId() {
		return albumId;
	}

	public static void setalbumId(String id) {
		albumId = id;
	}

	/**
	 * 登录用户的商户号
	 *****************************************************/
	public static String storeNo = "";

	/**
	 * 相册类型
	 */
	public static int albumType;

	/**
	 * 文件夹名称
	 *****************************************************/
	public static String folderName = "";

	/**
	 * 地址bean
	 */
	public static AddressBean fileAddressBean;

	/**
	 * 商户bean
	 */
	public static ShopBean fileShopBean;

	/**
	 * 文件路径
	 * ****************************************************
	 ***/
	public static String filePathString = "";

	public static List<String> picPaths = new ArrayList<String>();

	/**
	 * 获取该商户下已有相册
	 * ******************************************************
	 ****/
	public static List<AddressBean> myAddressBeans = new ArrayList<AddressBean>();

	/**
	 * 图片数量
	 * ******************************************************
	 ************/
	public static int imageCounts;

	/**
	 * 商户列表
	 * ***********************************************************
	 ****************/
	public static List<ShopBean> myShopBeans = new ArrayList<ShopBean>();

	public static String getstoreNo() {
		return storeNo;
	}

	public static void setstoreNo(String storeNo) {
		FileBean.storeNo = storeNo;
	}

	public static AddressBean getFileAddressBean() {
		return fileAddressBean;
	}

	public static void setFileAddressBean(AddressBean fileAddressBean) {
		// A null argument is ignored, so the previous bean is kept rather than cleared.
		if (fileAddressBean != null) {
			FileBean.fileAddressBean = fileAddressBean;
		}
	}

	public static ShopBean getFileShopBean() {
		return fileShopBean;
	}

	public static void setFileShopBean(ShopBean fileShopBean) {
		// Same null rule as setFileAddressBean.
		if (fileShopBean != null) {
			FileBean.fileShopBean = fileShopBean;
		}
	}

	public static List<AddressBean> getAddressBean() {
		return myAddressBeans;
	}

	public static void addAddressBean(AddressBean addressBean) {
		myAddressBeans.add(addressBean);
	}

	public static void addShopBean(ShopBean shopBean) {
		myShopBeans.add(shopBean);
	}

	/**
	 * Replaces the list reference, so later addAddressBean calls add to the caller's list.
	 */
	public static void setAddressBean(List<AddressBean> addressBeans) {
		myAddressBeans = addressBeans;
	}

	public static String getFolderName() {
		return folderName;
	}

	public static void setFolderName(String folderName) {
		FileBean.folderName = folderName;
	}

	/**
	 * @return 相册类型
	 */
	public static int getAlbumType() {
		return albumType;
	}

	/**
	 * 设置相册类型
	 * 
	 * @param titleType
	 *            相册类型
	 */
	public static void setAlbumType(int titleType) {
		albumType = titleType;
	}

	/** 获取图片数量 ***********/
	public static int getImageCounts() {
		return imageCounts;
	}

	public static void setImageCounts(int ImageCounts) {
		imageCounts = ImageCounts;
	}

	/** 图片路径 *******************/
	public static void setPicPaths(List<String> picPaths2) {
		// Stores the caller's list itself, so delAllPics clearing picPaths also empties that list.
		picPaths = picPaths2;
	}

	public static List<String> getPicPaths() {
		// Both branches return the field; the result is null only when a null list was set.
		if (picPaths != null) {
			return picPaths;
		} else {
			return null;
		}
	}

	/**
	 * Linear search that returns the first album whose dirName equals the argument, or null when
	 * the list is empty or nothing matches.
	 */
	public static AddressBean getSpAddressBean(String dirName) {
		if (myAddressBeans != null && myAddressBeans.size() > 0) {
			for (int i = 0; i < myAddressBeans.size(); i++) {
				if (myAddressBeans.get(i).getdirName().equals(dirName)) {
					return myAddressBeans.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * 删除该文件路径所有的图片
	 * 
	 * @param filePathOfOne
	 */
	public static void delAllPics(String filePathOfOne) {
		// Deletes only direct children whose names end in one of five lowercase image suffixes;
		// subfolders and names such as photo.JPG are left.
		File file = new File(filePathOfOne);
		File[] files = file.listFiles();

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].getName().endsWith(".jpg")
						|| files[i].getName().endsWith(".jpeg")
						|| files[i].getName().endsWith(".bmp")
						|| files[i].getName().endsWith(".png")
						|| files[i].getName().endsWith(".gif")) {
					files[i].delete();
				}
			}
		}

		// The shared path list is cleared even when the folder is missing or cannot be listed.
		picPaths.clear();

	}

	/**
	 * Returns the first shop whose name equals the argument, or null.
	 */
	public static ShopBean getSpShopBean(String shopName1) {
		if (myShopBeans != null && myShopBeans.size() > 0) {
			for (int i = 0; i < myShopBeans.size(); i++) {
				if (myShopBeans.get(i).getshopName().equals(shopName1)) {
					return myShopBeans.get(i);
				}
			}
		}
		return null;
	}

	/** 创建一个目录 *******************/
	public static void createDir(String dirName) {
		// A path that already exists, even as a plain file, is left unchanged; mkdirs also creates
		// missing parent folders.
		File file = new File(dirName);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * 压缩图片
	 * 
	 * @param path
	 * @return 压缩后文件存放路径，图片读不出或写入失败时为 null
	 */
	public static String compressImage(String path) {
		BitmapFactory.Options config = new BitmapFactory.Options();
		// The first decode reads only the image dimensions, which calculateInSampleSize uses to
		// set a subsampling factor for a 1080 by 1920 target.
		config.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, config);
		config.inSampleSize = ImageUtil.calculateInSampleSize(config, 1080, 1920);
		config.inJustDecodeBounds = false;
		Bitmap image = BitmapFactory.decodeFile(path, config);
		// An unreadable or non-image path gives null here, and the method returns before writing
		// anything.
		if (image == null) {
			return null;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Encodes at JPEG quality 50 in memory and then decodes that result back into a bitmap, so
		// the saved file has been encoded at quality 50 twice.
		image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		image.recycle();

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		image = BitmapFactory.decodeStream(isBm, null, null);

		// The name is the current time in milliseconds under the tempFile folder of external
		// storage, so two calls in the same millisecond share a name and the delete below removes
		// the earlier file.
		String tempfile = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/tempFile/"
				+ System.currentTimeMillis()
				+ ".jpg";
		File file = new File(tempfile);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(tempfile));
			image.compress(Bitmap.CompressFormat.JPEG, 50, out);
			image.recycle();
			out.close();
			out = null;
			image = null;
			System.gc();
		} catch (Exception e) {
			// On failure the error is logged, the partial file removed and null returned.
			e.printStackTrace();
			JDLog.debug("ShowImageActivity", "压缩时临时文件找不到！");
			file.delete();
			return null;
		}
		JDLog.debug("ShowImageActivity", "压缩后文件路径为：" + tempfile);
		return tempfile;
	}

	/**
	 * 获取某个路径下所有照片
	 * 
	 * @param path
	 * @return ， 列表中包含某个完整路径的照片
	 */
	public List<String> getPics(String path) {
		// 图片类型
		ArrayList<String> imgList = new ArrayList<String>();
		File fileDir = new File(path);// 获得SD卡下指定目录
		File[] file = fileDir.listFiles();

		if (file == null) {
			// Returns null, not an empty list, when listFiles gives null, for example when the
			// path is missing or is a plain file.
			return null;
		}

		if (imgList.size() != 0) {
			imgList.clear();
		}
		for (int i = 0; i < file.length; i++) {
			File filess = file[i];
			if (filess.isFile()) {
				// The suffix is taken from the last dot of the full path and compared in
				// lowercase, so .JPG files match here.
				int dotPos = filess.getPath().lastIndexOf(".");
				if (dotPos > 0) {
					String path1 = filess.getPath().substring(dotPos);
					if (path1.toLowerCase().equals(".jpg")
							|| path1.toLowerCase().equals(".jpeg")
							|| path1.toLowerCase().equals(".bmp")
							|| path1.toLowerCase().equals(".png")
							|| path1.toLowerCase().equals(".gif"))
						imgList.add(filess.getPath());
				}
			}
		}
		return imgList;
	}

	/***** 删除文件、文件夹 ******/
	public static void delete(File file) {
		// Deletes depth-first: a file is deleted directly, and a directory's children are deleted
		// before the directory itself.
		if (!file.exists())
			return;
		if (file.isFile())
			file.delete();
		else if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				file.delete();
				return;
			}
			for (int i = 0; i < files.length; i++) {
				delete(files[i]);
			}
			file.delete();
		}
	}

}
