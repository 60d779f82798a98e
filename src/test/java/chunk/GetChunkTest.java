/*
 * Checks the helpers that build and score candidate chunks. getChunk builds positive and negative
 * chunk lists from POS text, merges and filters spaced lines, and prints prediction statistics.
 * getPossibleChunk splits files, strips tags and lists substrings. test.check reads score pairs.
 * Printed output is captured with TestFiles.out.
 */
package chunk;

import static chunk.TestFiles.out;
import static chunk.TestFiles.read;
import static chunk.TestFiles.write;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetChunkTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String path(String name) {
		return tmp.getRoot() + "/" + name;
	}

	@Test
	public void predictPrintsPrecisionRecallAndAccuracy() throws Exception {
		final String scores = write(tmp.getRoot(), "predict_score", "1 0.95\n0 0.2\n");
		// The expected text builds its doubles with Java arithmetic, so each one matches how the
		// value prints.
		assertEquals("1\n2\nneg pre 1.0\nneg rec " + (1.0 / 304538) + "\npos pre 0.0\npos rec -0.0\n"
				+ (1.0 / 2) + "\n", out(() -> getChunk.predict(scores)));
	}

	@Test
	public void checkCountsLinesWhoseFirstScoreIsGreater() throws Exception {
		final String scores = write(tmp.getRoot(), "predict_score", "0.9 0.1\n0.2 0.8\n0.3 0.3\n");
		// Only 0.9 0.1 has a first score greater than the second. The tie 0.3 0.3 does not count.
		assertEquals("1\n2\n", out(() -> test.check(scores)));
	}

	@Test
	public void splitFileCutsSixSections() throws Exception {
		String file = write(tmp.getRoot(), "ctb4-possibleChunk.txt", "1\n2\n3\n4\n5\n6\n");
		// Six lines cut into six sections put two lines in each of the first three sections and
		// leave the last three empty.
		String[] expected = { "1\n2\n", "3\n4\n", "5\n6\n", "", "", "" };
		for (int j = 0; j < 6; j++) {
			getPossibleChunk.splitFile(file, 6, j);
			// splitFile writes possiblechunk-j.txt into the working directory, not the temporary
			// folder, so each section is deleted after it is checked.
			File section = new File("possiblechunk-" + j + ".txt");
			assertEquals(expected[j], read(section.getPath()));
			section.delete();
		}
	}

	@Test
	public void chunkFromFileWritesWordsAndWordsWithNeighbours() throws Exception {
		String file = write(tmp.getRoot(), "pos.txt", "中国_NR 经济_NN 好_VA\n");
		getChunk.getChunkFromFile(path("pos"), path("neg"), file);
		assertEquals("中国\n经济\n好\n", read(path("pos")));
		// Each negative line joins a word with the last character of the word before it and the
		// first character of the word after it. For example, 经济 becomes 国经济好, and the edge words
		// get only one neighbour.
		assertEquals("中国经\n国经济好\n济好\n", read(path("neg")));
	}

	@Test
	public void mergeFileSpacesCharacters() throws Exception {
		write(tmp.getRoot(), "dir/a.txt", "ab\ncd\n");
		getChunk.mergeFile(path("dir"), path("merged"));
		// Every character is followed by a space, including the last one on the line.
		assertEquals("a b \nc d \n", read(path("merged")));
	}

	@Test
	public void filterKeepsDistinctLinesUpToMaxlengthPlusTwo() throws Exception {
		StringBuilder longLine = new StringBuilder();
		for (int i = 0; i < getChunk.maxlength + 3; i++) {
			longLine.append("x");
		}
		// The line of maxlength+3 characters is dropped, and the repeated ab is written once.
		String file = write(tmp.getRoot(), "chunks", "ab\n" + longLine + "\nab\ncd\n");
		getChunk.filter(file, path("filtered"));
		assertEquals("a b \nc d \n", read(path("filtered")));
	}

	@Test
	public void rawtrainDropsPosTags() throws Exception {
		String file = write(tmp.getRoot(), "postrain", "中国_NR 经济_NN\n");
		getPossibleChunk.getRawtrain(file, path("raw"));
		assertEquals("中国经济\n", read(path("raw")));
	}

	@Test
	public void possibleChunkWritesEveryDistinctSubstring() throws Exception {
		String file = write(tmp.getRoot(), "raw", "aba\n");
		getPossibleChunk.getPossibleChunk(file, path("possible"));
		// The distinct substrings of aba come out shorter first, in order of position: a, b, then
		// ab and ba, then aba.
		assertEquals("a \nb \na b \nb a \na b a \n", read(path("possible")));
	}
}
