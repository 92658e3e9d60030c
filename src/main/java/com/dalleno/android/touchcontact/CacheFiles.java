/*
 * Static file helpers that build paths ending in a separator, create directories, and copy, move
 * and delete files, plus a packer and unpacker for a record stream. packFiles appends one record
 * per file: a length byte, the path with SettingsLoader.storageRoot removed, a four-byte
 * big-endian length, the bytes from Encryptor.encrypt, then a length byte and the FileHasher hash
 * text. writeEncodedFile reads the same layout back, decrypts each block, writes it under
 * storageRoot and checks its hash. Many methods catch exceptions and report failure only through a
 * boolean, or not at all.
 */
package com.dalleno.android.touchcontact;

import android.content.Context;
import android.os.Environment;

import com.dalleno.android.czlibrary.resolver.ProviderClient;
import com.dalleno.android.czlibrary.util.PermissionUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CacheFiles {	
	/**
	 * Chunk size for stream copies and for packing, and the largest single read when
	 * writeEncodedFile pulls an encrypted block.
	 */
	static final int BUFFER_SIZE = 1024;
	
	/**
	 * appendSeparator returns a path equal to this value unchanged, without adding a separator.
	 */
	public static String rootPath = ProviderClient.decode("");
	
	static String utilsText = PermissionUtils.decodeString("");
	static String resolverText = ProviderClient.decode("");
	static String utilsExtraText = PermissionUtils.decodeString("");
	static String resolverExtraText = ProviderClient.decode("");
	
	/**
	 * Splits rootName into its parent directory and file name and lets FileCollector.collect find
	 * the matches; for an existing directory getFileName supplies null as the name.
	 */
	public static File[] listArchiveFiles(String rootName) {
		FileCollector compressor = new FileCollector();
		File[] files = compressor.collect(getParentPath(rootName), getFileName(rootName));
		return files;
	}
	
	/**
	 * Returns an empty string for a null context, otherwise the app's files directory ending in a
	 * separator.
	 */
	public static String getFilesPath(Context context) {
		if (null == context) return "";
		File dir = context.getFilesDir();
		String path = dir.getAbsolutePath();
		return appendSeparator(path);
	}
	
	/**
	 * Unlike getFilesPath there is no null check, so a null context throws here.
	 */
	public static String getCachePath(Context context) {
		return appendSeparator(context.getCacheDir().getPath());
	}
	
	public static boolean fileExists(String path) {
		if (null == path || path.length() <= 0) return false;
		return (new File(path)).exists();
	}
	
	/**
	 * An existing directory is returned as itself plus separator; anything else, including a path
	 * that does not exist, gives its parent, and a path with no parent yields null through
	 * appendSeparator.
	 */
	public static String getParentPath(String path) {
		File file = new File(path);
		String parentPath;
		if (file.isDirectory()) {
			parentPath = appendSeparator(path);
		} else {
			parentPath = appendSeparator(file.getParent());
		}
		return parentPath;
	}
	
	/**
	 * Null or empty input gives null; a path already ending in '/' or equal to rootPath is
	 * returned as is, otherwise the string from PermissionUtils.decodeString is appended.
	 */
	public static String appendSeparator(String path) {
		if (null == path || path.length() <= 0) return null;
		if (path.equals(rootPath) || path.charAt(path.length() - 1) == '/')
			return path;
		return path + PermissionUtils.decodeString("");
	}
		
	/**
	 * Chooses the directory to create: an existing directory as is, the parent when fileInput is
	 * true, otherwise the path itself; mkdirs then creates every missing level and any exception
	 * is ignored.
	 */
	public static void ensureDirectory(File file, boolean fileInput) {
		try {
			File dir;
			if (file.isDirectory()) {
				dir = file;
			} else {
				if (fileInput) {
					dir = file.getParentFile();
				} else {
					dir = file;
				}
			}
			if (dir.exists()) return;
			dir.mkdirs();
		} catch (Exception e) {}
	}

	/**
	 * Treats filePath itself as the directory to create.
	 */
	public static void ensureDirectoryPath(String filePath) {
		File target = new File(filePath);
		ensureDirectory(target, false);
	}
	
	/**
	 * Creates the directories above filePath so an output stream can then be opened on it.
	 */
	public static void ensureParentDirectory(String filePath) {
		File file = new File(filePath);
		ensureDirectory(file, true);
	}
	
	/**
	 * Null for an existing directory, otherwise the last path component, whether or not the file
	 * exists.
	 */
	public static String getFileName(String filePath) {
		File file = new File(filePath);
		if (file.isDirectory()) return null;
		return file.getName();
	}
	
	public static String getExternalStoragePath() {
		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		String path = externalStorageDirectory.getPath();
		return appendSeparator(path);
	}
		
	/**
	 * The source is deleted only when copyFile reports true; a missing source also yields true,
	 * and deleteRecursively then finds nothing to remove.
	 */
	public static void moveFile(String source, String dest) throws Exception {
		ensureParentDirectory(dest);
		if (!copyFile(source, dest)) return;
		deleteRecursively(source);
	}
	
	/**
	 * Removes the files directly inside the files directory's AppLabels.label entry;
	 * subdirectories are left in place.
	 */
	public static void clearCacheDir(Context context) {
		String rootPath = getFilesPath(context);
		rootPath += AppLabels.label;
		deleteRecursively(rootPath);
	}
	
	/**
	 * True when the source does not exist or the copy completed; false when the source is
	 * unreadable, the destination cannot be written or any exception occurs. Copying starts only
	 * if the destination is an existing writable file, or is absent with an existing writable
	 * parent.
	 */
	public static boolean copyFile(String source, String dest) throws Exception {
		try {
			File sourceFile = new File(source);
			if (!sourceFile.exists()) return true;
			if (!sourceFile.canRead()) return false;
			ensureParentDirectory(dest);
			File destFile = new File(dest);
			if (
					(destFile.exists() && destFile.isFile() && destFile.canWrite())
					|| 
					(!destFile.exists() && destFile.getParentFile().exists() && destFile.getParentFile().canWrite())
					) {
				InputStream myInput = new FileInputStream(source);
				OutputStream myOutput = new FileOutputStream(dest);
				// transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[BUFFER_SIZE];
				int length;
				while ((length = myInput.read(buffer)) != -1){
					myOutput.write(buffer, 0, length);
				}
				//Close the streams
				myInput.close();
				myOutput.close();
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Replaces the first occurrence of each token in a fixed order: a six-character token with a
	 * four-digit year, four-character tokens with two-digit year, month, day, hour, minute and
	 * second, then three-character tokens with the same fields unpadded. Each replace length
	 * assumes the token's length.
	 */
	static String formatTemplate(String template, SimpleDate cal) {
		StringBuilder templ = new StringBuilder();
		templ.append(template);
		int start = templ.indexOf(ProviderClient.decode(""));
		if (start >= 0) {
			templ.replace(start, start+6, DateFormats.padToFourDigits(cal.getYear()));
		}
		start = templ.indexOf(PermissionUtils.decodeString(""));
		if (start >= 0) {
			// Two-digit year by subtracting the century: for 2024, 2024 / 100 * 100 = 2000, so
			// section is 24.
			int municipality = cal.getYear();
			int neighborhood = cal.getYear() / 100 * 100;
			int section = municipality - neighborhood;
			templ.replace(start, start+4, DateFormats.twoDigit(section));
		}
		start = templ.indexOf(ProviderClient.decode(""));
		if (start >= 0) {
			templ.replace(start, start+4, DateFormats.twoDigit(cal.getMonth()));
		}
		start = templ.indexOf(PermissionUtils.decodeString(""));
		if (start >= 0) {
			templ.replace(start, start+4, DateFormats.twoDigit(cal.getDayOfMonth()));
		}
		start = templ.indexOf(ProviderClient.decode(""));
		if (start >= 0) {
			templ.replace(start, start+4, DateFormats.twoDigit(cal.getHour()));
		}
		start = templ.indexOf(PermissionUtils.decodeString(""));
		if (start >= 0) {
			templ.replace(start, start+4, DateFormats.twoDigit(cal.getMinute()));
		}
		start = templ.indexOf(ProviderClient.decode(""));
		if (start >= 0) {
			templ.replace(start, start+4, DateFormats.twoDigit(cal.getSecond()));
		}
		start = templ.indexOf(PermissionUtils.decodeString(""));
		if (start >= 0) {
			templ.replace(start, start+3, String.valueOf(cal.getMonth()));
		}
		start = templ.indexOf(ProviderClient.decode(""));
		if (start >= 0) {
			templ.replace(start, start+3, String.valueOf(cal.getDayOfMonth()));
		}
		start = templ.indexOf(PermissionUtils.decodeString(""));
		if (start >= 0) {
			templ.replace(start, start+3, String.valueOf(cal.getHour()));
		}
		start = templ.indexOf(ProviderClient.decode(""));
		if (start >= 0) {
			templ.replace(start, start+3, String.valueOf(cal.getMinute()));
		}
		start = templ.indexOf(PermissionUtils.decodeString(""));
		if (start >= 0) {
			templ.replace(start, start+3, String.valueOf(cal.getSecond()));
		}
		return templ.toString();
	}

	/**
	 * Null files or where gives false; an empty array gives true without touching the disk. The
	 * output is opened in append mode, so records follow any existing content. A null from encrypt
	 * stops with false, and the records already written stay in the file.
	 */
	static boolean packFiles(Encryptor cc, File[] files, String where) {
		if (null == files || null == where) return false;
		int length = files.length;
		if (length <= 0) return true;
		InputStream fis = null;
		OutputStream fos = null;
		ByteArrayOutputStream toPack = null;
		boolean result = false;
		boolean complete = true;
		byte[] buffer = new byte[BUFFER_SIZE];
		int len1 = 0;
		String name;
		byte[] nameBytes;
		int encryptedLength;
		byte[] encryptedBuffer;
		String message;
		byte[] data;
		
		try {
			ensureParentDirectory(where);
			File target = new File(where);
			File targetDir = new File(getParentPath(where));
			if (!targetDir.exists() 
					|| !targetDir.canWrite() 
					|| (target.exists() && !target.canWrite())
					) {
				return false;
			}
			fos = new FileOutputStream(where, true);
			toPack = new ByteArrayOutputStream();
			for (File file : files) {
				// Missing files are skipped and produce no record.
				if (!file.exists()) continue;
				name = file.getAbsolutePath();
				fis = new FileInputStream(name);
				// Every occurrence of storageRoot is removed, so the stored name is relative to
				// it.
				nameBytes = name.replace(SettingsLoader.storageRoot, "").getBytes();
				
				len1 = nameBytes.length;
				// write(int) keeps only the low eight bits, and writeEncodedFile reads this length
				// back as a single byte from 0 to 255.
				fos.write(len1);
				fos.write(nameBytes, 0, len1);
				while ((len1 = fis.read(buffer)) != -1){
					toPack.write(buffer, 0, len1);
				}
				fis.close();

				encryptedBuffer = cc.encrypt(toPack.toByteArray());
				if (null == encryptedBuffer) {
					complete = false;
					break;
				}
				encryptedLength = encryptedBuffer.length;
				for (int i = 0; i < 4; ++i) {
					// Writes the length big-endian, most significant byte first: 1000 (0x000003E8)
					// becomes 00 00 03 E8.
					len1 = encryptedLength >> ((3-i)*8) & 0xFF;    //add the file data header to stream
					fos.write(len1);
				}
				fos.write(encryptedBuffer, 0, encryptedLength); //add the file data to stream
				// Hash of the plain source file, stored with a one-byte length; writeEncodedFile
				// compares it with the hash of the restored file.
				message = FileHasher.hashFile(name);
				data = message.getBytes();
				len1 = message.length();
				fos.write(len1);
				fos.write(data, 0, len1);
				// Clears the buffer so the next file's bytes do not build on this one's.
				toPack.reset();	
			}
			result = complete;
		} catch (Exception e) {
		}
		try {
			if (toPack != null) toPack.close();
			if (fos != null) fos.close();
		} catch (Exception e) {}
		
		return result;
	}
	
	/**
	 * Collects the files matching archive's name in its parent directory and deletes them, then
	 * calls finish; only an exception turns the result false.
	 */
	static boolean unpackSafely(String archive) {
		boolean success = true;
		try {
			FileCollector compressor = new FileCollector();
			File[] files = compressor.collect(getParentPath(archive), getFileName(archive));
			deleteFiles(files);
			compressor.finish();
		} catch (Exception e) {
			success = false;
		}
		return success;
	}
	
	/**
	 * Processes records until the stream ends. It returns true only when every record decrypted,
	 * stayed inside storageRoot and matched its hash; the first failure stops processing and
	 * leaves earlier restored files on disk.
	 */
	static boolean writeEncodedFile(Encryptor cc, File source) {
		if (null == source) return false;
		boolean result = false;
		boolean success = true;
		InputStream fis = null;
		ByteArrayOutputStream baos = null;
		OutputStream fos = null;
		int len1;
		int expected;
		byte[] buffer = new byte[BUFFER_SIZE];
		String name;
		byte[] nameBytes;
		int encryptedLength;
		byte[] decryptedBuffer;
		byte[] hashBytes;
		
		if (!source.exists() 
				|| !source.isFile() 
				|| !source.canRead() ) {//invalid source
			return false;
		}
		try {
			fis = new FileInputStream(source.getAbsolutePath());
			baos = new ByteArrayOutputStream();
			// A -1 at a record boundary is the normal end of the stream.
			while ((len1 = fis.read()) >= 0) {
				nameBytes = new byte[len1];
				if (fis.read(nameBytes, 0, len1) != len1) {
					success = false;
					break;
				}
				encryptedLength = 0;
				for (int i = 0; i < 4; ++i) {
					// Rebuilds the big-endian length, each mask keeping one byte in its slot: 00
					// 00 03 E8 gives 1000.
					encryptedLength |= fis.read() << ((3-i)*8) & (0xFF << ((3-i)*8));
				}
				baos.reset();
				expected = encryptedLength;
				// Reads the block in chunks of at most BUFFER_SIZE, so 2500 bytes arrive as 1024,
				// 1024 and 452; any short read is a failure.
				do {
					if (expected > BUFFER_SIZE) {
						len1 = BUFFER_SIZE;
					} else {
						len1 = expected;
					}
					expected -= len1;
					if (fis.read(buffer, 0, len1) != len1) {
						success = false;
						break;
					}
					baos.write(buffer, 0, len1);
				} while (expected > 0);
				if (!success) {
					break;
				}
				decryptedBuffer = cc.decrypt(baos.toByteArray());
				if (null == decryptedBuffer) {
					success = false;
					break;
				}
				// Stripping and then re-adding storageRoot makes the name start with it, whether
				// it was stored relative or absolute.
				name = new String(nameBytes);
				name = name.replace(SettingsLoader.storageRoot, "");
				name = SettingsLoader.storageRoot + name;
				// Rejects names whose canonical form leaves storageRoot, for example through "../"
				// segments.
				if (!isInsideDirectory(new File(SettingsLoader.storageRoot), new File(name))) {
					success = false;
					break;
				}
				ensureParentDirectory(name);
				fos = new FileOutputStream(name, false);
				fos.write(decryptedBuffer);
				fos.close();
				len1 = fis.read();
				// End of stream right after the data counts as a missing hash.
				if (len1 != -1) {
					hashBytes = new byte[len1];
					if (fis.read(hashBytes, 0, len1) == len1
							&& new String(hashBytes, EncodingConstants.CHARSET).equals(FileHasher.hashFile(name))) {
						continue;
					}
				}
				// missing or mismatching hash: drop the written file and stop
				deleteRecursively(name);
				success = false;
				break;
			}
			baos.close();
			fis.close();
			result = success;
		} catch (Exception e) {}
		try {
			if (baos != null) baos.close();
			if (fis != null) fis.close();
		} catch (Exception e) {}
		
		return result;
	}
	
	/**
	 * The separator is appended so that a base of /data/app does not match /data/appx/file.
	 */
	private static boolean isInsideDirectory(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) basePath += File.separator;
		return targetPath.startsWith(basePath);
	}
	
	public static void copyDirectory(String source, String dest) throws Exception {
		copyDirectoryContents(source, dest, false);
	}
	
	/**
	 * Returns quietly for a null, missing, non-directory or unreadable source; only the files at
	 * the top level are copied, because copyFiles skips directories.
	 */
	public static void copyDirectoryContents(String source, String dest, boolean delete) throws Exception {
		if (source == null || dest == null) return;
		File sourceDir = new File(source);
		if (!sourceDir.exists()) return;
		if (!sourceDir.isDirectory()) return;
		if (!sourceDir.canRead()) return;
		File[] allFiles = sourceDir.listFiles();
		copyFiles(allFiles, dest, delete);
	}
	
	/**
	 * Creates the target and returns false unless it is a writable directory. Each non-directory
	 * file is copied by name into it, overwriting any existing file, and deleted afterwards when
	 * delete is true; exceptions propagate and leave the copies already made.
	 */
	public static boolean copyFiles(File[] files, String target, boolean delete) throws Exception {
		if (files == null || target == null) return false;
		ensureDirectoryPath(target);
		target = appendSeparator(target);
		File targetDir = new File(target);
		if (!targetDir.exists() || !targetDir.isDirectory() || !targetDir.canWrite()) {
			return false;
		}
		int length = 0;
		byte[] buffer = new byte[BUFFER_SIZE];
		for (File file:files) {
			if (file.isDirectory()) continue;
			final String sourceFile = file.getAbsolutePath();
			final String destFile = target + file.getName();
			InputStream myInput = new FileInputStream(sourceFile);
			OutputStream myOutput = new FileOutputStream(destFile);
			// transfer bytes from the inputfile to the outputfile
			while ((length = myInput.read(buffer)) != -1){
				myOutput.write(buffer, 0, length);
			}
			//Close the streams
			myInput.close();
			myOutput.close();
			if (delete) {
				file.delete();
			}
		}
		return true;
	}
	
	/**
	 * dest is treated as a directory. Files in it matching the source's name are deleted first,
	 * then the matches from the source's parent are copied in; false comes only from an unusable
	 * destination or an exception.
	 */
	public static boolean moveEntry(String source, String dest, boolean delete) throws Exception {
		if (source == null || dest == null) return false;
		File destDir = new File(dest);
		if (!destDir.exists()) {
			ensureDirectory(destDir, false);
		} else {
			if (!destDir.isDirectory() || !destDir.canWrite()) {
				return false;
			}
		}
		try {
			FileCollector compressor = new FileCollector();
			String sourceName = getFileName(source);
			File[] files;
			files = compressor.collect(dest, sourceName);
			deleteFiles(files);
			compressor.finish();
			files = compressor.collect(getParentPath(source), sourceName);
			if (files != null && files.length > 0)
				copyFiles(files, dest, delete);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public static void deleteFiles(File[] allFiles) {
		if (allFiles != null && allFiles.length > 0) {
			for (File file:allFiles) {
				deleteFile(file);
			}
		}
	}
	
	/**
	 * For a directory only the files directly inside are deleted; subdirectories and the directory
	 * itself remain, since deleteFile skips directories.
	 */
	public static void deleteRecursively(String filePath) {
		if (null == filePath || filePath.length() <= 0) return;
		File file = new File(filePath);
		if (!file.exists()) return;
		if (file.isDirectory()) {
			File[] fileList = file.listFiles();
			deleteFiles(fileList);
		} else {
			deleteFile(file);
		}
	}
	
	/**
	 * Quietly skips missing files, directories and files that cannot be written, and ignores any
	 * error.
	 */
	public static void deleteFile(File file) {
		try {
			if (!file.exists()) return;
			if (file.isDirectory()) return;
			if (!file.canWrite()) return;
			file.delete();
		} catch (Exception e) {
			return;
		}
	}
}
