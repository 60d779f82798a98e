/*
 * Checks stasticsChunk, which counts chunk and word patterns in column files, ranks counts into
 * frequency bands, finds the text around known chunks and samples lines. Several outputs are
 * spaced character lines, and only patterns seen more than once are kept.
 */
package chunk;

import static chunk.TestFiles.read;
import static chunk.TestFiles.write;
import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StasticsChunkTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String path(String name) {
		return tmp.getRoot() + "/" + name;
	}

	@Test
	public void wikiListsFrequentChunksWithTheirCrossingStrings() throws Exception {
		// 发展 is seen exactly twice, so it has no crossing string and gets an empty line
		String file = write(tmp.getRoot(), "testoutputwiki-filter.txt",
				"中国经济\tNR\tB-NP\n发展\tVV\tB-VP\n\n中国经济\tNR\tB-NP\n发展\tVV\tB-VP\n\n"
						+ "中国经济\tNR\tB-NP\n增长\tVV\tB-VP\n\n");
		stasticsChunk.getPosNegChunkResultForWiki(path("pos"), path("neg"), file);
		assertEquals("中 国 经 济 \n发 展 \n", read(path("pos")));
		assertEquals("中 国 经 济 增 \n\n", read(path("neg")));
	}

	@Test
	public void postagResultCountsBigramsSeenMoreThanOnce() throws Exception {
		String file = write(tmp.getRoot(), "cols",
				"中国\tNR\tB-NP\n经济\tNN\tI-NP\n\n中国\tNR\tB-NP\n经济\tNN\tI-NP\n好\tVA\tB-VP\n\n");
		stasticsChunk.getPostagResult(path("bigrams"), file);
		// 中国 followed by 经济 appears twice and is kept. 经济 followed by 好 appears once and is
		// dropped.
		assertEquals("中国]+[经济 2\n", read(path("bigrams")));
	}

	@Test
	public void chunkResultCountsAppendTypeAndChunkend() throws Exception {
		String sentence = "中国\tNR\tB-NP\n经济\tNN\tI-NP\n发展\tVV\tB-VP\n\n";
		String file = write(tmp.getRoot(), "cols", sentence + sentence + "好\tVA\tB-VP\n\n");
		stasticsChunk.getChunkResult(path("chunks"), file);
		// Each line pairs a word or a joined chunk with the next step, APPEND, the next chunk type
		// or CHUNKEND, and gives the count. Only pairs seen twice are written.
		assertEquals("中国-[APPEND] 2\n中国经济-[VP] 2\n发展-[CHUNKEND] 2\n", read(path("chunks")));
	}

	@Test
	public void sortChunkListMarksTopTenAndTwentyPercent() throws Exception {
		String file = write(tmp.getRoot(), "counts",
				"a 10\nb 9\nc 9\nd 8\ne 7\nf 6\ng 5\nh 4\ni 3\nj 2\n");
		stasticsChunk.sortChunkList(file, path("feature"));
		// Among ten counts, the top one is HF, the next two are MF and the rest are LF. The file
		// has no newline at the end.
		assertEquals("a HF\nb MF\nc MF\nd LF\ne LF\nf LF\ng LF\nh LF\ni LF\nj LF", read(path("feature")));
	}

	@Test
	public void posNeglistFindsNeighboursInTheRawText() throws Exception {
		String counts = write(tmp.getRoot(), "counts", "中国 5\n天下 3\n");
		String raw = write(tmp.getRoot(), "raw", "我们\n我爱中国人\n");
		stasticsChunk.getPosNeglist(raw, counts, path("pos"), path("neg"));
		assertEquals("中 国 \n天 下 \n", read(path("pos")));
		// 中国 is found in 我爱中国人, so its negative line adds 爱 and 人. 天下 is not found, so its
		// negative line is empty.
		assertEquals("爱 中 国 人 \n\n", read(path("neg")));
	}

	@Test
	public void samplefileShufflesNonEmptyLines() throws Exception {
		String file = write(tmp.getRoot(), "pos", "a\n\nb\nc\n");
		stasticsChunk.samplefile(file, path("sample"), new Random(3355L), 2);
		// The fixed seed makes the shuffle repeatable. The blank line is never sampled.
		assertEquals("b\na\n", read(path("sample")));
	}
}
