/*
 * Lines up a gold file and a system result file sentence by sentence, expands every word into
 * characters the same way on both sides, and writes one line per character for chunk scoring. Both
 * files are read in full before anything is written. A mismatch in sentence count or in a
 * sentence's character count stops the run.
 */
package chunk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Merges a gold file and a result file (tab-separated word, POS tag and chunk
 * tag per line, blank line between sentences) into a per-character file for
 * conlleval.
 */
public class geConllResult {
	/**
	 * Parallel per-character lists; index j in each refers to the same character.
	 */
	private static class Sentence {
		List<String> charArray = new ArrayList<String>();
		List<String> posArray = new ArrayList<String>();
		List<String> chunkArray = new ArrayList<String>();

		public Sentence() {
		}
	}

	/**
	 * output per character: char, result POS tag, gold chunk tag, result chunk tag
	 */
	public static void getConlleval(String tofile, String goldfile,String resultfile) throws Exception {

		BufferedReader goldReader = new BufferedReader(new InputStreamReader(new FileInputStream(goldfile), "UTF-8"));
		String line = null;
		List<Sentence> goldlist = new ArrayList<Sentence>();
		Sentence sentence = new Sentence();
		while ((line = goldReader.readLine()) != null) {

			String[] temp = line.split("\t");
			// The first character keeps the word's POS and chunk tags. Each later character gets
			// "A_" before the POS tag and has the chunk tag's first "B" turned into "I", so "ab"
			// tagged NN/B-NP yields "a NN B-NP" and "b A_NN I-NP". An empty word field throws at
			// charAt(0).
			if (!line.equals("")) {
				sentence.charArray.add(String.valueOf(temp[0].charAt(0)));
				sentence.posArray.add(temp[1]);
				sentence.chunkArray.add(temp[2]);
				for (int i = 1; i < temp[0].length(); i++) {
					sentence.charArray.add(String.valueOf(temp[0].charAt(i)));
					String pos = "A_"+temp[1];
					String chunk = temp[2].replaceFirst("B", "I");
					sentence.posArray.add(pos);		
					sentence.chunkArray.add(chunk);
				}
			}
			else{
				if ((sentence.charArray.size() != sentence.posArray.size()) || (sentence.posArray.size() != sentence.chunkArray.size())) {
					System.err.println("sentence generated error");
					return;
				}
				goldlist.add(sentence);
				sentence = new Sentence();	
			}
		}
		goldReader.close();
		
		BufferedReader resultReader = new BufferedReader(new InputStreamReader(new FileInputStream(resultfile), "UTF-8"));

		List<Sentence> reslist = new ArrayList<Sentence>();
		sentence = new Sentence();
		// The result file goes through the same expansion, so identical words on both sides give
		// equal character counts.
		while ((line = resultReader.readLine()) != null) {

			String[] temp = line.split("\t");
			if (!line.equals("")) {
				sentence.charArray.add(String.valueOf(temp[0].charAt(0)));
				sentence.posArray.add(temp[1]);
				sentence.chunkArray.add(temp[2]);
				for (int i = 1; i < temp[0].length(); i++) {
					sentence.charArray.add(String.valueOf(temp[0].charAt(i)));
					String pos = "A_"+temp[1];
					String chunk = temp[2].replaceFirst("B", "I");
					sentence.posArray.add(pos);
					sentence.chunkArray.add(chunk);
				}
			}
			else{
				if ((sentence.charArray.size() != sentence.posArray.size()) || (sentence.posArray.size() != sentence.chunkArray.size())) {
					System.err.println("sentence generated error");
					return;
				}
				reslist.add(sentence);
				sentence = new Sentence();			
			}

		}
		resultReader.close();
		// Unequal sentence counts end the method before the output file is created.
		if(goldlist.size()!=reslist.size()){
			System.err.println("read size error");
			return ;
		}
		System.out.println(goldlist.size() + " sentences");

		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tofile), "UTF-8"));
		for (int i = 0; i < goldlist.size(); i++) {
			Sentence sengold = goldlist.get(i);
			Sentence senres = reslist.get(i);
			// A character-count mismatch stops partway through, and sentences already written stay
			// in tofile.
			if(sengold.charArray.size()!=senres.charArray.size()){
				System.err.println("compare error");
				writer.close();
				return ;
			}
			
			for (int j = 0; j < sengold.charArray.size(); j++) {
				writer.write(sengold.charArray.get(j) + " "
						+ senres.posArray.get(j) + " "
						+ sengold.chunkArray.get(j) + " "
						+ senres.chunkArray.get(j) + "\n");
			}
			writer.write("\n");
		}
		writer.close();
	}

	public static void main(String[] args) throws Exception {

		// Arguments are, in order, the output path, the gold file and the result file; fewer than
		// three throws.
		String tofile = args[0];
		String goldfile = args[1];
		String resfile = args[2];
		
		getConlleval(tofile, goldfile,resfile);

		
	}

}
