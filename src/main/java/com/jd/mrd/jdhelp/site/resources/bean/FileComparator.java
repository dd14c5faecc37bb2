package com.jd.mrd.jdhelp.site.resources.bean;

import java.util.Comparator;

public class FileComparator implements Comparator<FileInfo> {
	@Override
	public int compare(FileInfo file1, FileInfo file2) {
		// Orders newest first: a larger update time sorts earlier; equal times are equal.
		if (file1.getupdateTime() < file2.getupdateTime()) {
			return 1;
		} else if (file1.getupdateTime() > file2.getupdateTime()) {
			return -1;
		} else {
			return 0;
		}
	}
}
