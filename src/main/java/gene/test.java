/*
 * Tokenizes raw text so that each line becomes one sentence, written as one token per line with a
 * blank line after it. tokenSentence does the splitting with a regular expression, and
 * getTokenFile runs it over a whole file. readFile prints the entity field of each pipe-separated
 * line with its letters removed.
 */
package gene;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class test {
	public static HashSet<String> puList = new HashSet<String>();
	
	public static void main(String[] args) throws Exception {
	String content = "Gastritis  score was significantly lower in nod-/CagA- children than in nod+/CagA- (p =0.004), nod-/CagA+ (p =.002) and nod+/CagA+ (p <.001), both in the antrum and corpus.";
	String evalfile = "gene/train/ALTGENE.eval";
	String rawfile = "gene/train/rawtrain.txt";
	String tofile = "gene/train/tokenTrain.txt";
	
	String rawtestfile = "gene/test/rawtest.txt";
	String totestfile = "gene/test/tokenTest.txt";
	
	getTokenFile(rawtestfile,totestfile);
	
	}
	
	public static List<String> tokenSentence(String sentence) {

		List<String> tokenList = new ArrayList<String>();

		// The alternatives, in order, are a decimal number like "0.004", a run of apostrophes,
		// digits and letters, any single other non-space character, or a run of whitespace, which
		// is dropped below. Example: "nod-/CagA-" yields nod, -, /, CagA, -, and ".002" yields "."
		// then "002".
		String regex = "((\\d)+\\.(\\d)+)|('|\\d|\\p{L})+|\\S|(\\s)+";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(sentence);
		while (m.find()) {
			String str = m.group();
			String s = str.replaceAll("\\s", "");
			if (!s.equals("")) {
				// A token ending in "'s" that is longer than two characters is split, so
				// "children's" gives "children" and "'s".
				if (str.endsWith("'s") && str.length() > 2) {
					String str1 = str.substring(0, str.length() - 2);
					String str2 = str.substring(str.length() - 2, str.length());
					tokenList.add(str1);
					tokenList.add(str2);
				} else {
					tokenList.add(str);
				}
			} else {
				continue;
			}
		}
		return tokenList;
	}
	
	public static void getTokenFile(String rawFile, String tofile) throws Exception {

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(rawFile), "UTF-8"));
		String line = null;

		List<Sentence> goldlist = new ArrayList<Sentence>();
		Sentence sent = new Sentence();

		while ((line = reader.readLine()) != null) {
			List<String> tokenList = tokenSentence(line);
			for (String token : tokenList) {
				sent.charArray.add(token);
			}
			// Each input line, even an empty one, becomes a sentence, so an empty input line
			// produces an extra blank line in the output.
			goldlist.add(sent);
			if (sent.charArray.size() > 300) {
				System.out.println("**" + sent.charArray.size());
			}
			sent = new Sentence();
		}
		
		reader.close();
		System.out.println(goldlist.size() + " sentences");

		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile), "UTF-8"));
		for (int i = 0; i < goldlist.size(); i++) {
			Sentence sengold = goldlist.get(i);
			for (int j = 0; j < sengold.charArray.size(); j++) {
				bw.write(sengold.charArray.get(j) + "\n");
			}
			bw.write("\n");
		}
		bw.close();
	}
	
	public static void readFile(String evalfile) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(evalfile), "UTF-8"));
		String line = null;
		Map<String, List<String>> pullMap = new HashMap<String, List<String>>();
		while ((line = reader.readLine()) != null) {
			// Each line needs at least three '|'-separated fields; the third is the entity text.
			String id = line.split("\\|")[0];
			String value = line.split("\\|")[1];
			String entity = line.split("\\|")[2];
			String pull = entity.replaceAll("\\p{L}", "");

			System.out.print(pull);

		}
		reader.close();

	}
}
