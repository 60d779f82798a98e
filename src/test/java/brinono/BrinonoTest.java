/*
 * Runs three converters over small inputs in a temporary folder and compares the exact text each
 * one writes. Two CRF formatters turn the word, tag and BIO-chunk columns in WSJ into word and
 * label lines. Merge joins tree files found below a folder into one file.
 */
package brinono;

import static chunk.TestFiles.read;
import static chunk.TestFiles.write;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BrinonoTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * One sentence with a blank line after it, in word, tag and BIO-chunk columns. The row whose
	 * word is COMMA and whose tag is "," shows what each formatter prints for it.
	 */
	private static final String WSJ = "The DT B-NP\ndog NN I-NP\nCOMMA , O\nran VBD B-VP\n\n";

	private String path(String name) {
		return tmp.getRoot() + "/" + name;
	}

	@Test
	public void brinonoWritesBioes() throws Exception {
		String gold = write(tmp.getRoot(), "train.txt", WSJ);
		new CrfFormatForBrinoNo().getCrfFile(path("brinono.train"), gold);
		// B-NP then I-NP becomes B-NP, E-NP. The lone B-VP becomes S-VP. The COMMA word is kept as
		// it is.
		assertEquals("The B-NP\ndog E-NP\nCOMMA O\nran S-VP\n\n", read(path("brinono.train")));
	}

	@Test
	public void npChunkKeepsOnlyNpAndRestoresCommas() throws Exception {
		String gold = write(tmp.getRoot(), "train.txt", WSJ);
		new CrfFormatForWSJNPChunk().getCrfFile(path("wsjNPchunk.train"), gold);
		// Only NP chunks keep their labels, so ran falls to O. The COMMA row is written with ","
		// as its word.
		assertEquals("The B-NP\ndog E-NP\n, O\nran O\n\n", read(path("wsjNPchunk.train")));
	}

	@Test
	public void mergeRootJoinsFilesBelowTheFolder() throws Exception {
		write(tmp.getRoot(), "train/00/wsj_0001.mrg", "(S (NP x))\n");
		// The tree file sits two folders below train/ and still reaches the merged output
		// unchanged.
		Merge.mergeRoot(path("wsj_0001.mrg"), path("train/"));
		assertEquals("(S (NP x))\n", read(path("wsj_0001.mrg")));
	}
}
