/*
 * Turns word-segmented, POS-tagged sentences (tokens like word_tag) into samples for a chunk
 * classifier and scores its predictions. getChunkFromString splits a sentence into its words plus
 * negative samples that straddle word boundaries. getChunkFromFile applies it line by line into a
 * positive file and a negative file. filter deduplicates such lines and respaces them one
 * character per token, and mergeFile does the same respacing for a whole directory. predict reads
 * classifier scores and prints precision, recall and accuracy.
 */
package chunk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class getChunk {
	/**
	 * Upper bound on word length: longer words are dropped from both outputs, and filter allows
	 * two extra characters for the neighbours added to negative samples.
	 */
	public static int maxlength = 64;
	
	/**
	 * Returns two strings. [0] holds each kept word on its own line. [1] holds each word widened
	 * by the last character of the previous word and the first character of the next. For "ab_X
	 * cd_Y e_Z" they are "ab\ncd\ne\n" and "abc\nbcde\nde\n".
	 */
	public static String[] getChunkFromString(String sentence){
		String[] chunkTypeList = sentence.split("\\s+");
		List<String> chunklist = new ArrayList<String>();
		for(int i = 0; i < chunkTypeList.length; i++){  // 取出词，去掉词性标注
			if(chunkTypeList[i].split("_")[0].length() <= maxlength){
				chunklist.add(chunkTypeList[i].split("_")[0]);
			}
		}
		String annotations = "";
		String wrongAnnotions = "";
		for(int i = 0; i < chunklist.size(); i++){
			annotations += chunklist.get(i);
			annotations += "\n";
			String leftStr = "";
			String rightStr = "";
			if(i != 0){
				int ll = chunklist.get(i - 1).length();
				leftStr = chunklist.get(i - 1).substring(ll - 1, ll);
			}
			if(i != chunklist.size() - 1){
				rightStr = chunklist.get(i + 1).substring(0, 1);
			}
			// A one-word sentence has no neighbours, so it yields a positive sample but no
			// negative one.
			if(!leftStr.equals("") || !rightStr.equals("")){// 至少有一个相邻词时，生成跨越词边界的错误块
				wrongAnnotions += leftStr;
				wrongAnnotions += chunklist.get(i);
				wrongAnnotions += rightStr;
				wrongAnnotions += "\n";
			}
		}
		String[] result = new String[2];
		result[0] = annotations;
		result[1] = wrongAnnotions;
		return result;
	}
	
	/**
	 * Writes every line of every file in the directory to tofile with a space after each
	 * character, printing each file's path and line count; files follow listFiles order, which is
	 * unspecified.
	 */
	public static void mergeFile(String direction, String tofile) throws Exception{
		BufferedWriter bw =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tofile),"UTF-8")); 
		File[] files = new File(direction).listFiles();
		int len = files.length;
		for(int i = 0; i < len; i++){
			String tmp = files[i].getAbsolutePath();
			System.out.println(tmp);
			BufferedReader fp1 = new BufferedReader(new InputStreamReader(new FileInputStream(tmp), "UTF-8"));
			String line = null;
			int n = 0;
			while((line = fp1.readLine()) != null){
				n ++;
				String temp = "";
				for(int k = 0; k < line.length(); k++){
					temp += line.substring(k, k + 1) + " ";
				}
				bw.write(temp);
				bw.write("\n");
			}
			System.out.println(n);
			fp1.close();
		}
		bw.close();
	}
	
	/**
	 * Appends positives to posfile and negatives to negfile without deduplication, then prints the
	 * sentence count.
	 */
	public static void getChunkFromFile(String posfile, String negfile, String filename) throws Exception{
		BufferedReader fp1 = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "UTF-8"));
		BufferedWriter bw1 =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(posfile),"UTF-8")); 
		BufferedWriter bw2 =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(negfile),"UTF-8"));
		String line = null;
		int n = 0;
		Set<String> goodAnnotations = new LinkedHashSet<String>();
		Set<String> wrongAnnotations = new LinkedHashSet<String>();
		while((line = fp1.readLine()) != null){
			n ++;
			String[] annotions = getChunkFromString(line);
			bw1.write(annotions[0]);
			bw2.write(annotions[1]);
		}
		fp1.close();
		bw1.close();
	    bw2.close();
		System.out.println(n);
	}
	
	/**
	 * Keeps distinct lines of at most maxlength + 2 characters (66) in first-seen order, prints
	 * their count and the longest kept length, then writes each with a space after every
	 * character, so "abc" becomes "a b c ".
	 */
	public static void filter(String filename, String tofile) throws Exception{
		BufferedReader fp1 = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "utf-8"));
		BufferedWriter bw1 =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tofile),"UTF-8")); 
		String line = null;
		Set<String> set = new LinkedHashSet<String>();
		int max = 0;
		int n = 0;
		while((line = fp1.readLine()) != null){
			n ++;
			if(line.length() <= maxlength + 2){
				set.add(line);
				if(line.length() > max){
					max = line.length();
				}
			}
		}
		System.out.println(set.size());
		System.out.println(max);
		for(String str : set){
			String temp = "";
			for(int i = 0; i < str.length(); i++){
				temp += str.substring(i, i + 1) + " ";
			}
			bw1.write(temp + "\n");
		}
		fp1.close();
		bw1.close();
	}
	
	/**
	 * The second space-separated field of each line is the score; a score of at least thre counts
	 * as positive. Pos and Neg are the precision denominators, while recall divides by the fixed
	 * class sizes; the last printed value is accuracy.
	 */
	public static void predict(String result) throws Exception{
		BufferedReader fp1 = new BufferedReader(new InputStreamReader(new FileInputStream(result), "utf-8"));
		String line1 = null;
		int n = 0;
		int correctNeg = 0;
		int correctPos = 0;
		int Neg = 0;
		int Pos = 0;
		double thre = 0.9;
		while((line1 = fp1.readLine()) != null){
			n++;
			double score = Double.parseDouble(line1.split(" ")[1]);
			if(score >= thre){
				Pos ++;
			}else{
				Neg ++;
			}
			if(n <= 304538){// 前304538行为负例，其余为正例
				if(score < thre){
					correctNeg ++;
				}
			}else{
				if(score >= thre){
					correctPos ++;
				}
			}
		}
		fp1.close();
		System.out.println(Pos);
		System.out.println(n);
		System.out.println("neg pre "+ ((double)correctNeg/Neg));
		System.out.println("neg rec "+ ((double)correctNeg/304538));
		System.out.println("pos pre "+ ((double)correctPos/Pos));
		System.out.println("pos rec "+ ((double)correctPos/(n-304538)));
		System.out.println(((double)(correctPos+correctNeg)/n));
	}
	
	public static void main(String[] args) throws Exception{
		String postrain = "postrain";
		String postest = "postest";
		String negtrain = "negtrain";
		String negtest = "negtest";
		String train = "ctb4chunk/chunktrain.txt";
		String test = "ctb4chunk/chunktestgold.txt";
		String testwiki = "testwiki-chunk.txt";
		String poswiki = "poswiki.txt";
		String negwiki = "negwiki.txt";
		String samplepostrain = "posfiles/postrain";
		String samplenegtrain = "negfiles/negtrain";
		String samplepostest = "posfiles/postest";
		String samplenegtest = "negfiles/negtest";
		String pos = "pos";
		String neg = "neg";
		predict("predict_score");
	}
	
}
