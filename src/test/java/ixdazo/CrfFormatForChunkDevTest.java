/*
 * Splits a chunk training file into train and dev sets and converts a test file. Both outputs use
 * word and BIOES chunk lines with the tag column dropped.
 */
package ixdazo;

import static chunk.TestFiles.read;
import static chunk.TestFiles.write;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CrfFormatForChunkDevTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String path(String name) {
		return tmp.getRoot() + "/" + name;
	}

	@Test
	public void ninetyTenSplitAndTestFileInBioes() throws Exception {
		String train = "";
		for (char c = 'a'; c <= 'j'; c++) {
			train += c + " NN B-NP\n" + c + " NN I-NP\n\n";
		}
		String test = "The DT B-NP\ndog NN I-NP\nran VBD B-VP\n. . O\n\n";
		CrfFormatForChunkDev formatter = new CrfFormatForChunkDev();
		formatter.getTwoCrfFile(path("conll2000.train"), path("conll2000.dev"), write(tmp.getRoot(), "train.txt", train));
		formatter.getCrfFile(path("conll2000.test"), write(tmp.getRoot(), "test.txt", test));
		// Ten sentences give nine to train, and the eighth sentence, h, goes to dev.
		assertEquals(9, read(path("conll2000.train")).split("\n\n").length);
		assertEquals("h B-NP\nh E-NP\n\n", read(path("conll2000.dev")));
		assertEquals("The B-NP\ndog E-NP\nran S-VP\n. O\n\n", read(path("conll2000.test")));
	}
}
