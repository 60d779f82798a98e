/*
 * Reads a token/tag corpus with one token per line and separator lines between sentences, then
 * writes a shuffled train/test/dev split in two-column CRF format. getCrfFile collects all
 * sentences first, shuffles them with a fixed seed and writes about 90% to tofile1, the next block
 * to tofile2 and the rest to tofile3. main applies it to one fixed corpus.
 */
package chunk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class CrfFormatForPOS {

	/**
	 * Parallel lists holding each token and its tag, one entry per token.
	 */
	private static class Sentence {
		List<String> charArray = new ArrayList<String>();
		List<String> posArray = new ArrayList<String>();

		public Sentence() {
		}

		public List<String> getCharArray() {
			return charArray;
		}

		public void setCharArray(List<String> charArray) {
			this.charArray = charArray;
		}

		public List<String> getPosArray() {
			return posArray;
		}

		public void setPosArray(List<String> posArray) {
			this.posArray = posArray;
		}

	}

	public static HashSet<String> puList = new HashSet<String>();

	public void getCrfFile(String tofile1, String tofile2, String tofile3,
			String goldfile) throws Exception {

		BufferedReader goldReader = new BufferedReader(
				new InputStreamReader(new FileInputStream(goldfile), "UTF-8"));
		String line = null;
		List<Sentence> goldlist = new ArrayList<Sentence>();
		Sentence sentence = new Sentence();
		int n = 0;
		while ((line = goldReader.readLine()) != null) {
			n++;
			// Any line containing a run of "=" closes the sentence. Sentences are stored only
			// there, so tokens after the last separator are dropped.
			String[] temp = line.split("/");
			if (line.contains("=================")) {
				// check sentence length
				if (sentence.charArray.size() > 300)
					System.out.println("**" + sentence.charArray.size());

				if ((sentence.charArray.size() != sentence.posArray.size())) {
					System.err.println("sentence generated error");
					return;
				}
				goldlist.add(sentence);
				sentence = new Sentence();
			} else {
				// The tag is the text after the last slash, and the word is everything before it
				// rejoined with "/": "1/2/CD" gives word "1/2" and tag "CD". A line with no slash
				// gives an empty word and the whole line as its tag.
				String pos = temp[temp.length - 1];
				// Prints the input line number of any token tagged exactly "N".
				if (pos.equals("N")) {
					System.out.println(n);
				}
				String word = "";
				for (int i = 0; i < temp.length - 1; i++) {
					word += (i > 0 ? "/" : "") + temp[i];
				}
				sentence.charArray.add(word);
				sentence.posArray.add(pos);
			}
		}
		goldReader.close();
		System.out.println(goldlist.size() + " sentences");

		BufferedWriter bw1 = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile1), "UTF-8"));
		BufferedWriter bw2 = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile2), "UTF-8"));
		BufferedWriter bw3 = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile3), "UTF-8"));

		// The fixed seed makes the shuffle, and so the split, repeat across runs on the same
		// input.
		Random rand = new Random(1000);
		// Sizes are truncated. With 1000 sentences, n1=900 and n2=50, so indices 0-899 go to
		// tofile1, 900-950 (51 sentences, because of the +1) to tofile2, and 951-999 (49) to
		// tofile3.
		int n1 = (int) (goldlist.size() * 0.9);
		int n2 = (int) (goldlist.size() * 0.05);
		System.out.println(n1);
		int p1 = 0;
		int p2 = 0;
		Collections.shuffle(goldlist, rand);
		for (int i = 0; i < goldlist.size(); i++) {
			if (i >= 0 && i < n1) {
				Sentence sengold = goldlist.get(i);
				for (int j = 0; j < sengold.charArray.size(); j++) {
					bw1.write(sengold.charArray.get(j) + " "
							+ sengold.posArray.get(j) + "\n");
				}
				bw1.write("\n");
			} else if (i >= n1 && i < n1 + n2 + 1) {
				p1++;
				Sentence sengold = goldlist.get(i);
				for (int j = 0; j < sengold.charArray.size(); j++) {
					bw2.write(sengold.charArray.get(j) + " "
							+ sengold.posArray.get(j) + "\n");
				}
				bw2.write("\n");
			} else {
				p2++;
				Sentence sengold = goldlist.get(i);
				for (int j = 0; j < sengold.charArray.size(); j++) {
					bw3.write(sengold.charArray.get(j) + " "
							+ sengold.posArray.get(j) + "\n");
				}
				bw3.write("\n");
			}
		}
		// Prints the tofile3 count first, then the tofile2 count.
		System.out.println(p2);
		System.out.println(p1);
		bw1.close();
		bw2.close();
		bw3.close();
	}

	public static void main(String[] args) throws Exception {

		CrfFormatForPOS formatforcrf = new CrfFormatForPOS();
		String goldfile1 = "genia/GENIAcorpus3.02.pos.txt";
		String goldfile2 = "ctb4devchunk/test.gold";
		String goldfile3 = "ctb4devchunk/dev.gold";
		String tofile1 = "genia.train";
		String tofile2 = "genia.test";
		String tofile3 = "genia.dev";
		formatforcrf.getCrfFile(tofile1, tofile2, tofile3, goldfile1);

		for (String s : puList) {
			System.out.print("\'");
			System.out.print(s);
			System.out.print("\'");
			System.out.print(",");
		}
	}

}
