// Stand-in for the Android market expansion-file library (com.android.vending.expansion.zipfile,
// APKExpansionSupport), which is not served here. It finds the expansion files where the platform
// keeps them: <external storage>/Android/obb/<package>/main.<version>.<package>.obb (and patch.*).
package com.android.vending.expansion.zipfile;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class APKExpansionSupport {

	/**
	 * Opens the main and (for a patchVersion above 0) patch expansion files that exist, patch last
	 * so that its entries win. Returns null when external storage is not mounted or no file exists.
	 */
	public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion)
			throws IOException {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		String packageName = ctx.getPackageName();
		File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
		List<File> files = new ArrayList<File>();
		if (mainVersion > 0) {
			files.add(new File(obbDir, "main." + mainVersion + "." + packageName + ".obb"));
		}
		if (patchVersion > 0) {
			files.add(new File(obbDir, "patch." + patchVersion + "." + packageName + ".obb"));
		}
		List<File> existing = new ArrayList<File>();
		for (File f : files) {
			if (f.isFile()) {
				existing.add(f);
			}
		}
		return existing.isEmpty() ? null : new ZipResourceFile(existing);
	}
}
