/*
 * Extracts the bundled data.zip into local storage once per version string. The version is
 * recorded in unzip.ver only after every file entry has been copied.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 把随包的data.zip解压到本地目录（每个版本一次）。
 */
public final class Util {

	public static boolean unzipToLocal(String version) {
		FileHandle zip = Gdx.files.internal("data.zip");
		FileHandle mark = Gdx.files.local("unzip.ver");
		// Returns false without extracting when the archive is absent or the marker already
		// matches. A run that throws leaves the old marker, so extraction repeats next time.
		if (!zip.exists() || (mark.exists() && mark.readString().equals(version))) return false;
		ZipInputStream in = new ZipInputStream(zip.read());
		try {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				if (entry.isDirectory()) continue;
				OutputStream out = Gdx.files.local(entry.getName()).write(false);
				try {
					StreamUtils.copyStream(in, out);
					// Closing inside the try lets a failed close surface as an IOException, while
					// closeQuietly in finally covers a failed copy.
					out.close();
				} finally {
					StreamUtils.closeQuietly(out);
				}
			}
		} catch (IOException e) {
			throw new GdxRuntimeException(e);
		} finally {
			StreamUtils.closeQuietly(in);
		}
		mark.writeString(version, false);
		return true;
	}
}
