/*
 * Reads and writes small text files by full path, such as the album's info.txt read by the upload
 * screen; read and write errors are printed and never passed to the caller.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

/**
 * @ClassName: FileReadWriteBean
 * @Description:读写上传图片信息
 */
public class FileReadWriteBean {
	public static final String TAG="FileReadWriteBean";
    private Context context;
    public FileReadWriteBean(Context context){
    	this.context=context;
    }
    /**
     * Creates an empty file only when none exists; the parent folder must already exist, and
     * failures are silently ignored.
     */
    public void CreateText(String filePath){
        File file=new  File(filePath);
        if(!file.exists()){
            try {
                file.createNewFile();
            }catch (Exception e){
            }
        }
    }
    /**
     * Reads the whole file into a buffer sized by available() and decodes it as UTF-8; a missing
     * or unreadable file yields an empty string, which the upload screen treats as a deleted
     * folder or lost config.
     */
    public String  readFileSdcard(String fileName){
        String res="";
        try {
            FileInputStream fin= null;
            try {
                fin = new FileInputStream(fileName);
                int length=fin.available();
                byte [] buffer=new byte[length];
                fin.read(buffer);
                res= EncodingUtils.getString(buffer,"UTF-8");
                fin.close();
            } catch (Exception e) {
				e.printStackTrace();
            } finally {
                if (fin != null) {
                    try { fin.close(); } catch (Exception ignored) { }
                }
            }
        }finally {

        }
        return res;
    }
    //写入
    public void writeFileSdcard(String filePath, String message){

    // Replaces any existing content rather than appending; getBytes uses the default charset,
    // which on Android is UTF-8, matching readFileSdcard.
    try {
        FileOutputStream fout= null;
        try{
            fout= new FileOutputStream(filePath);
            byte [] bytes=message.getBytes();
            fout.write(bytes);
            fout.close();
        }catch (Exception e){
			e.printStackTrace();
        }finally {
            if (fout != null) {
                try { fout.close(); } catch (Exception ignored) { }
            }
        }
    }finally {

    }
    }
}
