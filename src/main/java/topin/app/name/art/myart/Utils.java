/*
 * Lists the absolute paths of the files in the PHOTO_ALBUM folder under external storage whose
 * lowercased extension is in AppConstant.FILE_EXTN. The constructor ignores its context.
 */
package topin.app.name.art.myart;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import topin.app.name.art.TopIn_Const;

public class Utils {

	public Utils(Context context) {
	}

	// Paths of the album's pictures, those whose extension is in AppConstant.FILE_EXTN
	public ArrayList<String> getFilePaths() {
		ArrayList<String> filePaths = new ArrayList<String>();
		// listFiles returns null when the folder is missing or is not a directory, and the list
		// then stays empty. The order of the paths is whatever listFiles gives.
		File[] listFiles = new File(Environment.getExternalStorageDirectory(), TopIn_Const.PHOTO_ALBUM).listFiles();
		if (listFiles != null) {
			for (File file : listFiles) {
				String name = file.getName();
				// A name without a dot yields the whole lowercased name, since -1 + 1 = 0. "c.PNG"
				// yields "png".
				String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
				if (AppConstant.FILE_EXTN.contains(ext)) {
					filePaths.add(file.getAbsolutePath());
				}
			}
		}
		return filePaths;
	}
}
