/*
 * Builds small i2b2-style folder trees and checks what generateFile's processTest and processTrain
 * print. For test data, each note is paired with its concept file under the reference standard
 * folder next to test_data.
 */
package i2b2;

import static chunk.TestFiles.out;
import static chunk.TestFiles.write;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenerateFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void processTestCountsFilesAndConceptLines() throws Exception {
		final String root = tmp.getRoot().getAbsolutePath() + "/i2b2";
		write(tmp.getRoot(), "i2b2/test_data/a.txt", "note\n");
		write(tmp.getRoot(), "i2b2/reference_standard_for_test_data/concepts/a.con", "c1\nc2\n");
		// The printed lines are the number of test files, the concept path matching a.txt, and
		// that file's line count.
		assertEquals("1\n" + root + "/reference_standard_for_test_data/concepts/a.con\n2\n",
				out(() -> generateFile.processTest(root + "/test_data")));
	}

	@Test
	public void processTrainCountsTxtFilesUnderTxtFolders() throws Exception {
		write(tmp.getRoot(), "train/a/txt/x.txt", "note\n");
		write(tmp.getRoot(), "train/a/concept/x.con", "c1\n");
		write(tmp.getRoot(), "train/b/y.txt", "note\n");
		// Only x.txt under a txt folder is counted. b/y.txt is not under one.
		assertEquals("1\n", out(() -> generateFile.processTrain(tmp.getRoot() + "/train")));
	}
}
