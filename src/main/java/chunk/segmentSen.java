/*
 * Removes the POS tags from a word_pos file, writing each input line as its words separated by
 * single spaces, and prints how many lines were read.
 */
package chunk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class segmentSen {
	public static void getSegmented(String tofile, String goldfile) throws IOException, Exception{
		BufferedReader gold_br = new BufferedReader(new InputStreamReader(new FileInputStream(goldfile), "UTF-8"));
		
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile), "UTF-8"));
		String line = null;
		int count =0;
		while ((line = gold_br.readLine()) != null) {
			count++;
			String[] str = line.split("\\s+");
			String con = "";
			for (int i = 0; i < str.length; i++) {
				// split("_")[0] keeps the text before the first underscore, so the token a_NN
				// becomes a, and a token without "_" is kept whole.
				con=con + str[i].split("_")[0] + " ";
			}
			bw.write(con.trim() + "\n");
		}
		System.out.println(count+" sentences");
		gold_br.close();
		bw.close();
	}
	public static void main(String[] args) throws Exception{
		String tofile="financechunk/segtest.txt";
		String goldfile="financechunk/postestgold.txt";
		getSegmented(tofile, goldfile);
	}
}
