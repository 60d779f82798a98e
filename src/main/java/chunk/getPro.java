/*
 * Pairs each candidate chunk with its classifier score. All scores are read into memory first,
 * taking the second whitespace-separated field of each line. Then each chunk line is written
 * without spaces, followed by a space and the score at the same index.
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

public class getPro {
	public static void getProFeature(String tofile, String chunkfile, String scorefile) throws Exception{
		BufferedReader fp1 = new BufferedReader(new InputStreamReader(new FileInputStream(chunkfile), "UTF-8"));
		BufferedReader fp2 = new BufferedReader(new InputStreamReader(new FileInputStream(scorefile), "UTF-8"));
		BufferedWriter bw1 =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tofile),"UTF-8")); 
		String line1 = null;
		String line2 = null;
		List<String> prolist = new ArrayList<String>();
		while((line2 = fp2.readLine()) != null){
			prolist.add(line2.split("\\s+")[1]);
		}
		fp2.close();
		int n = 0;
		int length = prolist.size();
		System.out.println("profile length " + length);
		while((line1 = fp1.readLine()) != null){
			String pro = "0";
			// Chunk lines beyond the score count get "0", and the first such line prints that
			// default.
			if(n <= length -1){
				pro = prolist.get(n);
			}
			if(n == length){
				System.out.println(pro);
			}
			// A newline goes before every line except the first, so the output has no trailing
			// newline.
			if(n != 0){
				bw1.write("\n");
			}
			bw1.write(line1.replaceAll("\\s+", ""));
			bw1.write(" ");
			bw1.write(pro);
			n++;
		}
		System.out.println("list length " + n);
		fp1.close();
		bw1.close();
	}
	
	public static void main(String[] args) throws Exception {
		getProFeature(args[0], args[1], args[2]);
	}

}
