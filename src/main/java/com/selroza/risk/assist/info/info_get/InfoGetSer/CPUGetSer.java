package com.selroza.risk.assist.info.info_get.InfoGetSer;

import com.selroza.risk.assist.info.info_get.InfoGetModel.CPUInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 获取CPU相关数据
 */
public enum CPUGetSer
{

    INSTANCE;

    /**
     * Accepts "cpu" followed only by digits, such as cpu0 or cpu12, and rejects cpufreq or
     * cpuidle. A bare "cpu" also passes because the loop never runs.
     */
    private static final FileFilter CPU_FILTER = new FileFilter()
    {

        @Override
        public boolean accept(File pathname)
        {
            String path = pathname.getName();
            if (path.startsWith("cpu"))
            {
                for (int i = 3; i < path.length(); i++)
                {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9')
                    {
						return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    final String Tag = "PIKACHU:CPUInfo--";

    /**
     * Each value is read on its own; any runtime exception in one of them turns the whole result
     * into null.
     */
    public CPUInfo getCpuInfoClass()
    {
        try
        {
            String CPUName = getCpuName();
            String coreCount = getNumberOfCPUCores();
            String maxCpuFreq = getMaxCpuFreq();
            String minCpuFreq = getMinCpuFreq();
            String currentCPUFreq = getCurCpuFreq();
            CPUInfo cpuInfo = new CPUInfo(CPUName, coreCount, maxCpuFreq, minCpuFreq,
                    currentCPUFreq);

            return cpuInfo;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * When getCpuInfoClass returns null, toJSON throws a NullPointerException, which is caught
     * here, so the result is null.
     */
    public JSONObject getCpuInfoJson()
    {
        try
        {
            CPUInfo cpuInfo = getCpuInfoClass();
            return cpuInfo.toJSON();
        } catch (Exception e)
        {
			e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "-1" when the directory cannot be listed (listFiles yields null) or access is
     * denied.
     */
    public String getNumberOfCPUCores()
    {
        int cores = -1;
		try
		{
			cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
		} catch (SecurityException ex)
		{
		} catch (NullPointerException ex)
		{
		}
		return "" + cores;
	}

    /**
     * The first line contributes its fields from index 2 on, skipping the label and the first
     * value, each followed by a space. The second line contributes only its third field. The two
     * parts are joined with "-", e.g. {"3 4 ", "7"} gives "3 4 -7-". An IOException gives "--".
     */
    private String getCpuInfo()
    {
        String st = "";
        String cpuInfo[] = {"", ""};
        String[] arrayOfString;
        try
        {
			FileReader fr = new FileReader("proc/stat");
			BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
			String str1 = localBufferedReader.readLine();

            arrayOfString = str1.split("\\s+");
            for (int i = 2; i < arrayOfString.length; i++)
            {
                cpuInfo[0] += arrayOfString[i] + " ";
            }
            str1 = localBufferedReader.readLine();
            arrayOfString = str1.split("\\s+");
            cpuInfo[1] += arrayOfString[2];

            localBufferedReader.close();
        } catch (IOException ioe)
        {
        }
        for (String letter : cpuInfo)
        {
            st += letter + "-";
        }
        return st;

    }

    /**
     * Reads the output of cat in 24-byte chunks. trim() removes the newline. "N/A" is returned
     * only when the process cannot start.
     */
    private String getMaxCpuFreq()
    {
        String result = "";
        ProcessBuilder cmd;
        try
        {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            try
            {
                byte[] re = new byte[24];
                while (in.read(re) != -1)
                {
                    result = result + new String(re);
                }
            } finally
            {
                in.close();
                process.destroy();
            }

        } catch (IOException ex)
        {
            ex.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }

    private String getMinCpuFreq()
    {
        String result = "";
        ProcessBuilder cmd;
        try
        {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            try
            {
                byte[] re = new byte[24];
                while (in.read(re) != -1)
                {
                    result = result + new String(re);
                }
            } finally
            {
                in.close();
                process.destroy();
            }

        } catch (IOException ex)
        {
            ex.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }

    /**
     * Stays "N/A" when the file is missing or cannot be read.
     */
    private String getCurCpuFreq()
    {
        String result = "N/A";
        try
        {
			FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
			BufferedReader br = new BufferedReader(fr);
			try
			{
				String text = br.readLine();
				result = text.trim();
			} finally
			{
				br.close();
			}

        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the text after the first colon and whitespace of the first line, e.g. "model name\t:
     * X" gives "X". Returns null when the file cannot be read.
     */
    private String getCpuName()
    {
        try
        {
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader br = new BufferedReader(fr);
			try
			{
				String text = br.readLine();
				String[] array = text.split(":\\s+", 2);
				for (int i = 0; i < array.length; i++)
				{
				}
				return array[1];
			} finally
			{
				br.close();
			}
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
