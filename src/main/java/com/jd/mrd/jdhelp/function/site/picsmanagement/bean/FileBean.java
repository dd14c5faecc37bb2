/*
 * Keeps the current album's state in static fields shared by every screen that uses this class,
 * and supplies the file helpers the album screens need. The upload screen reads the folder path,
 * album type, album id and folder name from here and adds uploaded paths to picPaths. The helpers
 * list the pictures in a folder, delete files or folder trees, delete the pictures in a folder,
 * shrink a picture into the external tempFile folder and create folders. Shop and address entries
 * are cached in lists and looked up by a linear search.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.function.installAndrepair.util.ImageUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: FileBean
 * @Description:获取sdcard文件
 */
public class FileBean {
    public static String topImagePath="";
    public static String folderName="";
    public static int imageCounts=0;
    public static ShopBean fileShopBean;
    /**
     * Shared, live list: getPicPaths hands out this same object, setPicPaths replaces it and
     * delAllPics clears it.
     */
    public static List<String> picPaths=new ArrayList<>();
    /**
     * Album folder path; the upload reads info.txt from it and copies uploaded pictures into it.
     */
    public static String filePathString="";
    public static AddressBean fileAddressBean;
    public static int albumType;
    public static String storeNo="";
    /**
     * 相册id
     */
    public static String albumId;
    public static List<AddressBean> myAddressBeans=new ArrayList<>();
    public static List<ShopBean> myShopBeans=new ArrayList<>();

    public static void setTopImagePath(String isTopImagePath){
        topImagePath=isTopImagePath;
    }

    public String getTopImagePath(){
        return topImagePath;
    }

    public static int getAlbumType() {
        return albumType;
    }

    public static String getFolderName() {
        return folderName;
    }

    /**
     * Returns the first cached shop whose name equals shopName, or null when the list is empty or
     * nothing matches.
     */
    public static ShopBean getSpShopBean(String shopName){
        if(myShopBeans!=null&&myShopBeans.size()>0){
            for(int i=0;i<myShopBeans.size();i++){
                if(myShopBeans.get(i).getshopName().equals(shopName)){
					return myShopBeans.get(i);
                }
            }
        }
        return null;
    }

    public static void addShopBean(ShopBean shopBean){
		myShopBeans.add(shopBean);
    }

    public static int getImageCounts() {
        return imageCounts;
    }

    /**
     * Returns the shared list itself, so changes a caller makes show up everywhere.
     */
    public static List<String> getPicPaths() {
        if(picPaths!=null){
			return picPaths;
        }else {
			return null;
        }
    }

    /**
     * Lists regular files directly in path, not in subfolders, whose extension, taken from the
     * last dot and compared in lower case, is jpg, jpeg, bmp, png or gif; returns null when path
     * cannot be listed. The dot is searched for in the whole path, so /sd/pics.old/photo yields
     * .old/photo and is skipped, while IMG.PNG is kept.
     */
    public  List<String> getPics(String path){
    	List<String> picsPth=new ArrayList<>();
        File[] files=new File(path).listFiles();
        if(files!=null){
			if(picsPth.size()!=0){
				picsPth.clear();
			}
    		for(int i=0;i<files.length;i++){
				File children=files[i];
				if(children.isFile()){
					int st=children.getPath().lastIndexOf(".");
					if(st>0){
		
						String endname=children.getPath().substring(st);
						if(endname.toLowerCase().equals(".jpg")||endname.toLowerCase().equals(".jpeg")
								||endname.toLowerCase().equals(".bmp")||endname.toLowerCase().equals(".png")
								||endname.toLowerCase().equals(".gif")){
							picsPth.add(children.getPath());
						}
					}
				}
			}
			return picsPth;
        }else {
        	return null;
        }

    }

    public static void setFolderName(String isFolderName){
    	folderName=isFolderName;
    }

    public static void setImageCounts(int imgCount){
        imageCounts=imgCount;
    }

    public static void setPicPaths(List<String> ispicths){
        picPaths=ispicths;
    }

    public static ShopBean getFileShopBean(){
        return fileShopBean;

    }

    /**
     * A null argument is ignored and the previous shop is kept; setFileAddressBean does the same
     * for addresses.
     */
    public static void setFileShopBean(ShopBean spShopbBean){
    	if(spShopbBean!=null){
            fileShopBean=spShopbBean;
		}
    }

    /**
     * Deletes depth first, so a folder's children go before the folder itself, since a folder that
     * still has entries cannot be removed. A path that is neither a file nor a folder, such as one
     * that does not exist, is left alone, and the delete results are not checked.
     */
    public static void  delete(File file){
        if(file.isFile()){
            file.delete();
            return;
        }
        if(file.isDirectory()){
            File[] childFiles=file.listFiles();
            if(childFiles==null||childFiles.length==0){
                file.delete();
                return;
            }
            for(int i=0;i< childFiles.length;i++){
                delete(childFiles[i]);
            }
            file.delete();
        }

    }



