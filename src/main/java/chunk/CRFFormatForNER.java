/*
 * Converts a corpus of space-separated word/type tokens into a per-character CRF training file,
 * with one sentence per input line. getCrfFileforTrain reads the whole input into Sentence
 * objects, giving each character a word-position tag and an entity tag. It checks that the three
 * lists have equal length, then writes every sentence as "char postag enttag" lines followed by a
 * blank line. main runs the conversion on two fixed input/output path pairs.
 */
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

public class CRFFormatForNER {

	/**
	 * Three parallel lists with one entry per character: the character, its word-position tag and
	 * its entity tag. Index j in each list describes the same character.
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

	public void getCrfFileforTrain(String tofile, String goldfile)
			throws Exception {

		BufferedReader goldReader = new BufferedReader(
				new InputStreamReader(new FileInputStream(goldfile), "UTF-8"));
		String line = null;
		List<Sentence> goldlist = new ArrayList<Sentence>();
		Sentence sentence = new Sentence();
		while ((line = goldReader.readLine()) != null) {
			// each line holds space-separated word/type tokens
			String[] words = line.split(" ");
			for(int p=0;p<words.length;p++){
				if(words[p].equals(""))continue;
				// Splits on the last slash only, so a word containing "/" keeps it: "a/b/LOC"
				// gives "a/b" and "LOC". A token with no slash yields one part, and reading
				// parts[1] then throws.
				String[] parts = words[p].split("/(?=[^/]*$)");
				String pos = "seg";
				String type = parts[1];
				for (int i = 0; i < parts[0].length(); i++) {
					sentence.charArray.add(String.valueOf(parts[0].charAt(i)));
					// The word-position tag is S for a one-character word and otherwise B, M…, E.
					// A three-character word gets B-seg, M-seg, E-seg.
					if (parts[0].length() == 1) {
						sentence.posArray.add("S-" + pos);
					} else if (i == 0) {
						sentence.posArray.add("B-" + pos);
					} else if (i == parts[0].length() - 1) {
						sentence.posArray.add("E-" + pos);
					} else {
						sentence.posArray.add("M-" + pos);
					}
	
					// chunk flag
					if (type.equalsIgnoreCase("O")) {
						sentence.chunkArray.add("O");
					} 
					else if (parts[0].length() == 1) {
						sentence.chunkArray.add("S-" + type);
					}
					else if(i == 0) {
						sentence.chunkArray.add("B-" + type);
					}
					else if (i == parts[0].length() - 1)//E-
						sentence.chunkArray.add("E-" + type);
					else
						sentence.chunkArray.add("I-" + type);
				}
			}
			// check sentence length
			if (sentence.charArray.size() > 300)
				System.out.println("**" + sentence.charArray.size() + line);

			// Every input line becomes a sentence, and an empty line becomes an empty sentence
			// that is written as a lone blank line. A length mismatch ends the method before the
			// output file is created.
			if ((sentence.charArray.size() != sentence.posArray.size())
					|| (sentence.posArray.size() != sentence.chunkArray.size())) {
				System.err.println("sentence generated error");
				return;
			}
			goldlist.add(sentence);
			sentence = new Sentence();
		}
		goldReader.close();
		System.out.println(goldlist.size() + " sentences");

		BufferedWriter writer = new BufferedWriter(
				new OutputStreamWriter(new FileOutputStream(tofile), "UTF-8"));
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

		CRFFormatForNER formatforcrf = new CRFFormatForNER();
		String goldfile1 = "utf8/traindata";
		String goldfile2 = "utf8/testdata";
		String goldfile3 = "ctb6chunk/dev.gold";
		String tofile1 = "msraner.train";
		String tofile2 = "msraner.test";
		String tofile3 = "ctb6.dev";
		formatforcrf.getCrfFileforTrain(tofile1, goldfile1);
		formatforcrf.getCrfFileforTrain(tofile2, goldfile2);

		for (String s : puList) {
			System.out.print("\'");
			System.out.print(s);
			System.out.print("\'");
			System.out.print(",");
		}
	}

}
