/*
 * Checks the chunk converters that turn word and BIO-label columns into BIOES lines. The dev
 * formatter also splits train from dev. The second test shows that the plain chunk formatter here
 * treats a lone B differently.
 */
package vallavex;

import static chunk.TestFiles.read;
import static chunk.TestFiles.write;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VallavexTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Two tab-separated columns: an X chunk of two words, then a lone B-Y.
	 */
	private static final String TEST = "a\tB-X\nb\tI-X\nc\tB-Y\n\n";

	private String path(String name) {
		return tmp.getRoot() + "/" + name;
	}

	@Test
	public void chunkDevSplitsEightyTwentyInBioes() throws Exception {
		String train = "";
		for (char c = 'a'; c <= 'e'; c++) {
			train += c + "\tB-X\n" + c + "\tI-X\n\n";
		}
		CRFFormatForChunkDev a = new CRFFormatForChunkDev();
		a.getTwoCrfFile(path("vallavex.train"), path("vallavex.dev"), write(tmp.getRoot(), "train", train));
		a.getCrfFile(path("vallavex.test"), write(tmp.getRoot(), "test", TEST));
		assertEquals(4, read(path("vallavex.train")).split("\n\n").length);
		// Five sentences give four to train. The third sentence, c, goes to dev.
		assertEquals("c B-X\nc E-X\n\n", read(path("vallavex.dev")));
		assertEquals("a B-X\nb E-X\nc S-Y\n\n", read(path("vallavex.test")));
	}

	@Test
	public void chunkTurnsOnlyTheLastIIntoE() throws Exception {
		new CrfFormatForChunk().getCrfFile(path("vallavex.test"), write(tmp.getRoot(), "test", TEST));
		assertEquals("a B-X\nb E-X\nc B-Y\n\n", read(path("vallavex.test")));
	}
}
