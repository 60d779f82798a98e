/*
 * Shared by the tests in every package through static imports. write creates an input file under a
 * folder and returns its path. read returns an output as one string. out runs a job and returns
 * what it printed.
 */
package chunk;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/*
 * Writes and reads the UTF-8 files of the tests, and captures what a job prints
 */
public class TestFiles {

	public interface Job {
		void run() throws Exception;
	}

	public static String write(File dir, String name, String text) throws Exception {
		File file = new File(dir, name);
		// Creates parent folders so names such as train/00/wsj_0001.mrg can be written directly.
		file.getParentFile().mkdirs();
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(file), "UTF-8"));
		bw.write(text);
		bw.close();
		return file.getPath();
	}

	public static String read(String path) throws Exception {
		// Reads the whole file without splitting lines, so blank lines and newlines at the end
		// matter in every assertion.
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}

	public static String out(Job job) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush and UTF-8 make sure Chinese output reaches the buffer and decodes back the
		// same way.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			job.run();
		} finally {
			// System.out is restored in finally even when the job throws, so later tests still
			// print normally.
			System.setOut(old);
		}
		return buffer.toString("UTF-8");
	}
}
