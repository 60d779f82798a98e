/*
 * Aligns a gold file and a system result file, both with tab-separated character, POS and chunk
 * columns and blank lines between sentences. It writes one space-separated file of character,
 * result POS, gold chunk and result chunk, the four-column layout conlleval reads. Sentence
 * counts, and token counts within each sentence, must match; otherwise an error is printed and the
 * method returns.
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

/*
 * 从gold文件和结果文件中，得到一个符合conll格式的结果文件
 */
public class getConllResultWords {

	/**
	 * One sentence as three parallel lists; index j in each refers to the same token.
	 */
	private static class Sentence{
		List<String> charArray = new ArrayList<String>();
		List<String> posArray = new ArrayList<String>();
		List<String> chunkArray = new ArrayList<String>();
		
		public Sentence(){
			
		}
		
	}
	
	public static void getConlleval(String tofile, String goldfile, String resultfile) throws Exception{

		BufferedReader fp1 = new BufferedReader(new InputStreamReader(new FileInputStream(goldfile), "UTF-8"));
		String line1 = null;
		List<Sentence> goldlist = new ArrayList<Sentence>();
		Sentence sent = new Sentence();
		
		// A sentence is stored only when a blank line follows it, so lines after the last blank
		// line are not kept; each nonblank line needs at least three tab fields or the indexing
		// throws.
		while((line1 = fp1.readLine()) != null){
			String[] temp = line1.split("\t");
			if(!line1.equals("")){
				sent.charArray.add(temp[0]);
				sent.posArray.add(temp[1]);
				sent.chunkArray.add(temp[2]);
			}else{// 空行表示句子结束，检查各列长度一致
				if(sent.charArray.size() != sent.posArray.size() || sent.posArray.size() != sent.chunkArray.size()){
					System.err.println("sentence generated error");
					return;
				}
				goldlist.add(sent);
				sent = new Sentence();
			}
		}
		
		fp1.close();
		
		BufferedReader fp2 = new BufferedReader(new InputStreamReader(new FileInputStream(resultfile), "UTF-8"));
		List<Sentence> reslist = new ArrayList<Sentence>();
		sent = new Sentence();
		
		while((line1 = fp2.readLine()) != null){
			String[] temp = line1.split("\t");
			if(!line1.equals("")){
				sent.charArray.add(temp[0]);
				sent.posArray.add(temp[1]);
				sent.chunkArray.add(temp[2]);
			}else{// 空行表示句子结束，检查各列长度一致
				if(sent.charArray.size() != sent.posArray.size() || sent.posArray.size() != sent.chunkArray.size()){
					System.err.println("sentence generated error");
					return;
				}
				reslist.add(sent);
				sent = new Sentence();
			}
		}
		
		fp2.close();
		// This check runs before tofile is opened, so a count mismatch leaves no output file; a
		// later token mismatch closes the writer and leaves a partly written file.
		if(goldlist.size() != reslist.size()){
			System.err.println("read size error");
			return;
		}
		System.out.println(goldlist.size()+" sentences");
		BufferedWriter bw =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tofile),"UTF-8")); 
		for(int i = 0; i < goldlist.size(); i++){
			Sentence sengold = goldlist.get(i);
			Sentence senres = reslist.get(i);
			if(sengold.charArray.size()!=senres.charArray.size()){
				System.err.println("compare error");
				bw.close();
				return;
			}
			for(int j = 0; j < sengold.charArray.size(); j++){
				bw.write(sengold.charArray.get(j)+" "+senres.posArray.get(j)+" "+sengold.chunkArray.get(j)+" "+senres.chunkArray.get(j)+"\n");
			}
			bw.write("\n");
		}
		bw.close();
			
	}
	
	
	/**
	 * Arguments are the output path, the gold file and the result file, in that order.
	 */
	public static void main(String[] args) throws Exception {
		
		
		String tofile = args[0];
		String goldfile = args[1];
		String resfile = args[2];
		getConlleval(tofile, goldfile, resfile);
		
		
	}

}
