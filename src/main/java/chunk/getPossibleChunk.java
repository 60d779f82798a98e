/*
 * Builds candidate chunks for the classifier. getRawtrain strips tags and spaces from tagged
 * sentences to leave raw character strings, and getPossibleChunk enumerates their distinct
 * substrings. splitFile cuts the candidate file into n parts, which write stores. countlines makes
 * a full pass before splitFile's own pass over the same file.
 */
package chunk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.LinkedHashSet;
import java.util.Set;

/*
 * 从raw corpus中取出所有长度不超过maxlength的子串，作为候选的chunk（possibleChunk），并可把结果文件切分成多段
 */
public class getPossibleChunk {
	public static final int maxlength = 64;
	
	/**
	 * For "ab_X cd_Y" writes "abcd"; each token keeps only the text before its first underscore.
	 */
	public static void getRawtrain(String filename, String tofile) throws Exception{
		BufferedReader fp1 = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "utf-8"));
		BufferedWriter bw1 =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tofile),"utf-8")); 
		String line1 = null;
		int n = 0;
		while((line1 = fp1.readLine()) != null){
			n++;
			String str = "";
			String[] strlist = line1.split("\\s+");
			for(int i = 0; i < strlist.length; i++){
				str += strlist[i].split("_")[0];
			}
			bw1.write(str+"\n");
		}
		fp1.close();
		bw1.close();
	}
	
	public static void getPossibleChunk(String trainfile, String tofile) throws Exception{
		BufferedReader fp1 = new BufferedReader(new InputStreamReader(new FileInputStream(trainfile), "utf-8"));
		BufferedWriter bw1 =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tofile),"utf-8")); 
		Set<String> set = new LinkedHashSet<>();
		String line1 = null;
		int length = 0;
		int n = 0;
		while((line1 = fp1.readLine()) != null){
			n ++;
			// Every substring of length 1 to min(line length, maxlength) is added. For "abc" the
			// set gains a, b, c, ab, bc, abc in that order: L(L+1)/2 substrings for a line of L ≤
			// 64 characters.
			length = Math.min(line1.length(), maxlength);
			for(int i = 1; i <= length; i++){
				for(int j = 0; j < line1.length()-(i-1); j++){
					String str = line1.substring(j, j + i);
					set.add(str);
				}
			}	
		}
		fp1.close();
		for(String str : set){
			String temp = "";
			for(int i = 0; i < str.length(); i++){
				temp += str.substring(i, i + 1) + " ";
			}
			bw1.write(temp+"\n");
		}
		System.out.println(n);
		System.out.println(set.size());
		bw1.close();
	}

	public static int countlines(String file) throws Exception{
		BufferedReader fp1 = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
		String line1 = null;
		int l = 0;
		while((line1 = fp1.readLine()) != null){
			l++;
		}
		System.out.println(l);
		fp1.close();
		return l;
	}
	
	
	/*
	 *把原始文件切割成n段，取其中的第section段
	 */
	public static void splitFile(String file, int n, int section) throws Exception{
		int totallines = n + countlines(file);
		int num = totallines / n;
		System.out.println(num);
		BufferedReader fp2 = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
		String line1 = null;
		int m = 0;
		StringBuffer sb = new StringBuffer();
		int startindex = num * section;
		int endindex = num * (section + 1);
		while((line1 = fp2.readLine()) != null){
			if(m >= startindex && m < endindex){
				sb.append(line1);
				sb.append("\n");
			}
			m++;
		}
		String str = sb.toString();
		write(str, section);
		fp2.close();
	}
	
	/**
	 * Creates or overwrites possiblechunk-n.txt in the working directory.
	 */
	public static void write(String line, int n) throws Exception{
		String filename = "possiblechunk-"+n+".txt";
		BufferedWriter bw1 =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename),"utf-8")); 
		bw1.write(line);
		bw1.close();
	}
	
	
	public static void main(String[] args) throws Exception {

		String postrainfile = "ctb4chunk/postrain.txt";
		String rawtrainfile = "ctb4chunk/rawtrain.txt";
		String rawtestfile = "ctb4chunk/test.txt";
		String raw = "ctb4chunk/raw.txt";
		String tofile = "ctb4-possibleChunk.txt";
		int n = 6;
		// Each of the six calls reads the whole file twice.
		for(int j = 0; j < n; j++){
			splitFile(tofile, n, j);
		}
	}

}
