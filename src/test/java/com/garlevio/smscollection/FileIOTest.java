/*
 * Exercises FileIO against a temporary folder. It covers overwriting and appending writes, text
 * and byte reads, copying and sizing, the fallback path rules, the results for a missing file, and
 * how external storage states map onto the two availability flags. fileIn points an instance at
 * the folder so those tests write only there.
 */
package com.garlevio.smscollection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileIOTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private FileIO fileIn(String name) {
		FileIO io = new FileIO();
		io.setDirPath(folder.getRoot().getPath());
		io.setFilename(name);
		return io;
	}

	@Test
	public void writesReadsBackCopiesAndSizesAFile() throws Exception {
		FileIO io = fileIn("notes.txt");
		assertTrue(io.writeToFile("first", false));
		assertTrue(io.writeToFile("second", true));
		// false overwrites and true appends. The text read shows no separator between the two
		// strings.
		assertEquals("firstsecond", io.readFromFileAsString());

		assertTrue(io.writeToFile(new byte[] { 1, 2, 3 }, false));
		// After the byte write, the file holds four bytes: the three written plus a newline. Both
		// the size and the copy confirm this.
		assertArrayEquals(new byte[] { 1, 2, 3, '\n' }, io.readFileAsByteArray());
		assertEquals(4, io.getFileSize());

		String copy = folder.getRoot() + "/copy.bin";
		FileIO.copyFile(io.getFilePath(), copy);
		assertArrayEquals(new byte[] { 1, 2, 3, '\n' }, fileIn("copy.bin").readFileAsByteArray());
	}

	@Test
	public void emptyOrNullPathAndNameFallBackToStorageRootAndLogTxt() {
		// A fresh FileIO with no path or name set writes to log.txt at the root of external
		// storage.
		assertTrue(new FileIO().writeToFile("in the log", false));
		String log = Environment.getExternalStorageDirectory() + File.separator + "log.txt";

		FileIO io = fileIn("other.txt");
		// An empty directory with a null name falls back to that same log. The call also repoints
		// the instance's path, replacing other.txt.
		assertEquals("in the log", io.readFromFileAsString("", null));
		assertEquals(log, io.getFilePath());

		io = fileIn("other.txt");
		// The byte reader falls back the same way with a null directory and an empty name. Its
		// result ends in a newline that the text reader's result does not.
		assertArrayEquals("in the log\n".getBytes(), io.readFileAsByteArray(null, ""));
		assertEquals(log, io.getFilePath());
	}

	@Test
	public void missingFileReadsAsEmptyTextAndNullBytes() {
		FileIO io = new FileIO();
		// A missing file gives an empty string from the text reader but null from the byte reader,
		// so callers must check each one differently.
		assertEquals("", io.readFromFileAsString(folder.getRoot().getPath(), "missing.txt"));
		assertNull(io.readFileAsByteArray(folder.getRoot().getPath(), "missing.txt"));
	}

	@Test
	public void storageStateTellsReadableAndWritable() {
		FileIO io = new FileIO();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(io.ismExternalStorageAvailable());
		assertTrue(io.ismExternalStorageWriteable());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		// Read-only media count as available but not writable, and removed media count as neither.
		assertTrue(io.ismExternalStorageAvailable());
		assertFalse(io.ismExternalStorageWriteable());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(io.ismExternalStorageAvailable());
		assertFalse(io.ismExternalStorageWriteable());
	}
}
