package com.selroza.risk.assist.info.info_get.InfoGetSer;

import android.os.Environment;
import android.os.StatFs;

import com.selroza.risk.assist.info.info_get.InfoGetModel.OtherHardwareInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 获取内存及SDCard存储信息
 */
public enum OtherHardwareGetSer
{

    INSTANCE;

    final String Tag = "PIKACHU: OtherHardwareInfo--";


    /**
     * memory is null on IOException; the storage text is "" when storage is not mounted.
     */
    public OtherHardwareInfo getObjectInfo()
    {
        try
        {
            String memory = getMemory();
            String sdCardMemory = getSDCardMemory();
            OtherHardwareInfo otherHardwareInfo = new OtherHardwareInfo(memory, sdCardMemory);
            return otherHardwareInfo;


        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;

    }


    private String getSDCardMemory()
    {
        String SDCardMemory = "";
        String storageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(storageState))
        {
            File SDFile = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(SDFile.getPath());

            // The products are computed in long, e.g. 4096 × 1,000,000 = 4,096,000,000 bytes,
            // which would overflow int.
            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getBlockCount();
            long availableBlocks = statFs.getAvailableBlocks();
            // The result has the form "TotalSDCardMemory:<bytes> FreeCardMemory:<bytes>".
            String totalSDCardMemory = "TotalSDCardMemory:" + blockSize * blockCount;
            String freedSDCardMemory = "FreeCardMemory:" + blockSize * availableBlocks;
            SDCardMemory += totalSDCardMemory + " " + freedSDCardMemory;
        }
        return SDCardMemory;
    }

    // 读取/proc/meminfo的前4行，去掉空格后拼接
    private String getMemory()
    {
        String nodes = "";
        BufferedReader br = null;
        try
        {
            FileReader fr = new FileReader("/proc/meminfo");
            br = new BufferedReader(fr, 8192);
            for (int i = 0; i < 4; i++)
            {
                String memoryLine = br.readLine();
                if (memoryLine == null)
                {
                    break;
                }
                // Each line gets a leading space with inner spaces removed, e.g. "MemTotal:
                // 2048000 kB" becomes " MemTotal:2048000kB". A file with fewer than four lines
                // stops early.
                nodes += " " + memoryLine.replace(" ", "");
            }
            return nodes;
        } catch (IOException e)
        {
        } finally
        {
            if (br != null)
            {
                try
                {
                    br.close();
                } catch (IOException e)
                {
                }
            }
        }
        return null;
    }
}
