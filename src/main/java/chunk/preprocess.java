/*
 * Converts tagged corpus files in column form into one-line-per-sentence forms and back. The
 * column form has one token per line with tab-separated word, POS tag and chunk tag, and a blank
 * line after each sentence. The one-line forms are word_pos pairs, merged chunk word_label pairs,
 * or plain joined text. getautoPosChunk rebuilds the column form from gold words and chunk tags,
 * taking POS tags from an automatically tagged word_pos file that must line up with it sentence by
 * sentence and token by token. checkPOSType, checkChunkType and check only report suspect lines on
 * standard error or output and never stop a conversion.
 */
package chunk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class preprocess {
	//合并word_pos
	public static void getPostagResult(String tofile, String resfile)
			throws Exception {
		// A sentence is written only when a blank line follows it, so a last sentence with no
		// blank line after it never reaches tofile.
		BufferedReader br = new BufferedReader(new InputStreamReader(
				new FileInputStream(resfile), "utf-8"));
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile), "utf-8"));
		String line = null;
		String content = "";
		int count = 0;
		while ((line = br.readLine()) != null) {
			// count is the 1-based input line number that the diagnostics print.
			count++;
			String str[]=line.split("\t");
			if (!line.equals("")) {
				String word = str[0];
				String pos=str[1];
				// Underscores are removed because "_" joins word and tag in the output; the
				// original word is echoed to standard error first.
				if (word.contains("_")) {
					System.err.println(str[0]);
					word = word.replaceAll("_", "");
				}
				content += word + "_" + pos + " ";
				// An unknown POS tag is reported with its line number but is still written.
				if(!checkPOSType(str[1])) System.err.println(count+" "+line);
			} else {
				bw.write(content.trim() + "\n");
				content = "";
			}
		
		}
		br.close();
		bw.close();
	}
	
	public static void getChunkResult(String tofile, String resfile)
			throws Exception {
		// Groups each sentence's tokens into chunks using the B/I/O prefix of the third column,
		// joining the words of a chunk without spaces; a B-NP, b I-NP, c B-VP gives "ab_NP c_VP ".
		BufferedReader br = new BufferedReader(new InputStreamReader(
				new FileInputStream(resfile), "utf-8"));
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile), "utf-8"));
		String line = null;
		String content = "";
		List<String> siglelist = new ArrayList<String>();
		int count = 0;
		while ((line = br.readLine()) != null) {
			count++;
			if (!line.equals("")) {
				siglelist.add(line);
			} else {
				String word = "";
				String label = "";
				String con = "";
				String labelhis="";
				int i = 0;
				// The loop leaves i at size-1 and the last token is closed after it; each blank
				// line must follow at least one token line, otherwise siglelist.get(0) below
				// throws on the empty list.
				for (; i < siglelist.size() - 1; i++) {
					String pre = siglelist.get(i).split("\t")[2].substring(0, 1);
					String now = siglelist.get(i + 1).split("\t")[2].substring(0, 1);
					word += siglelist.get(i).split("\t")[0];
					if(siglelist.get(i).split("\t")[0].contains(" ")){
						System.err.println(count+" "+siglelist.get(i).split("\t")[0]);
					}
					// The label is the tag after its two-character prefix such as "B-"; a
					// one-character tag gives label O.
					int len = siglelist.get(i).split("\t")[2].length();
					if(len==1){
						label="O";
					}
					for (int j = 2; j < len; j++) {
						label += siglelist.get(i).split("\t")[2].charAt(j);
					}
					if(siglelist.get(i).split("\t").length>3){
						System.err.println(count+"$$"+siglelist.get(i));
					}
					if(!checkChunkType(label)){
						System.err.println(count+"$$"+siglelist.get(i));
					}
					// labelhis collects every token label of the open chunk so that check can
					// report chunks whose tokens disagree.
					labelhis += label+"_";
					label = "";
					// the current chunk ends when the next tag starts a new chunk or is outside one
					if (now.equals("B") || (now.equals("O"))) {
						// No chunk is closed between two O tokens, so a run of O tokens merges
						// into one word: O, O, B-NP emits w0w1_O only when the B arrives.
						if(pre.equals("O")&&now.equals("O")){
							
						}else{
							int len2 = siglelist.get(i).split("\t")[2].length();
							if(len2==1){
								label="O";
							}
							for (int j = 2; j < len2; j++) {
								label += siglelist.get(i).split("\t")[2].charAt(j);
							}
							// Underscores are stripped because "_" is the separator, and a chunk
							// whose text becomes empty is written as $$.
							word=word.replaceAll("_", "");
						    if(word.equals("")) word="$$";
							con += word + "_" + label + " ";
							label = "";
							if(!check(labelhis)){
								System.out.println(labelhis);
								System.out.println(count+" "+siglelist.get(i));
							}
							labelhis = "";
							word = new String();
							label = new String();
						}
					}
				}
				word += siglelist.get(i).split("\t")[0];
				int len2 = siglelist.get(i).split("\t")[2].length();
				if(len2==1){
					label="O";
				}
				for (int j = 2; j < len2; j++) {
					label += siglelist.get(i).split("\t")[2].charAt(j);
				}
				word=word.replaceAll("_", "");
				if(word.equals("")) word="$$";
				con += word + "_" + label + " ";
				if(!checkChunkType(label)) System.err.println(count+"$$"+siglelist.get(i));
				labelhis += label+"_";
				if(!check(labelhis)){
					System.out.println(labelhis);
					System.out.println(count+" "+siglelist.get(i));
				}
				labelhis="";
				word = "";
				label = "";
				siglelist = new ArrayList<String>();
				// The line keeps its trailing space, and as in getPostagResult, only sentences
				// followed by a blank line are written.
				bw.write(con + "\n");
			}
		}
		br.close();

		bw.close();

	}

	// true if every label in the "_"-separated history is the same
	public static boolean check(String labelhis){
		// split drops trailing empty strings, so the closing "_" of labelhis adds no empty label;
		// a single label always passes.
		String s[]=labelhis.split("_");
		for(int i=0;i<s.length-1;i++){
			if(!s[i].equals(s[i+1])) return false;
		}
		return true;
	}
	
	
	/**
	 * Exact, case-sensitive match against a fixed tag list; the result is used only for reporting.
	 */
	public static boolean checkPOSType(String pos){
		String[] postype = { "VA", "VC", "VE", "VV", "NR", "NT", "NN", "NR-SHORT", "NT-SHORT", "NN-SHORT", "LC", "PN", "DT", "CD", "OD", "M", "AD", "P", "CC", "CS", "DEC", "DEG", "DER", "DEV", "AS", "SP", "ETC", "MSP", "IJ", "ON", "LB", "SB", "BA", "JJ", "FW", "X", "PU","URL"};
		for(int i=0;i<postype.length;i++){
			if(pos.equals(postype[i])) return true;
		}
		return false;
	}
	public static boolean checkChunkType(String chunk){
		String[] chunktype = { "O","ADJP","ADVP","CLP","DNP","DP","DVP","LCP","LST","NP","PP","QP","VP"};
		for(int i=0;i<chunktype.length;i++){
			if(chunk.equals(chunktype[i])) return true;
		}
		return false;
	}
	/**
	 * Prints each pair of differing lines, then the number of lines in file1. Once file2 runs out,
	 * its line is null and is printed as null, and extra lines in file2 are never read.
	 */
	public static void compare(String file1, String file2)
			throws UnsupportedEncodingException, Exception {
		BufferedReader br1 = new BufferedReader(new InputStreamReader(
				new FileInputStream(file1), "utf-8"));
		BufferedReader br2 = new BufferedReader(new InputStreamReader(
				new FileInputStream(file2), "utf-8"));
		String line1 = null;
		String line2 = null;

		int count = 0;
		while ((line1 = br1.readLine()) != null) {
			line2 = br2.readLine();
			if (!line1.equals(line2)) {
				System.out.println(line1);
				System.out.println(line2);
			}
			count++;
		}
		br1.close();
		br2.close();
		System.out.println(count);
	}

	/**
	 * Rebuilds each sentence's raw text by joining the first column with no separator; only
	 * sentences followed by a blank line are written.
	 */
	public static void unchunkSentence(String tofile, String goldfile)
			throws Exception {
		BufferedReader br = new BufferedReader(new InputStreamReader(
				new FileInputStream(goldfile), "utf-8"));
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile), "utf-8"));
		String line = null;
		String content = "";
		while ((line = br.readLine()) != null) {

			String str[] = line.split("\t");
			if (!line.equals("")) {
				content += str[0];
			} else {

				bw.write(content.trim() + "\n");
				content = "";
			}
		}
		br.close();
		bw.close();
	}

	/**
	 * One sentence as parallel lists where entry j of each list is token j; sentences from the
	 * auto file fill only charArray and posArray.
	 */
	private static class Sentence {

		List<String> charArray;
		List<String> posArray;
		List<String> chunkArray;

		public Sentence() {
			this.charArray = new ArrayList<String>();
			this.posArray = new ArrayList<String>();
			this.chunkArray = new ArrayList<String>();
		}

	}

	public static void getautoPosChunk(String tofile, String autofile,
			String goldfile) throws Exception {

		BufferedReader gold_br = new BufferedReader(new InputStreamReader(
				new FileInputStream(goldfile), "utf-8"));
		String line = null;
		List<Sentence> goldlist = new ArrayList<Sentence>();
		Sentence sent = new Sentence();
		// Each gold line must have at least three tab-separated columns, and a sentence is kept
		// only when a blank line follows it.
		while ((line = gold_br.readLine()) != null) {
			String str[] = line.split("\t");
			if (!line.equals("")) {
				sent.charArray.add(str[0]);
				sent.posArray.add(str[1]);
				sent.chunkArray.add(str[2]);
			} else {
				if (sent.charArray.size() != sent.posArray.size()
						|| sent.posArray.size() != sent.chunkArray.size()) {
					System.err.println("sentence generated error");
					return;
				}
				goldlist.add(sent);
				sent = new Sentence();
			}
		}
		gold_br.close();

		BufferedReader auto_br = new BufferedReader(new InputStreamReader(
				new FileInputStream(autofile), "UTF-8"));
		List<Sentence> reslist = new ArrayList<Sentence>();
		sent = new Sentence();

		// Each auto line is one whole sentence of whitespace-separated tokens, each of which must
		// contain "_" before its POS tag.
		while ((line = auto_br.readLine()) != null) {
			String[] str = line.split("\\s+");

			for (int i = 0; i < str.length; i++) {
				sent.charArray.add(str[i].split("_")[0]);
				sent.posArray.add(str[i].split("_")[1]);
			}
			if (sent.charArray.size() != sent.posArray.size()) {
				System.err.println("sentence generated error");
				return;
			}
			reslist.add(sent);
			sent = new Sentence();
		}
		auto_br.close();

		// Sentences are paired by position, so both files must hold the same count; on a mismatch
		// the method returns before tofile is opened.
		if (goldlist.size() != reslist.size()) {

			System.err.println("read size error");
			return;
		}
		System.out.println(goldlist.size() + " sentences");

		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile), "UTF-8"));
		for (int i = 0; i < goldlist.size(); i++) {
			Sentence sengold = goldlist.get(i);
			Sentence senres = reslist.get(i);

			// On a token-count mismatch, the output already written for earlier sentences stays in
			// tofile.
			if (sengold.charArray.size() != senres.charArray.size()) {

				System.err.println("compare error");
				bw.close();
				return;
			}

			int j = 0;
			// Only the POS column comes from the auto file; the words come from gold and are never
			// compared with the auto words.
			for (; j < sengold.charArray.size(); j++) {
				bw.write(sengold.charArray.get(j) + "\t" + senres.posArray.get(j) + "\t"
						+ sengold.chunkArray.get(j) + "\n");
			}

			bw.write("\n");

		}
		bw.close();

	}

	public static void main(String[] args) throws Exception {
		String goldtestfile = "ctb4devchunk/test.gold";
		String golddevfile = "ctb4devchunk/dev.gold";
		String goldtrainfile = "ctb4devchunk/train.txt";

		String chunktestgold = "ctb4devchunk/chunktestgold.txt";
		String chunkdevgold = "ctb4devchunk/chunkdevgold.txt";
		String chunktrain = "ctb4devchunk/chunktrain.txt";

		String postestgold = "ctb4devchunk/postestgold.txt";
		String posdevgold = "ctb4devchunk/posdevgold.txt";
		String postrainfile = "ctb4devchunk/postrain.txt";
		String testfile = "ctb4devchunk/test.txt";
		String devfile = "ctb4devchunk/dev.txt";

		String rawtrainfile = "ctb4devchunk/rawtrain.txt";
		String autotrainfile = "ctb4devchunk/autotrain.txt";
		String autopostagtrainfile = "ctb4devchunk/autopostagtrain.txt";
		getautoPosChunk(autotrainfile, autopostagtrainfile, goldtrainfile);
		
	}
}
