/*
 * Reads the CPU name from /proc/cpuinfo, and the highest and lowest frequency of cpu0 from
 * cpufreq, then packs the three strings into a JSON object through TyrellCpuInfo. Each reader
 * catches its own errors and returns an empty string, so a missing or unreadable file gives an
 * empty field instead of an exception from the readers. The reader is closed in every path.
 */
package com.selroza.risk.assist.info.info_get.tyrell.entity;

import com.selroza.risk.assist.info.info_get.tyrell.common.TyrellCpuInfo;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 读取 CPU 名称与最高/最低频率（/proc/cpuinfo 与 cpufreq），生成 JSON
 */
public enum TyrellCpuGetUtil {
	INSTANCE;

	private static final String CPU_INFO = "/proc/cpuinfo";
	private static final String MAX_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
	private static final String MIN_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";

	public JSONObject getInfo() {
		return new TyrellCpuInfo(getCpuName(), readFirstLine(MAX_FREQ), readFirstLine(MIN_FREQ)).toJSON();
	}

	private String getCpuName() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(CPU_INFO));
			String line;
			while ((line = reader.readLine()) != null) {
				// The first line that starts with any of these three labels wins; for example a
				// line "Hardware : X" gives "X". A matching line with no colon is skipped, and the
				// scan goes on.
				if (line.startsWith("Hardware") || line.startsWith("model name") || line.startsWith("Processor")) {
					int index = line.indexOf(':');
					if (index >= 0) {
						return line.substring(index + 1).trim();
					}
				}
			}
		} catch (Exception e) {
			return "";
		} finally {
			close(reader);
		}
		// Reached when no line matched, so the name is empty.
		return "";
	}

	private String readFirstLine(String path) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(path));
			String line = reader.readLine();
			// Only the first line is used; an empty file gives an empty string.
			return line == null ? "" : line.trim();
		} catch (Exception e) {
			return "";
		} finally {
			close(reader);
		}
	}

	private void close(BufferedReader reader) {
		if (reader != null) {
			try {
				// Close errors are dropped so that they cannot replace the value already returned.
				reader.close();
			} catch (Exception ignored) {
			}
		}
	}
}
