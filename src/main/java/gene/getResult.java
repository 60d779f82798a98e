/*
 * Turns CRF tagger output into span lines for evaluation. getGMresultfromCRF pairs the i-th line
 * of the id file with the i-th blank-line-terminated sentence of the CRF file. It finds entity
 * spans with is_start_label and is_continue_label. getStartById and getEndById then turn the
 * span's token indices into character offsets by adding up token lengths, so whitespace is never
 * counted. Each span becomes a line "id|start end|**" in the output file.
 */
package gene;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/*
 * 生成评价格式，从CRF结果中获取结果
 */

public class getResult {

	public static void getGMresultfromCRF(String evalResult, String orifile,
			String crfResult) throws Exception {

		BufferedReader idReader = new BufferedReader(new InputStreamReader(
				new FileInputStream(orifile), "UTF-8"));
		String idLine = null;
		List<String> idList = new ArrayList<String>();
		while ((idLine = idReader.readLine()) != null) {
			// Only the first space-separated field of each line is kept, and its position in
			// idList is what ties it to a sentence.
			idList.add(idLine.split(" ")[0]);
		}
		idReader.close();

		BufferedReader crfReader = new BufferedReader(new InputStreamReader(
				new FileInputStream(crfResult), "UTF-8"));
		String crfLine = null;
		List<Sentence> goldlist = new ArrayList<Sentence>();
		Sentence sent = new Sentence();
		while ((crfLine = crfReader.readLine()) != null) {

			if (!crfLine.equals("")) {

				// Each non-blank CRF line must hold a token and a label separated by single
				// spaces; the label is the second field. A sentence is stored only when a blank
				// line follows it, so tokens after the last blank line are dropped.
				String[] temp = crfLine.split(" ");
				sent.charArray.add(temp[0]);
				sent.chunkArray.add(temp[1]);
			} else {
				if (sent.charArray.size() > 300) {
					System.out.println("**" + sent.charArray.size());
				}
				goldlist.add(sent);
				sent = new Sentence();
			}
		}
		crfReader.close();
		System.out.println(goldlist.size() + " sentences");

		StringBuffer result = new StringBuffer();
		for (int i = 0; i < goldlist.size(); i++) {
			String temp = "";
			List<Integer> indexList = new ArrayList<Integer>();
			String id = idList.get(i);
			Sentence sentence = goldlist.get(i);
			List<String> wordList = sentence.getCharArray();
			List<String> lableList = sentence.getChunkArray();

			for (int idx = 0; idx < lableList.size(); idx++) {
				if (is_start_label(lableList.get(idx))) {
					int endpos = -1;
					// The scan starts at the start token itself, which always continues at
					// distance 0. endpos ends at the last token that still continues, or at the
					// sentence's last token if nothing breaks. Example: labels B-GENE I-GENE O
					// give idx 0 and endpos 1.
					for (int idy = idx; idy < lableList.size(); idy++) {
						if (is_continue_label(lableList.get(idy),
								lableList.get(idx), idy - idx)) {
							endpos = idy;
							continue;
						} else {
							endpos = idy - 1;
							break;
						}
					}
					indexList.add(getStartById(idx, wordList));
					indexList.add(getEndById(endpos, wordList));
					// Jumping to endpos lets the loop's increment resume just after the span, so
					// tokens inside it are never taken as new starts.
					idx = endpos;
				} else {
					continue;
				}
			}

			if (indexList.size() > 0) {
				if (indexList.size() % 2 != 0) {
					System.out.println(id + "error*****");
				}
				// Indices come in start/end pairs, so even positions open an output line and odd
				// ones close it.
				for (int p = 0; p < indexList.size(); p++) {
					if (p % 2 == 0) {
						temp += (id + "|");
						temp += (indexList.get(p) + " ");
					} else {

						temp += (indexList.get(p) + "|");
						temp += ("**");
						temp += ("\n");
					}
				}

			}
			result.append(temp);
		}

		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(evalResult), "UTF-8"));
		bw.write(result.toString());
		bw.close();
	}

	/**
	 * Returns the total length of the tokens before index id, which is the character offset of
	 * token id once spaces are removed. Example: tokens "IL", "-", "2" give 3 for id 2.
	 */
	public static int getStartById(int id, List<String> wordList) {
		if (id >= wordList.size()) {
			System.out.println("error**");
		}
		int start = 0;
		int end = -1;
		for (int i = 0; i <= id - 1; i++) {
			end += wordList.get(i).length();
			start = end + 1;
		}
		return start;
	}

	/**
	 * Returns the total length of tokens 0..id minus one, which is the inclusive offset of the
	 * last character of token id. Example: tokens "IL", "-", "2" give 3 for id 2, so that token
	 * spans 3 3.
	 */
	public static int getEndById(int id, List<String> wordList) {
		if (id >= wordList.size()) {
			System.out.println("error**");
		}
		int start = 0;
		int end = -1;
		for (int i = 0; i <= id; i++) {
			end += wordList.get(i).length();
			start = end + 1;
		}
		return end;
	}

	/**
	 * A label starts a span when it has at least three characters, begins with B or S in either
	 * case and has '-' second. "B-GENE" and "s-GENE" qualify; "O" and "I-GENE" do not.
	 */
	public static boolean is_start_label(String label) {
		if (label.length() < 3) {
			return false;
		}
		if ((label.charAt(0) != 'b' && label.charAt(0) != 'B'
				&& label.charAt(0) != 's' && label.charAt(0) != 'S')) {
			return false;
		}

		if (label.charAt(1) != '-') {
			return false;
		}
		return true;
	}

	/**
	 * A later token extends the span only if three conditions hold. Its label must not itself be a
	 * start, the start label must not be an S- label, and both labels must share the same type
	 * after cleanLabel. Example: B-GENE followed by I-GENE or E-GENE continues, while I-DNA or O
	 * stops.
	 */
	public static boolean is_continue_label(String label, String startlabel,
			int distance) {

		if (distance == 0) {
			return true;
		}

		if (label.length() < 3) {
			return false;
		}

		if (distance != 0) {
			if (is_start_label(label)) {
				return false;
			}
		}

		if (startlabel.charAt(0) != 's' && startlabel.charAt(0) != 'S'
				|| startlabel.charAt(1) != '-') {

			String curcleanlabel = cleanLabel(label);
			String startcleanlabel = cleanLabel(startlabel);

			if (!curcleanlabel.equals(startcleanlabel)) {
				return false;
			} else {
				return true;
			}

		} else {
			return false;
		}

	}
	
	/**
	 * Strips a two-character prefix B-, M-, E-, S- or I- in either case, so "I-GENE" becomes
	 * "GENE". Labels without such a prefix, like "O", are returned unchanged.
	 */
	public static String cleanLabel(String curLabel) {
		if (curLabel.length() > 2
				&& curLabel.charAt(1) == '-'
				&& (curLabel.charAt(0) == 'B' || curLabel.charAt(0) == 'b'
						|| curLabel.charAt(0) == 'M'
						|| curLabel.charAt(0) == 'm'
						|| curLabel.charAt(0) == 'E'
						|| curLabel.charAt(0) == 'e'
						|| curLabel.charAt(0) == 'S'
						|| curLabel.charAt(0) == 's'
						|| curLabel.charAt(0) == 'I' || curLabel.charAt(0) == 'i')) {

			return curLabel.substring(2);
		} else {
			return curLabel;
		}
	}

	/**
	 * Arguments in order: output file, id file, CRF result file.
	 */
	public static void main(String[] args) throws Exception {

		String evalResult = args[0];
		String orifile = args[1];
		String crfResult = args[2];

		getGMresultfromCRF(evalResult, orifile, crfResult);

	}

}
