package com.garlevio.smscollection;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * File reading and writing under a directory and filename pair, which defaults to the external
 * storage root and log.txt.
 */
public class FileIO {

	private static final String DEFAULT_FILENAME = "log.txt";
	private String dirPath = Environment.getExternalStorageDirectory()
			.toString(); // default to SDCARD;
	private String filename = DEFAULT_FILENAME; // DEFAULt filename = log.txt;
	private boolean mExternalStorageAvailable = false;
	private boolean mExternalStorageWriteable = false;

	/**
	 * 
	 * @return if storage is available
	 */
	public boolean ismExternalStorageAvailable() {
		// The storage state is queried again on each call, so the flags reflect the current mount
		// state and not a cached one.
		isExternalStorageAvailable();
		return mExternalStorageAvailable;
	}

	/**
	 * 
	 * @return if storage is writable
	 */
	public boolean ismExternalStorageWriteable() {
		isExternalStorageAvailable();
		return mExternalStorageWriteable;
	}

	/**
	 * GETTER and SETTER FOR PATH AND filename
	 */

	/**
	 * 
	 * @return directory of the path
	 */
	public String getDirPath() {
		return dirPath;
	}

	/**
	 * Set directory path
	 * 
	 * @param dirPath
	 *            folder path user wants to store file.
	 */
	public void setDirPath(String dirPath) {
		// A null is ignored so the stored path is never null. An empty string is accepted here and
		// is only replaced by the read methods.
		if (dirPath != null) {
			this.dirPath = dirPath;
		}
	}

	/**
	 * 
	 * @return user-set filename;
	 */
	public String getFilename() {
		return filename;
	}

	/**
	 * Set file name for saving
	 * 
	 * @param filename
	 */
	public void setFilename(String filename) {
		if (filename != null) {
			this.filename = filename;
		}
	}

	/**
	 * Check if file exists
	 * 
	 * @param file
	 *            file to check
	 * @return
	 */
	public boolean isFileExist(File file) {
		return file.exists();
	}

	/**
	 * 
	 * @param data
	 *            byte array to store.
	 * @param append
	 *            if user wants to append data if file exists.
	 * @return boolean if write is successful
	 * @throws IOException
	 */
	public boolean writeToFile(byte[] data, boolean append) throws IOException {
		// Each write adds one "\n" after the data, so appended records end up one per line.
		String filename = getFilePath();
		boolean status = true;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(filename, append);
			fos.write(data);
			// appending new line character at the end of binary data.
			fos.write("\n".getBytes());

		} catch (FileNotFoundException e) {
			Log.e("DIP", "Error writing to file " + e.toString());
			status = false;
		} catch (IOException e) {
			Log.e("DIP", "Error writing to file " + e.toString());
			status = false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return status;
	}

	/**
	 * @param data
	 *            string to write to file
	 * @param append
	 *            if user wants to append data if filePath exists.
	 * @return boolean if write is successful
	 */
	public boolean writeToFile(String data, boolean append) {
		String filePath = getFilePath();
		Log.e("DIP", "writeToFile filename: " + filePath);
		boolean status = true;
		BufferedWriter bw = null;
		try {
			// Create the file.
			File file = new File(filePath);
			// FileWriter would create the file anyway. This call only makes the exists log below
			// report true before writing.
			if (file.exists() == false) {
				file.createNewFile();
			}
			Log.i("DIP", "file.exists() :" + file.exists() + " ==> "
					+ file.getAbsolutePath());

			FileWriter fileWriter = new FileWriter(filePath, append);
			bw = new BufferedWriter(fileWriter);
			bw.write(data + "\n");

		} catch (Exception e) {
			Log.e("DIP", "Error writing to file " + e.toString());
			status = false;
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return status;
	}

	/*
	 * READ
	 */

	public String readFromFileAsString() {
		return readFile();
	}

	/**
	 * 
	 * @param path
	 *            to read file from
	 * @param fileToRead
	 *            if ="" OR null => set to default DEFAULT_FILENAME
	 * @return
	 */
	public String readFromFileAsString(String path, String fileToRead) {
		// Null or empty arguments fall back to the defaults, and the chosen values are kept as
		// this object's path for later calls.
		if ((path == null) || (path.equals(""))) {
			setDirPath(Environment.getExternalStorageDirectory().toString());
		} else
			setDirPath(path);

		if ((fileToRead == null) || (fileToRead.equals(""))) {
			setFilename(DEFAULT_FILENAME);
		} else
			setFilename(fileToRead);

		return readFile();
	}

	private String readFile() {
		String content = "";

		try {
			String filename = getFilePath();
			FileInputStream fin = new FileInputStream(filename);
			DataInputStream myInput = new DataInputStream(fin);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(
					myInput));
			// lines are joined without separators
			String eachline;
			// readLine drops line terminators and nothing is put back, so "a\nb\n" reads as "ab".
			// On any failure the text read so far is returned, or "" if nothing was read.
			while ((eachline = myReader.readLine()) != null) {
				content = content + eachline;
			}
			myInput.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}

		return content;
	}

