/*
 * Copies the whole assets tree into a directory on disk, keeping its layout. copy calls itself for
 * each entry: an entry with children becomes a directory, and an entry without children is
 * streamed into a file. copyAllAssets starts at the asset root, and any IOException aborts the
 * copy and returns false.
 */
package ocr;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 下的全部文件（含子目录）复制到指定目录
 */
public class AssetCopyer {

	private AssetCopyer() {
	}

	public static boolean copyAllAssets(Context context, String destDir) {
		try {
			// "" is the asset root, so the whole tree is copied into destDir.
			copy(context.getAssets(), "", new File(destDir));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// Files copied before the failure stay on disk; the copy is not rolled back.
			return false;
		}
	}

	private static void copy(AssetManager am, String path, File dest) throws IOException {
		String[] children = am.list(path);
		// AssetManager.list gives an empty array for a file, which is how files are told apart
		// from directories here.
		if (children == null || children.length == 0) {
			// An empty root has nothing to copy and must not be opened as a file.
			if (path.length() == 0) {
				return;
			}
			File parent = dest.getParentFile();
			// Creates missing parent directories in case the directory was not made by the step
			// below.
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			// An existing file is overwritten. Both streams close even when a read or write fails.
			try (InputStream in = am.open(path);
					OutputStream out = new FileOutputStream(dest)) {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			}
			return;
		}
		if (!dest.exists()) {
			dest.mkdirs();
		}
		for (String child : children) {
			// Asset paths use "/" and are relative to the root. Example: root child "models" gives
			// "models", and its child "a.bin" gives "models/a.bin", written to
			// destDir/models/a.bin.
			String childPath = path.length() == 0 ? child : path + "/" + child;
			copy(am, childPath, new File(dest, child));
		}
	}
}
