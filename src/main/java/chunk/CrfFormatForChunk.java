package chunk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CrfFormatForChunk {

	/**
	 * Parallel per-character lists (character, word-position tag, chunk tag) that share one index.
	 */
	private static class Sentence {
		List<String> charArray = new ArrayList<String>();
		List<String> posArray = new ArrayList<String>();
		List<String> chunkArray = new ArrayList<String>();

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

		public List<String> getChunkArray() {
			return chunkArray;
		}

		public void setChunkArray(List<String> chunkArray) {
			this.chunkArray = chunkArray;
		}

	}

	public static HashSet<String> puList = new HashSet<String>();

	public void getCrfFile(String tofile, String goldfile) throws Exception {

		BufferedReader goldReader = new BufferedReader(
				new InputStreamReader(new FileInputStream(goldfile), "UTF-8"));
		String line = null;
		List<Sentence> goldlist = new ArrayList<Sentence>();
		Sentence sentence = new Sentence();
		while ((line = goldReader.readLine()) != null) {
			// Each line is word, tag and chunk separated by tabs. temp[1] is read and then
			// replaced by the constant "seg", but a line with fewer than three fields still
			// throws.
			String[] temp = line.split("\t");
			if (!line.equals("")) {
				String pos = temp[1];
				pos = "seg";
				for (int i = 0; i < temp[0].length(); i++) {
					sentence.charArray.add(String.valueOf(temp[0].charAt(i)));
					if (temp[0].length() == 1) {
						sentence.posArray.add("S-" + pos);
					} else if (i == 0) {
						sentence.posArray.add("B-" + pos);
					} else if (i == temp[0].length() - 1) {
						sentence.posArray.add("E-" + pos);
					} else {
						sentence.posArray.add("M-" + pos);
					}
					// chunk flag
					if (i == 0) {
						if (temp[2].startsWith("B"))
							sentence.chunkArray.add(temp[2]);
						else {
							sentence.chunkArray.add(temp[2]);
						}
					} else {
						String chunk = temp[2].replaceFirst("B", "I");
						sentence.chunkArray.add(chunk);
					}
				}
			} else {
				List<String> chunkList = sentence.getChunkArray();
				String tmp = "";
				String bio = "";
				String nextbio = chunkList.get(0).substring(0, 1);
				for (int i = 0; i < chunkList.size() - 1; i++) {
					tmp = chunkList.get(i);
					bio = chunkList.get(i).substring(0, 1);
					nextbio = chunkList.get(i + 1).substring(0, 1);

					if (nextbio.equals("B") || nextbio.equals("O")) {
						if (bio.equals("I")) {// e
							sentence.chunkArray.set(i,
									tmp.replaceFirst("I", "E"));
						} else if (bio.equals("B")) {// s
							sentence.chunkArray.set(i,
									tmp.replaceFirst("B", "S"));
						}
					}
				}
				tmp = chunkList.get(chunkList.size() - 1);
				if (nextbio.equals("I")) {
					sentence.chunkArray.set(chunkList.size() - 1,
							tmp.replaceFirst("I", "E"));
				} else if (nextbio.equals("B")) {// s
					sentence.chunkArray.set(chunkList.size() - 1,
							tmp.replaceFirst("B", "S"));
				}

				// check sentence length
				if (sentence.charArray.size() > 300)
					System.out.println("**" + sentence.charArray.size());

				// A length mismatch ends the method before any output is created. Only a blank
				// line stores a sentence, so the input must end with a blank line for its last
				// sentence to be kept.
				if ((sentence.charArray.size() != sentence.posArray.size())
						|| (sentence.posArray.size() != sentence.chunkArray
								.size())) {
					System.err.println("sentence generated error");
					return;
				}
				goldlist.add(sentence);
				sentence = new Sentence();
			}
		}
		goldReader.close();
		System.out.println(goldlist.size() + " sentences");

		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile), "UTF-8"));
		for (int i = 0; i < goldlist.size(); i++) {
			Sentence sengold = goldlist.get(i);

			for (int j = 0; j < sengold.charArray.size(); j++) {
				writer.write(sengold.charArray.get(j) + " "
						+ sengold.posArray.get(j) + " "
						+ sengold.chunkArray.get(j) + "\n");
			}
			writer.write("\n");
		}
		writer.close();
	}

	public static void main(String[] args) throws Exception {

		CrfFormatForChunk formatforcrf = new CrfFormatForChunk();
		String goldfile1 = "ctb4devchunk/train.txt";
		String goldfile2 = "ctb4devchunk/test.gold";
		String goldfile3 = "ctb4devchunk/dev.gold";
		String tofile1 = "ctb4.train";
		String tofile2 = "ctb4.test";
		String tofile3 = "ctb4.dev";
		formatforcrf.getCrfFile(tofile1, goldfile1);
		formatforcrf.getCrfFile(tofile2, goldfile2);
		formatforcrf.getCrfFile(tofile3, goldfile3);

		for (String s : puList) {
			System.out.print("\'");
			System.out.print(s);
			System.out.print("\'");
			System.out.print(",");
		}
	}

}