	public byte[] readFileAsByteArray() {
		String filename = getFilePath();
		try {
			File file = new File(filename);
			FileInputStream fis = new FileInputStream(file);
			// The buffer is sized from file.length cast to int, and a single read call fills it.
			// null is returned when the file cannot be opened or read.
			byte[] data = new byte[(int) file.length()];
			fis.read(data);
			fis.close();
			return data;
		} catch (FileNotFoundException e) {
			Log.e("DIP", "Error reading to file " + e.toString());
		} catch (IOException e) {
			Log.e("DIP", "Error reading to file " + e.toString());
		}
		return null;
	}

	public byte[] readFileAsByteArray(String path, String fileToRead) {
		if ((path == null) || (path.equals(""))) {
			setDirPath(Environment.getExternalStorageDirectory().toString());
		} else
			setDirPath(path);

		if ((fileToRead == null) || (fileToRead.equals(""))) {
			setFilename(DEFAULT_FILENAME);
		} else
			setFilename(fileToRead);

		return readFileAsByteArray();
	}

	/*
	 * OTHERS
	 */

	/**
	 * 
	 * @param source
	 *            filePath:getFilePath()
	 * @param destination
	 *            filePath: getFilePath()
	 */
	public static void copyFile(String source, String destination) {
		File src = null;
		File dst = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			src = new File(source);
			dst = new File(destination);

			in = new FileInputStream(src);
			// The destination is opened in append mode, so copying onto an existing file adds to
			// its end. Errors are swallowed, and no result is returned.
			out = new FileOutputStream(dst, true);

			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream, which ends the loop.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} catch (Exception e) {

		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @param file
	 *            file to delete
	 */
	public boolean deletefile(File file) {
		return file.delete();
	}

	/*
	 * returns the file size in Bytes Optional you can convert in tosize as in
	 * KB MB ect
	 */
	public long getFileSize() {
		// The size returned is in bytes, not KB: for 2048 bytes it returns 2048.
		String filePath = getDirPath() + File.separator + getFilename();
		File file = new File(filePath);
		long fileSizeInBytes = file.length();
		Log.e("DIP", filePath + " filesizeInKB : " + fileSizeInBytes);
		return fileSizeInBytes;
	}

	/**
	 * checks if external storage is available for read and write
	 */
	private void isExternalStorageAvailable() {
		String state = Environment.getExternalStorageState();

		// MEDIA_MOUNTED means readable and writable, MEDIA_MOUNTED_READ_ONLY means readable only,
		// and every other state means neither.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// writeable
			mExternalStorageWriteable = true;
			mExternalStorageAvailable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// only readable
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			// neither readable nor writable
			mExternalStorageWriteable = false;
			mExternalStorageAvailable = false;
		}
	}

	/**
	 * 
	 * @return filePath ==> getDirPath() + File.separator + getFilename();
	 */
	public String getFilePath() {
		String filePath = getDirPath() + File.separator + getFilename();
		Log.i("DIP", filePath);
		return filePath;
	}
}
