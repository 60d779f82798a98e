/*
 * Builds a CRF file from an MSRA-style NER gold file, then splits that file into train and dev
 * sets. The same object is used for both calls, and the second call reads the file the first one
 * wrote.
 */
package msra;

import static chunk.TestFiles.read;
import static chunk.TestFiles.write;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CRFFormatForMsraNERDevTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String path(String name) {
		return tmp.getRoot() + "/" + name;
	}

	@Test
	public void nerFileThenNinetyTenSplit() throws Exception {
		String gold = "北京/LOC 好/O 沪/LOC 1/2/O\n";
		String crf = "北 B-seg B-LOC\n京 E-seg E-LOC\n好 S-seg O\n沪 S-seg S-LOC\n1 B-seg O\n/ M-seg O\n2 E-seg O\n\n";
		// Nine one-character lines from a to i are added, making ten sentences in total.
		for (char c = 'a'; c < 'j'; c++) {
			gold += c + "/O\n";
			crf += c + " S-seg O\n\n";
		}
		String traindata = write(tmp.getRoot(), "traindata", gold);
		CRFFormatForMsraNERDev cff = new CRFFormatForMsraNERDev();
		cff.getCrfFileforTrain(path("utf8.train"), traindata);
		assertEquals(crf, read(path("utf8.train")));
		cff.getTwoCrfFile(path("msraner.train"), path("msraner.dev"), path("utf8.train"));
		assertEquals(9, read(path("msraner.train")).split("\n\n").length);
		// Nine sentences go to train. The eighth sentence, g, goes to dev.
		assertEquals("g S-seg O\n\n", read(path("msraner.dev")));
	}
}
