/*
 * Describes one downloadable material item and manages its files on disk. The download methods
 * fetch the content zip or the icon through ContentDownloader. extractContent unpacks the zip into
 * a folder named by uniqueName under rootFileName. clearCache empties rootFileName except for the
 * icon and info file. Equality depends on uniqueName alone.
 */
package app.material;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import zip.ZipUtil;
import downloader.ContentDownloader;
import downloader.ResultCallback;

public class MaterialRes extends WBRes {
	public LocationType contentType;
	public String funName;
	public String rootFileName;
	public String materialJSONInfo;
	public String iconUriPath;
	public String contentUriPath;
	public String contentFilePath;
	public String contentZipPath;

	public Object[] extras;
	public String materialUTC;
	public String materialID;

	public int contentOrder;
	public String contentMinVersion;
	
	public String contentHot;
	public String uniqueName;

	public String groupID;
	public String groupName;
	public String uniqueGroupName;
	public int groupOrder;

	public String groupIconUriPath;
	public String groupIconFilePath;
	
	/**
	 * Empties a directory without removing it. Files are deleted directly, and each subdirectory
	 * is emptied by a recursive call and then removed through deleteFile. A path that is missing
	 * or is a plain file is left as is.
	 */
	public static void deleteRecursively(String path) {
		File f = new File(path);
		
		
		if (f.exists() && f.isDirectory()) {
			String[] files = f.list();
			for (int i = 0; i < files.length; i++) {
				File tempFile = null;
				// Avoids a doubled separator when joining: "/a/" and "b" give "/a/b", not "/a//b".
				if (path.endsWith(File.separator)) {
					tempFile = new File(new StringBuilder(path).append(files[i]).toString());
				} else {
					tempFile = new File(new StringBuilder(path).append(File.separator).append(files[i]).toString());
				}
				if (tempFile.isFile()) {
					tempFile.delete();
				}
				if (tempFile.isDirectory()) {
					deleteRecursively(new StringBuilder(path).append("/").append(files[i]).toString());
					deleteFile(path + "/" + files[i]);
				}

			}
		}
	}

	/**
	 * Removes a path of any kind. The directory contents are cleared first because File.delete
	 * fails on a non-empty directory, then the path itself is deleted. A null path is ignored.
	 */
	public static void deleteFile(String fileName) {
		if(fileName == null)
		{
			return;
		}
		
		try {
			deleteRecursively(fileName);
			StringBuilder filePath = new StringBuilder();
			filePath.append(fileName);
			File myFile = new File(filePath.toString());
			myFile.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes every entry of rootFileName except "icon" and "JSONInfo.txt". A missing folder lists
	 * as null, so nothing happens.
	 */
	public void clearCache() {		
		try {			
			File folder = new File(this.rootFileName);
			String[] filelist = folder.list();			
			if (filelist != null) {
				for (String fileName : filelist) {
					if (fileName.equals("icon")) {
						continue;
					}
					if (fileName.equals("JSONInfo.txt")) {
						continue;
					}
					deleteFile(this.rootFileName + "/" + fileName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reports failure through cb unless an activity is given, the content type is ONLINE and a
	 * content URI is set. cb is called directly, so it must not be null. The zip is written to
	 * contentZipPath.
	 */
	public void downloadContent(FragmentActivityTemplate activity, ResultCallback cb) {
		if (activity == null) {
			cb.onFailure();
			return;
		}

		if (contentType != LocationType.ONLINE) {
			cb.onFailure();
			return;
		}

		if (this.contentUriPath == null) {
			cb.onFailure();
			return;
		}

		ContentDownloader loader = new ContentDownloader();
		loader.download(this.contentUriPath, this.contentZipPath, cb);
	}

	public void downloadIcon(FragmentActivityTemplate activity, ResultCallback cb) {
		if (activity == null) {
			cb.onFailure();
			return;
		}

		// Same guards as downloadContent, but checked against the icon type and URI. The icon is
		// saved to the icon file name, which getIconBitmap later reads.
		if (this.getIconType() != LocationType.ONLINE) {
			cb.onFailure();
			return;
		}

		if (this.iconUriPath == null) {
			cb.onFailure();
			return;
		}

		ContentDownloader loader = new ContentDownloader();
		loader.download(this.iconUriPath, this.getIconFileName(), cb);
	}

	@Override
	public boolean equals(Object obj) {
		// Two materials are equal when their uniqueName values match, so the receiver's uniqueName
		// must be non-null.
		if (obj instanceof MaterialRes) {
			MaterialRes res = (MaterialRes) obj;
			return this.uniqueName.equals(res.uniqueName);
		}
		return super.equals(obj);
	}

	/**
	 * Counts the content as present if contentFilePath exists, either as a directory or as a file.
	 */
	public boolean isContentDownloaded() {
		if (this.contentFilePath == null) {
			return false;
		}

		File file = new File(this.contentFilePath);
		if (file.isDirectory()) {
			return true;
		}

		return file.exists();
	}

	public void extractContent() {
		// Unpacks into a subfolder named by uniqueName: rootFileName "/m" and uniqueName "x" give
		// "/m/x/".
		ZipUtil.unzip(this.contentZipPath, this.rootFileName + "/" + this.uniqueName + "/");
	}


	@Override
	public Bitmap getIconBitmap() {
		if (getIconFileName() == null)
			return null;
		File myFile = new File(getIconFileName());
		// The existence check comes first, so a missing icon file returns null for every location
		// type, not only ONLINE.
		if (!myFile.exists())
			return null;

		if (getIconType() == LocationType.ONLINE) {
			Bitmap bmp = null;
			try (InputStream is = new FileInputStream(getIconFileName())) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 1;
				opts.inPurgeable = true;
				opts.inInputShareable = true;
				// RGB_565 uses half the memory per pixel of ARGB_8888 but drops alpha.
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
				bmp = BitmapFactory.decodeStream(is, null, opts);
				return bmp;
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bmp;
		} else {
			return super.getIconBitmap();
		}
	}

	@Override
	public String toString() {
		// Lists the descriptive fields, leaving out extras and contentZipPath.
		StringBuilder sb = new StringBuilder("WBMaterialRes [contentType=");
		sb.append(this.contentType).append(", funName=").append(this.funName).append(", rootFileName=")
				.append(this.rootFileName).append(", materialJSONInfo=").append(this.materialJSONInfo)
				.append(", iconUriPath=").append(this.iconUriPath).append(", contentUriPath=")
				.append(this.contentUriPath).append(", contentFilePath=").append(this.contentFilePath)
				.append(", materialUTC=").append(this.materialUTC).append(", materialID=").append(this.materialID)
				.append(", contentOrder=").append(this.contentOrder).append(", contentMinVersion=")
				.append(this.contentMinVersion).append(", contentHot=").append(this.contentHot).append(", uniqueName=")
				.append(this.uniqueName).append(", groupID=").append(this.groupID).append(", groupName=")
				.append(this.groupName).append(", uniqueGroupName=").append(this.uniqueGroupName)
				.append(", groupOrder=").append(this.groupOrder).append(", groupIconUriPath=")
				.append(this.groupIconUriPath).append(", groupIconFilePath=");
		return sb.append(this.groupIconFilePath).append("]").toString();
	}
}
