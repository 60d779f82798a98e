/*
 * Converts tab-separated token files, where a blank line ends each sentence, into one line per
 * sentence. The line can be word_tag pairs, merged chunks with their types, or the bare words run
 * together. compare prints the lines that differ between two outputs.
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

public class transResultFormat {
	
	public transResultFormat() {

	}

	public static void getPostagResult(String tofile, String resfile)
			throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(resfile), "utf-8"));
			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(
							tofile), "utf-8"));
		String line = null;
		String str = "";
		while ((line = reader.readLine()) != null) {
			// Column 1 is the tag. Tokens after the last blank line are never written.
			String[] parts = line.split("\t");
			if(!line.equals("")){
				str += parts[0]+"_"+parts[1]+" ";
			}else{
				writer.write(str.trim()+"\n");
				str ="";
			}

		}
		reader.close();
		writer.close();
	}

	public static void getChunkResult(String tofile, String resfile)
			throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(resfile),"utf-8"));
			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(
							tofile),"utf-8"));
		String line = null;
		String str = "";
		List<String> chunklist = new ArrayList<String>();
		while ((line = reader.readLine()) != null) {
			if (!line.equals("")) {
				chunklist.add(line);
			} else {
				String sWord = "";
				String sChunk = "";
				String sen = "";
				int i = 0;
				for(i=0;i<chunklist.size()-1;i++){
					String bio = chunklist.get(i).split("\t")[2].substring(0, 1);
					String nextbio = chunklist.get(i+1).split("\t")[2].substring(0,1);
					sWord += chunklist.get(i).split("\t")[0];
					if(nextbio.equals("B")||nextbio.equals("O")){
						// Consecutive O tokens stay together, e.g. X O, Y O, Z B-NP gives "XY_O
						// Z_NP". The type comes from the chunk's last token.
						if(bio.equals("O")&&nextbio.equals("O")){
						}else{
							int l = (chunklist.get(i).split("\t")[2]).length();
							if(l==1){
								sChunk = "O";
							}
							for(int j=2;j<l;j++){
								sChunk = sChunk+chunklist.get(i).split("\t")[2].charAt(j);
							}
							sen += sWord+"_"+sChunk+" ";
							sWord = "";
							sChunk = "";
						}
					}
				}
				//序列最后一个组块
				sWord += chunklist.get(i).split("\t")[0];
				int l = (chunklist.get(i).split("\t")[2]).length();
				if(l==1){
					sChunk = "O";
				}
				for(int j=2;j<l;j++){
					sChunk = sChunk+chunklist.get(i).split("\t")[2].charAt(j);
				}
				sen += sWord+"_"+sChunk;
				sWord = "";
				sChunk = "";
				//释放
				chunklist = new ArrayList<String>();
				
				writer.write(sen+"\n");
			}

		}

		reader.close();
		writer.close();
	}

	public static void compare(String candidate1, String candidate2)
			throws UnsupportedEncodingException, Exception {

		BufferedReader reader1 = new BufferedReader(new InputStreamReader(
				new FileInputStream(candidate1), "utf-8"));
		BufferedReader reader2 = new BufferedReader(new InputStreamReader(
				new FileInputStream(candidate2), "utf-8"));
		String line = null;
		String otherLine = null;
		int n = 0;
		// Line counts follow candidate1. If candidate2 is shorter, otherLine is null, so the line
		// counts as different and null is printed.
		while ((line = reader1.readLine()) != null) {
			otherLine = reader2.readLine();
			if(!line.equals(otherLine)){
				System.out.println(line);
				System.out.println(otherLine);
			}
			n++;
		}
		reader1.close();
		reader2.close();
		System.out.println(n);
	}
	
	public static void unchunkSentence(String tofile,String goldfile) throws Exception {

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(goldfile),"utf-8"));
			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(
							tofile),"utf-8"));
		String line = null;
		String str = "";
		
		while ((line = reader.readLine()) != null) {
			String[] parts = line.split("\t");
			if(!line.equals("")){
				// Words are joined with no separator, leaving the raw sentence text.
				str += parts[0];
			}else{
				writer.write(str.trim()+"\n");
				str ="";
			}

		}
		reader.close();
		writer.close();
	}
	
	
	public static void main(String[] args) throws Exception {
		String restestfile = "ctb4chunk/train.txt";
		String chunktestresult = "ctb4chunk/chunktrain.txt";
		
		getChunkResult(chunktestresult, restestfile);
	}
}
