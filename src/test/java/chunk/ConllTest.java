/*
 * Checks three command-line converters by calling main with an output path followed by input
 * paths. geConllResult and getConllResultWords pair a gold file with a result file. In these cases
 * the tag column comes from the result, and the chunk label is written twice. getPro pairs lines
 * of spaced characters with scores. Each converter reads only its arguments and writes a single
 * output file.
 */
package chunk;

import static chunk.TestFiles.read;
import static chunk.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConllTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String gold() throws Exception {
		// The gold tag NR differs from the result's NN, which shows which file the tag column is
		// taken from.
		return write(tmp.getRoot(), "gold", "中国\tNR\tB-NP\n\n");
	}

	private String result() throws Exception {
		return write(tmp.getRoot(), "result", "中国\tNN\tB-NP\n\n");
	}

	@Test
	public void conllResultGivesACharacterALine() throws Exception {
		String to = tmp.getRoot() + "/conll";
		geConllResult.main(new String[] { to, gold(), result() });
		// Each character of 中国 gets its own line. The second character's tag gets an A_ prefix,
		// and its chunk labels change from B- to I-.
		assertEquals("中 NN B-NP B-NP\n国 A_NN I-NP I-NP\n\n", read(to));
	}

	@Test
	public void conllResultWordsGivesAWordALine() throws Exception {
		String to = tmp.getRoot() + "/conll";
		getConllResultWords.main(new String[] { to, gold(), result() });
		assertEquals("中国 NN B-NP B-NP\n\n", read(to));
	}

	@Test
	public void conllResultsWriteNothingWhenSentenceCountsDiffer() throws Exception {
		String twoSentences = write(tmp.getRoot(), "two", "中国\tNN\tB-NP\n\n好\tVA\tB-VP\n\n");
		geConllResult.main(new String[] { tmp.getRoot() + "/chars", gold(), twoSentences });
		getConllResultWords.main(new String[] { tmp.getRoot() + "/words", gold(), twoSentences });
		// The inputs hold one sentence and two sentences, so neither converter creates its output
		// file.
		assertFalse(new File(tmp.getRoot(), "chars").exists());
		assertFalse(new File(tmp.getRoot(), "words").exists());
	}

	@Test
	public void proJoinsChunksWithScoresAndZeroPastThem() throws Exception {
		String chunks = write(tmp.getRoot(), "chunks", "中 国 \n经 济 \n发 展 \n");
		String scores = write(tmp.getRoot(), "scores", "x 0.9\nx 0.1\n");
		String to = tmp.getRoot() + "/pro";
		getPro.main(new String[] { to, chunks, scores });
		// The third chunk line has no score line, so it gets 0. The last line also has no newline
		// after it.
		assertEquals("中国 0.9\n经济 0.1\n发展 0", read(to));
	}
}
