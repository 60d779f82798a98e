package chunk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class stasticsChunk {
	public stasticsChunk() {

	}
	
	/**
	 * Separator between key and band label in sortChunkList output.
	 */
	public final static String sp = " ";
	/**
	 * Fractions of the descending list used by sortChunkList: the count at position total*hf is
	 * the lower bound of the HF band, and the count at total*mf is the lower bound of MF.
	 */
	public final static double hf = 0.1;//样本为最常见字符类型
	public final static double mf = 0.2;//样本为常见字符类型
	
	public static void getPostagResult(String tofile, String resfile) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(resfile),"utf-8"));
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile), "utf-8"));
		String line = null;
		// A TreeMap, so the output is ordered by key.
		Map<String, Integer> counterMap = new TreeMap<String, Integer>();
		
		int n = 0;
		List<String> wordlist = new ArrayList<String>();
		while ((line = reader.readLine()) != null) {
			String[] temp = line.split("\t");
			// Only sentences followed by a blank line are counted, so tokens after the last blank
			// line are ignored.
			if (!line.equals("")) {
				
				wordlist.add(temp[0]);
			}else{
				n++;
				System.out.println(n);
				if (wordlist.size() == 0) {
					continue;
				}
				String key = "";
				// Each adjacent pair is joined with "]+[", e.g. words a, b, c give keys "a]+[b"
				// and "b]+[c"; a one-word sentence adds nothing.
				for(int i =0;i<wordlist.size()-1;i++){
					key = wordlist.get(i)+"]+["+wordlist.get(i+1);
					
					int count = 1;
					if (counterMap.containsKey(key)) {
						count += counterMap.get(key);
					}
					counterMap.put(key, count);
				}
				wordlist = new ArrayList<String>();
			}
		}
		
		for (Map.Entry<String, Integer> entry : counterMap.entrySet()) {
			if ((entry.getValue()) > 1) {
				writer.write(entry.getKey()+" "+entry.getValue() + "\n");
			}
		}
		reader.close();
		writer.close();
	}
	
	
	/**
	 * Counts the chunk boundary contexts of each word run, keyed by the text read so far plus what
	 * follows it: [APPEND] when the chunk continues, [nextType] when a new chunk starts,
	 * [CHUNKEND] at the sentence end.
	 */
	public static void getChunkResult(String tofile, String resfile) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(resfile),"utf-8"));
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile), "utf-8"));
		String line = null;
		String str = "";
		Map<String, Integer> counterMap = new TreeMap<String, Integer>();
		Map<String, Integer> counterseg = new HashMap<String, Integer>();
		
		int n = 0;
		List<String> chunklist = new ArrayList<String>();
		while ((line = reader.readLine()) != null) {
			if (line.equals("")) {
				n++;
				if (chunklist.size() == 0) {
					continue;
				}
				String sWord = "";
				String sChunk = "";
				String sen = "";
				String nextChunk = "";
				String key = "";
				int i = 0;
				for (i = 0; i < chunklist.size() - 1; i++) {
					// bio is the tag's first letter; characters from index 2 on are the chunk
					// type, and a one-letter tag is treated as type O.
					String bio = chunklist.get(i).split("\t")[2].substring(0, 1);
					String nextbio = chunklist.get(i + 1).split("\t")[2].substring(0,1);
					
					int l = (chunklist.get(i).split("\t")[2]).length();
					sChunk = ""; 
					if(l==1){
						sChunk = "O";
					}
					for(int j=2;j<l;j++){
						sChunk = sChunk+chunklist.get(i).split("\t")[2].charAt(j);
					}
					
					int l1 = (chunklist.get(i + 1).split("\t")[2]).length();
					nextChunk = ""; 
					if(l1==1){
						nextChunk = "O";
					}
					for(int j=2;j<l1;j++){
						nextChunk = nextChunk+chunklist.get(i + 1).split("\t")[2].charAt(j);
					}
					
				
					sWord += chunklist.get(i).split("\t")[0];
				
					// Worked example: A B-NP, B I-NP, C B-VP gives "A-[APPEND]", then "AB-[VP]"
					// with sWord reset, then "C-[CHUNKEND]".
					if (nextbio.equals("B") || nextbio.equals("O")) {
						// In an O followed by O case sWord is not reset, so the O words keep
						// building up into the next key.
						if (bio.equals("O") && nextbio.equals("O")) {
							key = sWord + "-" + "[APPEND]";

							int count = 1;
							if (counterMap.containsKey(key)) {
								count += counterMap.get(key);
							}
							counterMap.put(key, count);
						} else {
							key = sWord + "-" + "[" + nextChunk + "]";
							int count = 1;
							if (counterMap.containsKey(key)) {
								count += counterMap.get(key);
							}
							counterMap.put(key, count);

							sWord = "";
							sChunk = "";
						}
					} else {
						key = sWord + "-" + "[APPEND]";

						int count = 1;
						if (counterMap.containsKey(key)) {
							count += counterMap.get(key);
						}
						counterMap.put(key, count);
					}
				}

				// After the loop i is the last index, so this closes the final chunk. A sentence
				// needs at least one token line before its blank line.
				sWord += chunklist.get(i).split("\t")[0]; 
				key = sWord + "-" + "[CHUNKEND]";
				int l = (chunklist.get(i).split("\t")[2]).length();
				if(l==1){
					sChunk = "O";
				}
				for(int j=2;j<l;j++){
					sChunk = sChunk+chunklist.get(i).split("\t")[2].charAt(j);
				}
				int count = 1;
				if (counterMap.containsKey(key)) {
					count += counterMap.get(key);
				}
				counterMap.put(key, count);
				sWord = "";
				sChunk = "";

				chunklist = new ArrayList<String>();
			} else {
				chunklist.add(line);
			}
			// Runs for every input line, printing the number of sentences seen so far.
			System.out.println(n);
		}
		for (Map.Entry<String, Integer> entry : counterMap.entrySet()) {
			if ((entry.getValue()) > 1) {
				writer.write(entry.getKey()+" "+entry.getValue() + "\n");
			}
		}
		reader.close();
		writer.close();
	}
	
	
	/**
	 * Splits each sentence into chunks, counts every chunk string over the whole file, and for
	 * frequent chunks keeps one version widened by one character on each side. The top chunks by
	 * count go to tofile and their widened versions go to negfile, line for line, with each
	 * character followed by a space.
	 */
	public static void getPosNegChunkResultForWiki(String tofile, String negfile, String resfile) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(resfile),"utf-8"));
		BufferedWriter posWriter = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tofile), "utf-8"));
		BufferedWriter negWriter = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(negfile), "utf-8"));
		String line = null;
		
		Map<String, Integer> counterMap = new TreeMap<String, Integer>();
		// Maps each chunk to the first widened string found for it. Later sentences never replace
		// it.
		Map<String, String> stringMap = new HashMap<String, String>();
		
		int n = 0;
		List<String> chunklist = new ArrayList<String>();
		List<String> resultchunklist = new ArrayList<String>();
		while ((line = reader.readLine()) != null) {
			if (!line.equals("")) {
				
				chunklist.add(line);
			}else{
				n++;
				System.out.println(n);
				if (chunklist.size() == 0) {
					continue;
				}
				String sWord = "";
				String sChunk = "";
				String sen = "";
				int i = 0;
				for (i = 0; i < chunklist.size() - 1; i++) {
					String bio = chunklist.get(i).split("\t")[2].substring(0, 1);
					String nextbio = chunklist.get(i + 1).split("\t")[2].substring(0,1);
	
					sWord += chunklist.get(i).split("\t")[0];
				
					// A chunk ends when the next tag starts with B or O. Consecutive O tokens are
					// not ended here and stay together in sWord.
					if (nextbio.equals("B") || nextbio.equals("O")) {
						if (bio.equals("O") && nextbio.equals("O")) {
						} else {
							int l = (chunklist.get(i).split("\t")[2]).length();
							if(l==1){
								sChunk = "O";
							}
							for(int j=2;j<l;j++){
								sChunk = sChunk+chunklist.get(i).split("\t")[2].charAt(j);
							}

							int count = 1;
							if (counterMap.containsKey(sWord)) {
								count += counterMap.get(sWord);
							}
							counterMap.put(sWord, count);
							resultchunklist.add(sWord);
							sWord = "";
							sChunk = "";
							
						}
					}
				}

				sWord += chunklist.get(i).split("\t")[0]; 
				int l = (chunklist.get(i).split("\t")[2]).length();
				if(l==1){
					sChunk = "O";
				}
				for(int j=2;j<l;j++){
					sChunk = sChunk+chunklist.get(i).split("\t")[2].charAt(j);
				}
				
				int count = 1;
				if (counterMap.containsKey(sWord)) {
					count += counterMap.get(sWord);
				}
				counterMap.put(sWord, count);
				resultchunklist.add(sWord);
				
				for (int k = 0;k<resultchunklist.size();k++) {
					String pos = resultchunklist.get(k);
					// The count read here is the running total up to this sentence. A chunk gets a
					// widened form only from a sentence in which it has already been seen at least
					// three times.
					int num = counterMap.get(pos);
					if(num>2&&!stringMap.containsKey(pos)){
						String wrongAnnotions = "";
						String leftStr = "";
						String rightStr = "";
						// Example: neighbours "AB" and "EF" around chunk "CD" give "BCDE". At the
						// sentence edges only one side is added, and a chunk that is alone in its
						// sentence gets nothing.
						if (k != 0) {
							int ll = resultchunklist.get(k - 1).length();
							leftStr = resultchunklist.get(k - 1)
									.substring(ll - 1, ll);
						}

						if (k != resultchunklist.size() - 1) {
							rightStr = resultchunklist.get(k + 1).substring(0, 1);
						}
						
						if (!leftStr.equals("") || !rightStr.equals("")) {
							wrongAnnotions += leftStr;
							wrongAnnotions += pos;
							wrongAnnotions += rightStr;
						}
						if(!wrongAnnotions.equals("")&&!stringMap.containsKey(pos)){
							stringMap.put(pos, wrongAnnotions);
						}
					}
				}
				
				

				sWord = "";
				sChunk = "";
				resultchunklist = new ArrayList<String>();
				chunklist = new ArrayList<String>();
			}
		}
		
		List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(counterMap.entrySet());  
        // Sorted by descending count.
        Collections.sort(list,new Comparator<Map.Entry<String, Integer>>() {  
        	//降序排序  
            public int compare(Map.Entry<String, Integer> o1,  
                    Map.Entry<String, Integer> o2) {  
                return o2.getValue().compareTo(o1.getValue());  
            }  
        });
       
        // p counts every entry, so at most the first max entries of the sorted list are written.
        // Since the list is sorted by count, all entries seen more than once come before those
        // seen once.
        int p = 0;
        int max = 50000;
       
        for (Map.Entry<String, Integer> mapping : list) {  
        	p++;
			if ((mapping.getValue()) > 1&&p<=max) {
				String posStr = mapping.getKey();
				String temp = "";
				
				for(int i = 0;i<posStr.length();i++){
					temp += posStr.substring(i, (i+1)) + " ";
				}
				
				posWriter.write(temp+"\n");
				
				// A chunk with no widened form still writes an empty negative line, so line n of
				// both files always refers to the same chunk.
				String negStr = stringMap.containsKey(posStr) ? stringMap.get(posStr) : "";
				String temp1 = "";
			
				for(int i = 0;i<negStr.length();i++){
					temp1 += negStr.substring(i, i+1)+" ";
				}
				
				negWriter.write(temp1+"\n");
			}
		}
        
		
		reader.close();
		posWriter.close();
		negWriter.close();
	}
	
	
	/**
	 * Reads "key count" lines and writes each key with HF, MF or LF according to where its count
	 * falls in the descending count list.
	 */
	public static void sortChunkList(String filename,String featurefile) throws Exception{
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(filename), "utf-8"));
			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(
							featurefile), "utf-8"));

		String line = null;
		
		// A TreeMap, so a repeated key keeps its last count, and ties in the later stable sort
		// stay in key order.
		Map<String, Integer> counterMap = new TreeMap<String, Integer>();
		
		int n = 0;
		while ((line = reader.readLine()) != null) {
			n++;
			String[] parts = line.split(Pattern.quote(" "));
			counterMap.put(parts[0], Integer.parseInt(parts[1]));
		}
		
		List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(counterMap.entrySet());  
        Collections.sort(list,new Comparator<Map.Entry<String, Integer>>() {  
        	//降序排序  
            public int compare(Map.Entry<String, Integer> o1,  
                    Map.Entry<String, Integer> o2) {  
                return o2.getValue().compareTo(o1.getValue());  
            }  
        });
        
        int total = list.size();
        // Positions are floored and 1-based. For example, 25 entries give h1=2 and m1=5. With
        // fewer than 10 entries h1 is 0, numH1 stays MAX_VALUE and no key is HF.
        int h1 = (int) (total*hf);
        int m1 = (int) (total*mf);
        
        int numH1 = Integer.MAX_VALUE;
        int numM1 = Integer.MAX_VALUE;
        
        int l= 0;
        for (Map.Entry<String, Integer> mapping : list) { 
        	l++;
        	if(l==h1){
        		numH1 = mapping.getValue();
        	}
        	if(l==m1){
        		numM1 = mapping.getValue();
        	}
        }
        
        System.out.println("h1 "+h1+" m1 "+m1+" numH1 "+numH1+" numM1 "+numM1);
       
        int k=0;
        for (Map.Entry<String, Integer> mapping : list) { 
        	k++;
        	// Comparisons use >=, so entries tied with the boundary count join the higher band,
        	// and a band can hold more than its fraction.
        	if(mapping.getValue()>=numH1){
        		writer.write(mapping.getKey()+ sp +"HF");
        	}else if(mapping.getValue()>=numM1){
        		writer.write(mapping.getKey()+ sp +"MF");
        	}else{
        		writer.write(mapping.getKey()+ sp +"LF");
        	}
        	
        	// No newline is written after the last entry.
        	if(k<list.size()){
        		writer.write("\n"); 
        	}
        }
        
		reader.close();
		writer.close();
	}
	
	
	/**
	 * For each line of frefile, writes its first space-separated field to posfile as
	 * space-separated characters, and the context found by getNegStr in file to negfile the same
	 * way, so the lines pair up.
	 */
	public static void getPosNeglist(String file, String frefile,String posfile,String negfile) throws Exception {

		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(frefile),"utf-8"));
		BufferedWriter posWriter = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(posfile), "utf-8"));
		BufferedWriter negWriter = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(negfile), "utf-8"));
		String line = null; 
		String wrongstr = "";
		while ((line = reader.readLine()) != null) {
			String str = line.split(" ")[0];
			String temp = "";
			
			for(int i = 0;i<str.length();i++){
				temp += str.substring(i, (i+1)) + " ";
			}
			
			posWriter.write(temp+"\n");

			// getNegStr reads file again from the start for each entry.
			wrongstr = getNegStr(str, file);

			System.out.println(wrongstr);
			
			String wrongtemp = "";
			
			for(int i = 0;i<wrongstr.length();i++){
				wrongtemp += wrongstr.substring(i, (i+1)) + " ";
			}
			
			negWriter.write(wrongtemp+"\n");
		}
		
		posWriter.close();
		negWriter.close();
		reader.close();
	}

	
	/**
	 * Returns the first occurrence of str, on any line, that has at least one character next to
	 * it, widened by one character on each side, or "" if there is none. Only the first match on
	 * each line is checked.
	 */
	public static String getNegStr(String str,String file) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),"utf-8"));
		Pattern p = Pattern.compile(Pattern.quote(str));
		String line = null;

		String leftStr = "";
		String rightStr = "";
		String wrongAnnotions = "";
		while ((line = reader.readLine()) != null) {
			Matcher m = p.matcher(line);

			if (m.find()) {
				int start = m.start();
				int end = m.end();
				// For a line "xCDy" and str "CD", start=1 and end=3 give "xCDy". A line that is
				// exactly "CD" has no neighbours and is skipped.
				if (start > 0) {
					leftStr = line.substring((start - 1), (start));
				}
				if ((end + 1) <= line.length()) {
					rightStr = line.substring(end, (end + 1));
				}
				if (leftStr.equals("") && rightStr.equals("")) {

				} else {
					wrongAnnotions += leftStr;
					wrongAnnotions += str;
					wrongAnnotions += rightStr;
					reader.close();
					return wrongAnnotions;
				}

			}

		}

		reader.close();
		return "";
	}
	
	/**
	 * Writes up to max non-blank lines of pos in an order set by rand, so the same seed gives the
	 * same sample.
	 */
	public static void samplefile(String pos, String samplepos, Random rand,int max) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(pos),"utf-8"));
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(samplepos),"UTF-8"));
		List<String> strlist = new ArrayList<String>();
		String line = null;
		while((line = reader.readLine())!=null){
			if(line.equals("")){
				
			}else{
				strlist.add(line);
			}
		}
		Collections.shuffle(strlist, rand);
		for(int i =0;i<max&&i<strlist.size();i++){
			writer.write(strlist.get(i)+"\n");
		}
		reader.close();
		writer.close();
	}
	
	public static void main(String[] args) throws Exception {

		String file = "testoutputwiki-filter.txt";
		String tofile = "chunklist.txt";
		String tofile1 = "wordlist.txt";
		String featurefile = "chunk0freFeature.txt";
		String featurefile1 = "word1word0freFeature.txt";
		
		String postrain = "wiki/pos";
		String negtrain = "wiki/neg";
		
		// The only pipeline step main runs: chunk counts from file are written to wiki/pos and
		// wiki/neg.
		getPosNegChunkResultForWiki(postrain,negtrain,file);
		
		String samplepostrain = "pos";
		String samplenegtrain = "neg";
		
		Random rand = new Random(3355L);
		int max = 500000;
	}
}
