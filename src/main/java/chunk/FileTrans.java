/*
 * Rewrites whitespace-separated column files into tab-separated three-column files. It keeps the
 * seventh, sixth and fifth columns in that order and copies blank lines through as sentence
 * breaks. main converts three fixed file pairs.
 */
package chunk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileTrans {

	
	public static void trans(String orifilename, String tofilename) throws Exception {

		BufferedReader reader = new BufferedReader(
				new InputStreamReader(new FileInputStream(orifilename), "UTF-8"));
		BufferedWriter writer = new BufferedWriter(
				new OutputStreamWriter(new FileOutputStream(tofilename), "UTF-8"));
		
		String line = null;
		// The first two input lines are read and discarded, so they never reach the output.
		line=reader.readLine();
		line=reader.readLine();
		int n=0;
		while ((line = reader.readLine()) != null) {
			String[] temp = line.split("\\s+");
			if (!line.equals("")) {
				// Each non-blank line needs at least seven fields: "a b c d e f g" becomes "g",
				// "f", "e" joined by tabs. Leading whitespace adds an empty first field and shifts
				// every index by one.
				String content = temp[6] + "\t" + temp[5] + "\t" + temp[4];
				writer.write(content + "\n");
			}
			else{
				writer.write("\n");
				// n counts blank lines and is printed as the file's sentence count.
				n++;
			}
		}
		System.out.println(tofilename + "\t" + n);
		reader.close();
		writer.close();
	}

	public static void main(String[] args) throws Exception {
	
		String oritrain = "wsj/wsj.train";
		String oridev = "wsj/wsj.dev";
		String oritest = "wsj/wsj.test";
		String totrain = "wsj/train.txt";
		String todev = "wsj/dev.txt";
		String totest = "wsj/test.txt";
		trans(oritrain, totrain);
		trans(oridev, todev);
		trans(oritest, totest);
	}


}
