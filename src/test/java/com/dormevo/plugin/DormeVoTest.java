/*
 * Checks that DormeVo.checkConfigFile falls back to the app's expansion (OBB) file when the APK
 * assets hold no default.json. It runs under Robolectric with a game activity whose assets are
 * empty, writes the OBB zip itself and calls the check before and after.
 */
package com.dormevo.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DormeVoTest {
	/** A game whose APK assets carry no default.json. */
	public static class BareGame extends Activity {
		private Resources bare;

		@Override
		public Resources getResources() {
			// The Resources are built once, on a new empty AssetManager with the real display
			// metrics and configuration. Later calls return the same object, so every asset lookup
			// misses.
			if (bare == null) {
				Resources app = super.getResources();
				bare = new Resources(new AssetManager(), app.getDisplayMetrics(), app.getConfiguration());
			}
			return bare;
		}
	}

	@Test
	public void checkConfigFileFindsDefaultJsonInExpansionFileWhenAssetsLackIt() throws Exception {
		Activity game = Robolectric.buildActivity(BareGame.class).get();
		String pkg = game.getPackageName();
		// The expansion file name carries the version code, so the code is set to 3 to match
		// main.3 in the file written below, and external storage is reported as mounted.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 3;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DormeVo plugin = new DormeVo(game);
		// Nothing exists yet, so the check fails. The same plugin instance passes once the file is
		// written, so the lookup is repeated on each call.
		assertFalse(plugin.checkConfigFile());

		File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg + "/main.3." + pkg + ".obb");
		obb.getParentFile().mkdirs();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb));
		zip.putNextEntry(new ZipEntry("assets/default.json"));
		zip.write("{}".getBytes("UTF-8"));
		zip.close();
		assertTrue(plugin.checkConfigFile());
	}
}
