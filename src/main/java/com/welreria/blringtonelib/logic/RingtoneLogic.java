/*
 * Makes a song file the default phone ringtone. The file is copied into the app's external
 * Ringtones directory and registered with MediaStore. Before Android Q this happens in
 * setRingtone, and from Q on by inserting a row under the shared Ringtones folder and streaming
 * the bytes into it. The resulting content Uri then goes to RingtoneManager as TYPE_RINGTONE. The
 * other helpers read a Uri's DATA path or a system property.
 */
package com.welreria.blringtonelib.logic;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.loader.content.CursorLoader;

import com.lormevo.android.util.AppUtil;
import com.lormevo.applib.res.AppResource;
import com.lormevo.util.FileUtil;
import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.util.MyLogUtils;
import com.welreria.blringtonelib.util.RomUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class RingtoneLogic {
	private static Uri currentRingtoneUri;

	static RingtoneLogic ringtoneLogic;

	public static RingtoneLogic getRingtoneLogic() {
		if (ringtoneLogic == null) {
			synchronized (RingtoneLogic.class) {
				ringtoneLogic = new RingtoneLogic();
			}
		}
		return ringtoneLogic;
	}

	/**
	 * The song argument is not read. Because the name comes from currentTimeMillis, calls made in
	 * different milliseconds write separate files.
	 */
	public void setRingtoneImpl(Song song, File file) {
		String saveFile = System.currentTimeMillis() + ".mp3";
		String savePath = MainApp.getAppContext().getExternalFilesDir(Environment.DIRECTORY_RINGTONES).getAbsolutePath() + "/" + saveFile;
		FileUtil.copyFile(file.getAbsolutePath(), savePath);

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.TITLE, saveFile);
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		// Before Q the row is tied to the absolute file path through DATA. From Q on it is placed
		// through DISPLAY_NAME and RELATIVE_PATH, and the provider chooses the real location.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			values.put(MediaStore.MediaColumns.DATA, savePath);
			setRingtone(savePath, values, MediaStore.Audio.Media.getContentUriForPath(savePath));
		} else {
			values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFile);
			values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
			Uri external = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			ContentResolver resolver = MainApp.getAppContext().getContentResolver();
			// A null result means the provider did not create the row. A tip is shown and no
			// ringtone is set.
			Uri resultUri = resolver.insert(external, values);
			if (resultUri == null) {
				AppUtil.showTips(MainApp.getAppContext(), "Set Ringtone Fail");
				return;
			}
			// The provider-assigned DATA path is used below only for the extra copy made when
			// checkIsMiuiRom is true.
			String path = getFilePathFromContentUri(resultUri, MainApp.getAppContext().getContentResolver());
			Uri saveUri = path == null ? null : Uri.parse(path);
			if (resultUri != null) {
				// Copies the app-private file into the MediaStore-owned file in 1 KB chunks. A
				// failed copy sets no ringtone.
				try (OutputStream os = resolver.openOutputStream(resultUri);
						InputStream inPutStream = new FileInputStream(savePath)) {
					if (os != null) {
						byte[] buff = new byte[1024];
						int read;
						while ((read = inPutStream.read(buff)) != -1) {
							os.write(buff, 0, read);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					AppUtil.showTips(MainApp.getAppContext(), "Set Ringtone Fail");
					return;
				}
			}
			
			// Runs after the copy loop, so the Uri already points at a file that holds the audio.
			RingtoneManager.setActualDefaultRingtoneUri(MainApp.getAppContext(), RingtoneManager.TYPE_RINGTONE, resultUri);

			// The inner block runs only when checkIsMiuiRom is true. It copies the saved file to
			// the same path with "Ringtones" replaced by "MIUI/.ringtone", first creating the
			// folder and an empty file. Any exception there is printed and does not stop the
			// success tip.
			if (RomUtils.checkIsMiuiRom() || RomUtils.checkIsMeizuRom()) {
				if (RomUtils.checkIsMiuiRom()) {
					//小米设置铃声
					try {
						String path2 = path.replace("Ringtones", "MIUI/.ringtone");
						File miuiFile = new File(path2);
						File miuiDir = miuiFile.getParentFile();
						if (miuiDir.exists() == false) {
							miuiDir.mkdirs();
						}
						if (miuiFile.exists() == false) {
							miuiFile.createNewFile();
						}
						FileUtil.copyFile(savePath, path2);
						Uri uri2 = Uri.parse(path2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			AppUtil.showTips(MainApp.getAppContext(), AppResource.getString(R.string.str_setringtone));
		}
	}

	/**
	 * Handles the path before Q. newUri is the MediaStore audio table for path. Rows whose DATA
	 * equals path are deleted before the insert, so setting the same file twice leaves a single
	 * row.
	 */
	private static void setRingtone(String path, ContentValues values, Uri newUri) {
		// 保存新的铃声并获取Uri地址
		Uri uri = null;
		try {
			// 查询它的铃声是否已存在，以防重复生成
			Cursor c = MainApp.getAppContext().getContentResolver().query(
					newUri,
					null,
					MediaStore.MediaColumns.DATA + "=?"
					, new String[]{path}
					, null);
			{
				String deleteId = c.moveToFirst() ? c.getString(c.getColumnIndex(BaseColumns._ID)) : "";
				c.close();
				MyLogUtils.debug("deleteId:" + deleteId);
				// 按路径删除同名旧记录，达到覆盖/更新作用
				MainApp.getAppContext().getContentResolver()
						.delete(newUri, MediaStore.MediaColumns.DATA + "=\"" + path + "\"", null);
			}
			uri = MainApp.getAppContext().getContentResolver().insert(newUri, values);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Keeps the last inserted Uri. It stays null if the query, delete or insert threw, and then
		// no ringtone is set.
		currentRingtoneUri = uri;
		if (uri == null) {
			AppUtil.showTips(MainApp.getAppContext(), "Set Ringtone Fail");
			return;
		}

		RingtoneManager.setActualDefaultRingtoneUri(MainApp.getAppContext(), RingtoneManager.TYPE_RINGTONE, uri);
		Toast.makeText(MainApp.getAppContext().getApplicationContext(), "设置来电铃声成功！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads the DATA column through a CursorLoader that runs on the calling thread. Returns an
	 * empty string if reading fails.
	 */
	private String getPathFromUri(Uri uri) {
		String[] proj = {MediaStore.Audio.Media.DATA};
		CursorLoader loader = new CursorLoader(MainApp.getAppContext(), uri, proj, null, null, null);
		Cursor cursor = loader.loadInBackground();
		String result = "";
		try {
			int column_index = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
			cursor.moveToFirst();
			result = cursor.getString(column_index);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return result;
	}

	// 删除拷贝到 Ringtones目录下的用于设置铃声的媒体文件记录。
	private void deleteRingtone(Uri external, File sourceFile) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, true);
		ContentResolver contentResolver = MainApp.getAppContext().getContentResolver();
		contentResolver.delete(external, MediaStore.MediaColumns.DATA + "=?",
				new String[]{sourceFile.getAbsolutePath()});
	}

	/**
	 * Reads the DATA column of the first row, so contentUri must resolve to at least one row.
	 */
	private static String getFilePathFromContentUri(Uri contentUri, ContentResolver contentResolver) {
		String filePath;
		String[] filePathColumn = {MediaStore.MediaColumns.DATA};
		Cursor cursor = contentResolver.query(contentUri, filePathColumn, null, null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		filePath = cursor.getString(columnIndex);
		cursor.close();
		return filePath;
	}

	/**
	 * Returns true when ro.miui.ui.version.code reads "8" or ro.miui.ui.version.name is non-empty.
	 * The non-empty check also covers "V10". Any exception gives false.
	 */
	public boolean isMiUICode() {
		int flag = 1;
		try {
			if ("8".equals(getSystemProperties("ro.miui.ui.version.code", "7"))
					|| "V10".equals(getSystemProperties("ro.miui.ui.version.name", ""))
					|| !TextUtils.isEmpty(getSystemProperties("ro.miui.ui.version.name", ""))) {
				flag = 2;
			} else {
				flag = 1;
			}
		} catch (Exception e) {
			flag = 1;
		}
		if (flag != 2) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Calls android.os.SystemProperties.get(key, default) by reflection. If the class or method
	 * can't be reached, it prints the stack trace and returns defaultValue.
	 */
	public String getSystemProperties(String key, String defaultValue) {
		try {
			Class<?> clz = Class.forName("android.os.SystemProperties");
			Method get = clz.getMethod("get", String.class, String.class);
			return (String) get.invoke(null, key, defaultValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

}
