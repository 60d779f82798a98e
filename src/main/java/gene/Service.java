package gene;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Service {

	/**
	 * Shadows gene.Sentence inside Service and has no id. getCrfFormat fills posArray with empty
	 * strings only so it stays the same length as the tokens.
	 */
	private static class Sentence {
		List<String> charArray;
		List<String> posArray;
		List<String> chunkArray;

		public Sentence() {
			charArray = new ArrayList<String>();
			posArray = new ArrayList<String>();
			chunkArray = new ArrayList<String>();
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

	public static void getRaw(String file, String tofile) throws Exception {
		String encoding = "UTF-8";
		BufferedReader fp1 = new BufferedReader(new InputStreamReader(
				new FileInputStream(file), encoding));
		BufferedWriter bw1 = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile), encoding));
		String line1 = null;
		StringBuffer textbuffer = new StringBuffer();
		while ((line1 = fp1.readLine()) != null) {
			// Keeps the text after the first space. A line with no space gives index -1 and is
			// copied whole.
			int index = line1.indexOf(" ");
			String line = line1.substring(index + 1, line1.length());
			textbuffer.append(line + "\n");
		}
		fp1.close();
		bw1.write(textbuffer.toString());
		bw1.close();
	}

	public static void getCrfFormat(String crfFile, String taggedFile,
			String orifile, String evalfile) throws Exception {

		String encoding = "UTF-8";
		BufferedReader fp1 = new BufferedReader(new InputStreamReader(
				new FileInputStream(orifile), encoding));
		System.out.println("Start***");
		String line1 = null;
		List<String> idList = new ArrayList<String>();
		while ((line1 = fp1.readLine()) != null) {
			idList.add(line1.split(" ")[0]);
		}
		fp1.close();

		// Eval lines are "id|start end|entity"; multiple entries per id are joined with '$'
		BufferedReader fp2 = new BufferedReader(new InputStreamReader(
				new FileInputStream(evalfile), encoding));
		String line2 = null;
		HashMap<String, String> idmap = new HashMap<String, String>();
		HashMap<String, String> entitymap = new HashMap<String, String>();
		while ((line2 = fp2.readLine()) != null) {
			// Each line needs at least three '|' fields or the indexing throws. For example, lines
			// "a|0 4|x" and "a|10 12|y" leave idmap a -> "0 4$10 12" and entitymap a -> "x$y".
			String id = line2.split("\\|")[0];
			String value = line2.split("\\|")[1];
			String en = line2.split("\\|")[2];
			if (idmap.containsKey(id) == false)
				idmap.put(id, value);
			else {
				String str = idmap.get(id);
				idmap.put(id, str + "$" + value);
			}
			if (entitymap.containsKey(id) == false)
				entitymap.put(id, en);
			else {
				String str = entitymap.get(id);
				entitymap.put(id, str + "$" + en);
			}
		}
		fp2.close();

		BufferedReader fp3 = new BufferedReader(new InputStreamReader(
				new FileInputStream(taggedFile), encoding));
		String line3 = null;
		List<Sentence> goldlist = new ArrayList<Sentence>();
		Sentence sent = new Sentence();
		while ((line3 = fp3.readLine()) != null) {
			if (!line3.equals("")) {
				String[] temp = line3.split("\t");
				// Every token starts as O, so a sentence whose id has no annotations is written
				// all O.
				String crftag = "O";
				sent.charArray.add(temp[0]);
				sent.posArray.add("");
				sent.chunkArray.add(crftag);

				continue;
			}
			if (sent.charArray.size() > 300)
				System.out.println("**" + sent.charArray.size());
			// As in the id file, a final sentence needs a trailing blank line to be kept.
			goldlist.add(sent);
			sent = new Sentence();
		}

		fp3.close();

		for (int i = 0; i < goldlist.size(); i++) {
			// The ith tokenized sentence takes the ith id, so having more sentences than ids makes
			// get throw.
			String idx = idList.get(i);
			Sentence sentence = goldlist.get(i);
			List<Pair> entityList = new ArrayList<Pair>();
			if (idmap.containsKey(idx)) {
				String str = idmap.get(idx);
				String entity = entitymap.get(idx);
				String[] entries = str.split("\\$");
				for (int k = 0; k < entries.length; k++) {
					// Each entry must be two integers separated by one space; getLabel treats both
					// the start and the end as inclusive.
					String[] fields = entries[k].split(" ");
					entityList.add(new Pair(Integer.parseInt(fields[0]),
							Integer.parseInt(fields[1])));
				}
				// Offsets count non-space characters only, so words are laid end to end
				List<String> wordList = sentence.getCharArray();
				int j = 0;
				int start = 0;
				int end = -1;
				// Spans are inclusive: words "ab" and "cde" give [0,1] and then [2,4], because end
				// starts at -1 and the next start is end + 1.
				while (j < wordList.size()) {
					end += wordList.get(j).length();
					String label = getLabel(idx, wordList.get(j), entity, start,
							end, entityList);
					sentence.getChunkArray().set(j, label);
					j++;
					start = end + 1;
				}
			}
		}

		System.out.println(goldlist.size() + " sentences");

		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(crfFile), encoding));
		for (int i = 0; i < goldlist.size(); i++) {
			Sentence sengold = goldlist.get(i);
			for (int j = 0; j < sengold.charArray.size(); j++) {
				bw.write(sengold.charArray.get(j) + " "
						+ sengold.chunkArray.get(j) + "\n");
			}
			bw.write("\n");
		}
		bw.close();
	}

	public static String getLabel(String id, String word, String entity,
			int start, int end, List<Pair> pairList) {
		String label = "O";
		String chunk = "protein";
		List<String> labelList = new ArrayList<String>();
		for (Pair pair : pairList) {
			int pairStart = (Integer) pair.getFirst();
			int pairEnd = (Integer) pair.getSecond();
			if (start >= pairStart && end <= pairEnd) {
				if (start == pairStart && end == pairEnd) {
					label = "S-" + chunk;
					labelList.add(label);
				} else if (start == pairStart) {
					label = "B-" + chunk;
					labelList.add(label);
				} else if (end == pairEnd) {
					label = "E-" + chunk;
					labelList.add(label);
				} else if (start > pairStart && end < pairEnd) {
					label = "I-" + chunk;
					labelList.add(label);
				}
			}
			// Word crosses an entity boundary
			if (start < pairStart && end > pairStart) {
				System.out
						.println(id + "*err*" + word + "*" + entity);
			} else if (start < pairEnd && end > pairEnd) {
				System.out
						.println(id + "*err*" + word + "*" + entity);
			}
		}
		
		// Resolve overlapping entities into a single label
		if (labelList.size() > 1) {
			// These checks run in this order and the first match wins. For example, [2,4] against
			// spans (0,4) and (2,9) collects E and B and becomes I. A list that matches no
			// pattern, such as two S entries, keeps the last label assigned in the loop.
			if (labelList.contains("I-" + chunk)) {
				label = "I-" + chunk;
			} else if (labelList.contains("B-" + chunk)
					&& labelList.contains("E-" + chunk)) {
				label = "I-" + chunk;
			} else if (labelList.contains("B-" + chunk)
					&& labelList.contains("S-" + chunk)) {
				label = "B-" + chunk;
			} else if (labelList.contains("E-" + chunk)
					&& labelList.contains("S-" + chunk)) {
				label = "E-" + chunk;
			}
		}
		return label;
	}

	public static void main(String args[]) throws Exception {

		String orifile = "gene/train/train.in";
		String tofile = "gene/train/rawtrain.txt";

		String oritestfile = "gene/test/test.in";
		String totestfile = "gene/test/rawtest.txt";

		String crfFile = "gene/train/gene.train";
		String taggedFile = "gene/train/tokenTrain.txt";
		String evalfile = "gene/train/GENE.eval";

		String crftestFile = "gene/test/gene.test";
		String taggedtestFile = "gene/test/tokenTest.txt";
		String evaltestfile = "gene/test/GENE.eval";

		// Only the test split is converted here: gene/test/tokenTest.txt with ids from
		// gene/test/test.in and annotations from gene/test/GENE.eval, written to
		// gene/test/gene.test.
		getCrfFormat(crftestFile, taggedtestFile, oritestfile, evaltestfile);
	}
}
