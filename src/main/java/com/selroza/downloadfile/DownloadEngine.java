package com.selroza.downloadfile;

public class DownloadEngine {
	public interface FileObserver {
		void onResponse(java.lang.String name, com.selroza.downloadfile.FileResponse response);
	}
}
