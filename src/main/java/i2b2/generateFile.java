/*
 * Collects text file paths under a folder tree and counts the lines in their matching concept
 * files. processTest gathers every path containing ".txt" below the test folder and maps each one
 * to a concept file path. It then counts the lines across all of those files and prints the file
 * count and the line total.
 */
package i2b2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class generateFile {

	
	public static void main(String[] args) throws Exception {

		String trainFold = "i2b2/concept_assertion_relation_training_data";
		String testFold = "i2b2/test_data";

		processTest(testFold);

	}

	public static void processTrain(String path) throws Exception {
		File root = new File(path);
		List<String> filelist = new ArrayList<String>();
		getAllTxtFiles(filelist, root);
		System.out.println(filelist.size());

		for (int i = 0; i < filelist.size(); i++) {
		}
	}

	public static void processTest(String path) throws Exception {
		File root = new File(path);
		List<String> filelist = new ArrayList<String>();
		getAllTestTxtFiles(filelist, root);
		System.out.println(filelist.size());
		int nowline = 0;
		for (int i = 0; i < filelist.size(); i++) {
			// replaceAll changes every occurrence, so "txt" anywhere in the path, folder names
			// included, becomes "con" before test_data is swapped for the concepts folder. Each
			// mapped file must exist, or opening it throws.
			String temp = filelist.get(i).replaceAll("txt", "con");
			temp = temp.replaceAll("test_data",
					"reference_standard_for_test_data/concepts");
			System.out.println(temp);
			InputStreamReader inputStreamReader = new InputStreamReader(
					new FileInputStream(temp), "utf-8");
			BufferedReader inBufferedReader = new BufferedReader(
					inputStreamReader);
			String line;

			while ((line = inBufferedReader.readLine()) != null) {
				nowline++;
			}
			inBufferedReader.close();
		}
		System.out.println(nowline);

	}

	/**
	 * Recursively adds absolute paths that contain both "/txt/" and ".txt". An exception while
	 * walking a subfolder is caught and that subfolder is skipped, while one at the top level
	 * reaches the caller.
	 */
	public static void getAllTxtFiles(List<String> filelist, File dir)
			throws Exception {
		File[] fs = dir.listFiles();
		for (int i = 0; i < fs.length; i++) {
			if (fs[i].isDirectory()) {
				try {
					getAllTxtFiles(filelist, fs[i]);
				} catch (Exception e) {
				}
			} else {
				if (fs[i].getAbsolutePath().contains("/txt/")
						&& fs[i].getAbsolutePath().contains(".txt"))
					filelist.add(fs[i].getAbsolutePath());
			}
		}
	}

	/**
	 * Same walk as getAllTxtFiles, but it keeps any path containing ".txt", whatever folder it is
	 * in.
	 */
	public static void getAllTestTxtFiles(List<String> filelist, File dir)
			throws Exception {
		File[] fs = dir.listFiles();
		for (int i = 0; i < fs.length; i++) {
			if (fs[i].isDirectory()) {
				try {
					getAllTestTxtFiles(filelist, fs[i]);
				} catch (Exception e) {
				}
			} else {
				if (fs[i].getAbsolutePath().contains(".txt"))
					filelist.add(fs[i].getAbsolutePath());
			}
		}
	}
}
