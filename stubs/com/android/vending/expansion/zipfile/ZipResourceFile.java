// Stand-in for the Android market expansion-file library (com.android.vending.expansion.zipfile,
// ZipResourceFile), which is not served here: a view over one or more zip files via java.util.zip.
package com.android.vending.expansion.zipfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {
	private final List<ZipFile> zips = new ArrayList<ZipFile>();

	ZipResourceFile(List<File> files) throws IOException {
		for (File f : files) {
			zips.add(new ZipFile(f));
		}
	}

	/**
	 * The entry from the last file that has it (a patch overrides the main file), or null when no
	 * file has the entry.
	 */
	public InputStream getInputStream(String assetPath) throws IOException {
		for (int i = zips.size() - 1; i >= 0; i--) {
			ZipEntry entry = zips.get(i).getEntry(assetPath);
			if (entry != null) {
				return zips.get(i).getInputStream(entry);
			}
		}
		return null;
	}
}