    /**
     * Only top-level files are removed and the suffix check is case sensitive, so A.JPG stays,
     * unlike in getPics. path must name an existing folder, as listFiles returns null otherwise.
     * picPaths is cleared after the loop.
     */
    public static void delAllPics(String path){//删除path路径文件夹下的所有图片
        File file=new File(path);
        File[] tempList=file.listFiles();
        for(int i=0;i<tempList.length;i++){
            if(tempList[i].getName().endsWith(".jpg")||tempList[i].getName().endsWith(".jpeg")||
                    tempList[i].getName().endsWith(".bmp")||tempList[i].getName().endsWith(".png")||
                    tempList[i].getName().endsWith(".gif")){
                tempList[i].delete();
            }
        }
		picPaths.clear();
    }

    /**
     * Writes a reduced JPEG under external storage in tempFile. The tempFile folder must already
     * exist. On a write failure null is returned.
     */
    public static String compressImage(String imgPath){
        BitmapFactory.Options opts=new BitmapFactory.Options();
        // The first decode reads only the image size; ImageUtil then picks inSampleSize for a 1080
        // by 1920 target, and the second decode loads the reduced bitmap.
        opts.inJustDecodeBounds=true;
        Bitmap bitmap=BitmapFactory.decodeFile(imgPath,opts);

        opts.inSampleSize= ImageUtil.calculateInSampleSize(opts,1080,1920);
        opts.inJustDecodeBounds=false;
        bitmap=BitmapFactory.decodeFile(imgPath,opts);

        // Quality 50 is applied twice: once into memory, which is decoded again, and once more
        // when writing the file.
        int option=50;//压缩比
        ByteArrayOutputStream baos= new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,option,baos);
        bitmap.recycle();
        ByteArrayInputStream isBm=new ByteArrayInputStream(baos.toByteArray());
        bitmap=BitmapFactory.decodeStream(isBm,null,null);


        String dirStr =Environment.getExternalStorageDirectory().getAbsolutePath();
        // Named by the current time in milliseconds, e.g. 12345 gives tempFile/12345.jpg;
        // ShowLocalImageActivity deletes the whole tempFile folder after a successful upload.
        String imgReNamePath=dirStr+"/tempFile/"+System.currentTimeMillis()+".jpg";

        File filedelete=new File(imgReNamePath);
        if(filedelete.exists()){
            filedelete.delete();
        }
        try {
            FileOutputStream boss=new FileOutputStream(new File(imgReNamePath));
            bitmap.compress(Bitmap.CompressFormat.JPEG,option,boss);
            bitmap.recycle();
            boss.close();
            System.gc();
        }catch (Exception e){
            e.printStackTrace();
            Logger.log("ShowImageActivity","压缩时临时文件找不到！");
            // A partly written file is removed before returning null.
            filedelete.delete();
            return null;
        }
        Logger.log("ShowImageActivity","压缩后文件路径为："+imgReNamePath);
        return imgReNamePath;

    }


    public static AddressBean getFileAddressBean() {
        return fileAddressBean;
    }

    public static void setFileAddressBean(AddressBean fileAddressBean) {
		if(fileAddressBean!=null){
			FileBean.fileAddressBean = fileAddressBean;
		}
    }

    public static List<AddressBean> getAddressBean() {
        return myAddressBeans;
    }

    public static void setAddressBean(List<AddressBean> spaddressBeans) {
        FileBean.myAddressBeans = spaddressBeans;
    }

	public static void setAlbumType(int albumType) {
		FileBean.albumType = albumType;
	}

	/**
	 * Matches on dirName and returns the first hit, or null.
	 */
	public static AddressBean getSpAddressBean(String key){
        if(myAddressBeans!=null&&myAddressBeans.size()>0){
            for(int i=0;i<myAddressBeans.size();i++){
                if(myAddressBeans.get(i).getdirName().equals(key)){
					return myAddressBeans.get(i);
                }
            }
        }
        return null;
    }
    public static void addAddressBean(AddressBean addressBean){
		myAddressBeans.add(addressBean);
    }

	public static String getstoreNo() {
		return storeNo;
	}

	public static void setstoreNo(String isStoreNo) {
		storeNo = isStoreNo;
	}


	public static void setalbumId(String ialbumId) {
		albumId = ialbumId;
	}

	public static String getalbumId() {
		return albumId;
	}

	/**
	 * mkdirs also makes missing parent folders; its result is not checked.
	 */
	public static void createDir(String isPath) {
		File desDir = new File(isPath);
		if (!desDir.exists()) {
			desDir.mkdirs();
		}
	}
}
