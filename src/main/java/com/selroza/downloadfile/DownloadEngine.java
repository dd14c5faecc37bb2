package com.selroza.downloadfile;

public class DownloadEngine {
	public interface FileObserver {
		void onResponse(String name, FileResponse response);
	}
}
