/*
 * Sends small gold files through CRF formatters for NER, Chinese chunking and POS tagging, and
 * through FileTrans. Each test compares the written file with an exact string. The NER and chunk
 * formats put a character on each line, followed by a B/M/E/S word-segmentation tag and a BIOES
 * entity or chunk label.
 */
package chunk;

import static chunk.TestFiles.read;
import static chunk.TestFiles.write;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FormatTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String path(String name) {
		return tmp.getRoot() + "/" + name;
	}

	@Test
	public void nerGivesCharsSegTagsAndEntityTags() throws Exception {
		// The token 1/2/O splits at its last slash, so the word is 1/2 with tag O. The inner slash
		// becomes a character line of its own.
		String gold = write(tmp.getRoot(), "traindata", "北京大学/ORG 好/O 京/LOC 1/2/O\n");
		new CRFFormatForNER().getCrfFileforTrain(path("msraner.train"), gold);
		// 北京大学 spans four characters, giving B, M, M, E for segmentation and B-ORG, I-ORG, I-ORG,
		// E-ORG for the entity. The single-character 京 gives S-seg and S-LOC.
		assertEquals("北 B-seg B-ORG\n京 M-seg I-ORG\n大 M-seg I-ORG\n学 E-seg E-ORG\n好 S-seg O\n京 S-seg S-LOC\n"
				+ "1 B-seg O\n/ M-seg O\n2 E-seg O\n\n",
				read(path("msraner.train")));
	}

	@Test
	public void chunkGivesCharsSegTagsAndChunks() throws Exception {
		String gold = write(tmp.getRoot(), "train.txt",
				"中国\tNR\tB-NP\n经济\tNN\tI-NP\n发展\tVV\tB-VP\n\n");
		new CrfFormatForChunk().getCrfFile(path("ctb4.train"), gold);
		// Chunk labels are set per character within each chunk. The NP covers 中国经济, so 国 gets I-NP
		// and 济 gets E-NP.
		assertEquals("中 B-seg B-NP\n国 E-seg I-NP\n经 B-seg I-NP\n济 E-seg E-NP\n发 B-seg B-VP\n展 E-seg E-VP\n\n",
				read(path("ctb4.train")));
	}

	@Test
	public void chunkTurnsBioIntoBioes() throws Exception {
		// a lone B becomes S, a chunk's last I becomes E, at the end of a sentence too; O stays
		String gold = write(tmp.getRoot(), "train.txt",
				"我\tPN\tB-NP\n的\tDEG\tO\n书\tNN\tB-NP\n好\tVA\tB-VP\n\n看\tVV\tB-VP\n书\tNN\tB-NP\n本\tNN\tI-NP\n\n");
		new CrfFormatForChunk().getCrfFile(path("ctb4.train"), gold);
		// Every word here has one character, so every segmentation tag is S-seg.
		assertEquals("我 S-seg S-NP\n的 S-seg O\n书 S-seg S-NP\n好 S-seg S-VP\n\n"
				+ "看 S-seg S-VP\n书 S-seg B-NP\n本 S-seg E-NP\n\n", read(path("ctb4.train")));
	}

	@Test
	public void posWritesWordsAndTags() throws Exception {
		// The ==== line ends a sentence. With a single sentence, everything goes to the test file,
		// and train and dev stay empty.
		String gold = write(tmp.getRoot(), "genia.txt", "IL-2/NN\n1/2/CD\ngene/NN\n====================\n");
		new CrfFormatForPOS().getCrfFile(path("genia.train"), path("genia.test"), path("genia.dev"), gold);
		assertEquals("", read(path("genia.train")));
		assertEquals("IL-2 NN\n1/2 CD\ngene NN\n\n", read(path("genia.test")));
		assertEquals("", read(path("genia.dev")));
	}

	@Test
	public void posSplitsNinetyThenFivePlusOneThenTheRest() throws Exception {
		StringBuilder gold = new StringBuilder();
		for (int i = 0; i < 40; i++) {
			gold.append("w" + i + "/NN\n====================\n");
		}
		String file = write(tmp.getRoot(), "genia.txt", gold.toString());
		new CrfFormatForPOS().getCrfFile(path("genia.train"), path("genia.test"), path("genia.dev"), file);
		// With 40 one-word sentences, the split is 36 for train, 3 for test and 1 for dev.
		assertEquals(36, read(path("genia.train")).split("\n\n").length);
		assertEquals(3, read(path("genia.test")).split("\n\n").length);
		assertEquals(1, read(path("genia.dev")).split("\n\n").length);
	}

	@Test
	public void fileTransSkipsHeadersAndKeepsColumnsSevenSixFive() throws Exception {
		String ori = write(tmp.getRoot(), "wsj.train", "h1\nh2\n1 2 3 4 B-NP NN Confidence\n\n");
		// The first two lines are skipped. From each row, the seventh, sixth and fifth
		// space-separated fields are written in that order, separated by tabs.
		FileTrans.trans(ori, path("train.txt"));
		assertEquals("Confidence\tNN\tB-NP\n\n", read(path("train.txt")));
	}
}
