/*
 * Checks gene-mention tools. They split raw sentences into tokens, label each token in BIOES
 * against entity offsets from an eval file, split a dev set, turn labels back into offsets, strip
 * IDs and print characters of entities. Offsets count characters with spaces removed, and both
 * ends are inclusive. For example, p53 protein in The p53 protein runs from 3 to 12.
 */
package gene;

import static chunk.TestFiles.out;
import static chunk.TestFiles.read;
import static chunk.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GeneTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String path(String name) {
		return tmp.getRoot() + "/" + name;
	}

	@Test
	public void tokenFileWritesATokenALine() throws Exception {
		String raw = write(tmp.getRoot(), "rawtest.txt", "The p53 gene.\n");
		test.getTokenFile(raw, path("tokenTest.txt"));
		// Each token is written on its own line, and a blank line ends the sentence. The final
		// period is a separate token.
		assertEquals("The\np53\ngene\n.\n\n", read(path("tokenTest.txt")));
	}

	@Test
	public void tokenSentenceKeepsDecimalsSplitsPossessivesDropsSpaces() throws Exception {
		// 1.5 stays one token, 's splits off p53, and runs of spaces or a tab produce no tokens.
		// The characters - and / each become a token.
		assertEquals(Arrays.asList("p53", "'s", "1.5", "fold", "-", "/"),
				test.tokenSentence("p53's  1.5 fold\t-/"));
	}

	@Test
	public void crfFormatLabelsEntityTokens() throws Exception {
		String ori = write(tmp.getRoot(), "test.in", "P001 The p53 protein binds DNA.\nP002 No gene.\n");
		String tokens = write(tmp.getRoot(), "tokenTest.txt",
				"The\np53\nprotein\nbinds\nDNA\n.\n\nNo\ngene\n.\n\n");
		// Each eval line holds the ID, then the start and end offsets, then the text. 3 12 covers
		// p53 and protein.
		String eval = write(tmp.getRoot(), "GENE.eval", "P001|3 12|p53 protein\n");
		Service.getCrfFormat(path("gene.test"), tokens, ori, eval);
		// P002 has no eval line, so all its tokens get O.
		assertEquals("The O\np53 B-protein\nprotein E-protein\nbinds O\nDNA O\n. O\n\nNo O\ngene O\n. O\n\n",
				read(path("gene.test")));
	}

	/**
	 * Consecutive ints become start and end pairs, so pairs(3, 12) is one entity from 3 to 12.
	 */
	private static List<Pair> pairs(int... offsets) {
		List<Pair> list = new ArrayList<Pair>();
		for (int i = 0; i < offsets.length; i += 2) {
			list.add(new Pair<Integer, Integer>(offsets[i], offsets[i + 1]));
		}
		return list;
	}

	@Test
	public void labelOfAWordInsideOverlappingAndAcrossEntities() throws Exception {
		// A word that fills the entity exactly gets S. A word at its start gets B, one at its end
		// gets E, one strictly inside gets I, and one outside gets O.
		assertEquals("S-protein", Service.getLabel("P1", "w", "e", 3, 12, pairs(3, 12)));
		assertEquals("B-protein", Service.getLabel("P1", "w", "e", 3, 5, pairs(3, 12)));
		assertEquals("E-protein", Service.getLabel("P1", "w", "e", 6, 12, pairs(3, 12)));
		assertEquals("I-protein", Service.getLabel("P1", "w", "e", 5, 8, pairs(3, 12)));
		assertEquals("O", Service.getLabel("P1", "w", "e", 0, 2, pairs(3, 12)));
		// overlapping entities resolve to one label
		assertEquals("I-protein", Service.getLabel("P1", "w", "e", 3, 5, pairs(0, 9, 3, 5)));
		// Word 3 to 5 ends the first entity and starts the second, so it gets I. Below, S plus B
		// gives B, and E plus S gives E.
		assertEquals("I-protein", Service.getLabel("P1", "w", "e", 3, 5, pairs(0, 5, 3, 8)));
		assertEquals("B-protein", Service.getLabel("P1", "w", "e", 3, 5, pairs(3, 5, 3, 8)));
		assertEquals("E-protein", Service.getLabel("P1", "w", "e", 3, 5, pairs(0, 5, 3, 5)));
		// a word that crosses an entity boundary
		assertEquals("P1*err*word*ent\nP1*err*word*ent\n", out(() -> {
			// Word 0 to 4 starts before the entity and word 10 to 14 ends after it. Each prints
			// the ID, err, the word and the entity, joined by asterisks.
			Service.getLabel("P1", "word", "ent", 0, 4, pairs(3, 12));
			Service.getLabel("P1", "word", "ent", 10, 14, pairs(3, 12));
		}));
	}

	@Test
	public void devFileTakesTwentyPercentWithTheirIds() throws Exception {
		String ori = write(tmp.getRoot(), "train.in", "P0 a\nP1 b\nP2 c\nP3 d\nP4 e\n");
		String crf = write(tmp.getRoot(), "gene.train", "a O\n\nb O\n\nc O\n\nd O\n\ne O\n\n");
		CRFFormatForGeneDev.getTwoCrfFile(path("train"), path("dev"), path("dev.in"), ori, crf);
		// Five sentences give four to train. The third sentence goes to dev, and its ID is written
		// to dev.in.
		assertEquals(4, read(path("train")).split("\n\n").length);
		assertEquals("c O\n\n", read(path("dev")));
		assertEquals("P2\n", read(path("dev.in")));
	}

	@Test
	public void resultGivesEntityOffsetsWithoutSpaces() throws Exception {
		String ori = write(tmp.getRoot(), "test.in", "P1 The p53 protein binds.\nP2 No.\n");
		String crf = write(tmp.getRoot(), "crf",
				"The O\np53 B-protein\nprotein E-protein\nbinds S-protein\n. O\n\nNo O\n. O\n\n");
		getResult.main(new String[] { path("eval"), ori, crf });
		// B then E gives one entity 3 12. S-protein on binds gives 13 17. The text field is
		// written as **.
		assertEquals("P1|3 12|**\nP1|13 17|**\n", read(path("eval")));
	}

	@Test
	public void startAndContinueLabelsAndOffsets() throws Exception {
		assertTrue(getResult.is_start_label("B-protein"));
		// A lower-case s also counts as a start. BX has no hyphen and does not.
		assertTrue(getResult.is_start_label("s-protein"));
		assertFalse(getResult.is_start_label("I-protein"));
		assertFalse(getResult.is_start_label("BX"));
		assertTrue(getResult.is_continue_label("B-protein", "B-protein", 0));
		assertTrue(getResult.is_continue_label("I-protein", "B-protein", 1));
		assertFalse(getResult.is_continue_label("I-gene", "B-protein", 1));
		assertFalse(getResult.is_continue_label("B-protein", "B-protein", 1));
		assertFalse(getResult.is_continue_label("I-protein", "S-protein", 1));
		assertFalse(getResult.is_continue_label("O", "B-protein", 1));
		List<String> words = Arrays.asList("The", "p53", "protein");
		// protein starts at 6 and ends at 12 in Thep53protein.
		assertEquals(6, getResult.getStartById(2, words));
		assertEquals(12, getResult.getEndById(2, words));
	}

	@Test
	public void rawDropsIds() throws Exception {
		String ori = write(tmp.getRoot(), "test.in", "P1 The p53 gene.\n");
		Service.getRaw(ori, path("rawtest.txt"));
		assertEquals("The p53 gene.\n", read(path("rawtest.txt")));
	}

	@Test
	public void readFilePrintsNonLettersOfEntities() throws Exception {
		final String eval = write(tmp.getRoot(), "GENE.eval", "P1|0 3|IL-2\nP2|1 2|abc\nP3|0 1|p53\n");
		// Only the non-letter characters of each entity's text are printed, with no separators: -2
		// from IL-2, nothing from abc, and 53 from p53.
		assertEquals("-253", out(() -> test.readFile(eval)));
	}
}
