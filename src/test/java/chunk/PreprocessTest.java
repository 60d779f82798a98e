/*
 * Checks the preprocess, segmentSen and transResultFormat converters between word_TAG sentence
 * lines and tab-separated word, tag and chunk columns. Several tests run the same input through
 * both preprocess and transResultFormat, so the differences between them show up side by side.
 */
package chunk;

import static chunk.TestFiles.out;
import static chunk.TestFiles.read;
import static chunk.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PreprocessTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Four words form one sentence: an NP of two words, a VP and an O word, with a blank line
	 * after them.
	 */
	private static final String COLS = "中国\tNR\tB-NP\n经济\tNN\tI-NP\n发展\tVV\tB-VP\n了\tAS\tO\n\n";

	private String path(String name) {
		return tmp.getRoot() + "/" + name;
	}

	@Test
	public void autoPosChunkTakesGoldWordsAndChunksWithAutomaticPos() throws Exception {
		String gold = write(tmp.getRoot(), "train.txt", "中国\tNR\tB-NP\n经济\tNN\tI-NP\n\n");
		String auto = write(tmp.getRoot(), "autopostagtrain.txt", "中国_NN 经济_VV\n");
		preprocess.getautoPosChunk(path("autotrain.txt"), auto, gold);
		// Words and chunk labels come from the gold columns, and the tags come from the automatic
		// tagging line.
		assertEquals("中国\tNN\tB-NP\n经济\tVV\tI-NP\n\n", read(path("autotrain.txt")));
	}

	@Test
	public void segmentedKeepsWords() throws Exception {
		String gold = write(tmp.getRoot(), "postestgold.txt", "中国_NR 经济_NN\n");
		segmentSen.getSegmented(path("segtest.txt"), gold);
		assertEquals("中国 经济\n", read(path("segtest.txt")));
	}

	@Test
	public void transChunkResultJoinsChunks() throws Exception {
		String cols = write(tmp.getRoot(), "train.txt", COLS);
		transResultFormat.getChunkResult(path("chunktrain.txt"), cols);
		// Words from B- through I- of one chunk are joined under a single type. The O word keeps
		// the label O.
		assertEquals("中国经济_NP 发展_VP 了_O\n", read(path("chunktrain.txt")));
	}

	@Test
	public void postagResultJoinsWordsAndTags() throws Exception {
		String cols = write(tmp.getRoot(), "cols", "中_国\tNR\tB-NP\n经济\tNN\tI-NP\n\n");
		preprocess.getPostagResult(path("pre"), cols);
		transResultFormat.getPostagResult(path("trans"), cols);
		assertEquals("中国_NR 经济_NN\n", read(path("pre")));
		// preprocess removes the underscore inside 中_国, but transResultFormat keeps it.
		assertEquals("中_国_NR 经济_NN\n", read(path("trans")));
	}

	@Test
	public void chunkResultJoinsChunksAndReportsMixedLabels() throws Exception {
		final String cols = write(tmp.getRoot(), "cols", COLS + "书\tNN\tB-NP\n本\tNN\tI-VP\n\n");
		// In 书 B-NP, 本 I-VP, the labels differ, so the label sequence and the row of 本 are
		// printed. The joined chunk then takes the type VP.
		assertEquals("NP_VP_\n8 本\tNN\tI-VP\n", out(() -> preprocess.getChunkResult(path("chunks"), cols)));
		// Every chunk in preprocess's output is followed by a space, including the last one on a
		// line.
		assertEquals("中国经济_NP 发展_VP 了_O \n书本_VP \n", read(path("chunks")));
	}

	@Test
	public void comparePrintsDifferingLinesAndTheCount() throws Exception {
		final String file1 = write(tmp.getRoot(), "a", "x\ny\n");
		final String file2 = write(tmp.getRoot(), "b", "x\nz\n");
		// Both converters print the lines that differ, from the first file and then the second,
		// and then a count.
		assertEquals("y\nz\n2\n", out(() -> preprocess.compare(file1, file2)));
		assertEquals("y\nz\n2\n", out(() -> transResultFormat.compare(file1, file2)));
	}

	@Test
	public void unchunkSentenceJoinsWords() throws Exception {
		String cols = write(tmp.getRoot(), "cols", COLS);
		preprocess.unchunkSentence(path("pre"), cols);
		transResultFormat.unchunkSentence(path("trans"), cols);
		assertEquals("中国经济发展了\n", read(path("pre")));
		assertEquals("中国经济发展了\n", read(path("trans")));
	}

	@Test
	public void checksOfLabelsAndTypes() throws Exception {
		// check accepts a label sequence only if all its labels are the same.
		assertTrue(preprocess.check("NP_NP_"));
		assertFalse(preprocess.check("NP_VP_"));
		// checkPOSType accepts NR-SHORT and rejects NNS. checkChunkType accepts O and rejects NX.
		assertTrue(preprocess.checkPOSType("NR-SHORT"));
		assertFalse(preprocess.checkPOSType("NNS"));
		assertTrue(preprocess.checkChunkType("O"));
		assertFalse(preprocess.checkChunkType("NX"));
	}
}
