package com.jd.mrd.jdhelp.function.site.resources.bean;

import java.util.Comparator;

/**
 * 比较要优先显示的文件 根据时间
 */
public class FileComparator implements Comparator<FileInfo> {

	@Override
	public int compare(FileInfo lhs, FileInfo rhs) {

		// Newest first. Equal times return 0, so they are treated as equal.
		return lhs.getupdateTime() < rhs.getupdateTime() ? 1
				: (lhs.getupdateTime() > rhs.getupdateTime() ? -1 : 0);

	}
}
