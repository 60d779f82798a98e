/*
 * Builds a noun-phrase-only chunking file from the same three-column input format: tokens come
 * from the first column with the placeholder COMMA turned back into a comma, and tags come from
 * the third. Sentences close at blank lines, where their BIO tags become BIOES across every chunk
 * type. Only when writing are non-NP tags replaced by O. main converts three fixed splits in
 * order.
 */
package brinono;

import gene.Sentence;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class CrfFormatForWSJNPChunk {
	
	public void getCrfFile(String tofile, String goldfile) throws Exception
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(goldfile),"UTF-8"));   
        String line = null;
        List<Sentence> goldlist=new ArrayList<Sentence>();

        Sentence sent=new Sentence();
       
        // Tokens after the last blank line form no sentence and are never written.
        while((line = reader.readLine()) != null)  
        {
        	String[] temp=line.split("\\s+");
        	if(!line.equals(""))
        	{
        		    String tag=temp[2];
        		    String word=temp[0];
        		    // replaceAll changes every occurrence, so COMMA inside a longer token is also
        		    // rewritten.
        		    sent.charArray.add(temp[0].replaceAll("COMMA", ","));
        		    sent.chunkArray.add(temp[2]);
        		    if (temp[0].contains(" "))
        		    {
        		    	System.out.println("error");
        		    }
       	}
        	else
        	{
        		    // convert BIO chunk tags to BIOES: a chunk's last I becomes E, a lone B becomes S
        		    List<String> chunkList=sent.getChunkArray();
        		    String chunk="";
        		    String bio="";
        		    // The first tag's prefix lets one-token sentences reach the final-tag check;
        		    // an empty block, such as two blank lines in a row, throws on get(0).
        		    String nextbio=chunkList.get(0).substring(0, 1);
        		    for (int i=0; i<chunkList.size()-1; i++)
        		    {
        		    	chunk=chunkList.get(i);;
        		    	bio=chunkList.get(i).substring(0, 1);
        		    	nextbio=chunkList.get(i+1).substring(0, 1);
        		    	// Example: B-NP I-NP B-PP becomes B-NP E-NP, and B-PP is then turned into
        		    	// S-PP by the final-token check.
        		    	if(nextbio.equals("B")||nextbio.equals("O"))
        		    	{
        		    		if (bio.equals("I"))
        		    		{
        		    			sent.chunkArray.set(i,chunk.replaceFirst("I", "E"));
        		    		}
        		    		else if (bio.equals("B"))
        		    		{
        		    			sent.chunkArray.set(i,chunk.replaceFirst("B", "S"));
        		    		}
        		    			
        		    	}
        		    }
        		    
        		    chunk=chunkList.get(chunkList.size()-1);
        		    // nextbio now holds the last tag's prefix, closing the sentence's final chunk.
        		    if (nextbio.equals("I"))
        		    {
        		    	sent.chunkArray.set(chunkList.size()-1,chunk.replaceFirst("I", "E"));
        		    }
        		    else if (nextbio.equals("B"))
        		    {
        		    	sent.chunkArray.set(chunkList.size()-1,chunk.replaceFirst("B", "S"));
        		    }
        		    		    
        		    
        		    if (sent.charArray.size()>300)
        		    {
        		    	System.out.println("**"+sent.charArray.size());
        		    }
        		    if(sent.charArray.size()!=sent.chunkArray.size())
        		    {
        		    	System.err.println("sentence generated error");
        		    	// Leaves without writing tofile.
        		    	return;
        		    }
        		    goldlist.add(sent);
        		    sent=new Sentence();
        	}
        }
        
        

        reader.close();
        System.out.println(goldlist.size()+" sentences");
        
		BufferedWriter bw =new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tofile),"UTF-8"));       
		for (int i=0; i<goldlist.size(); i++)
		{
			Sentence sentence=goldlist.get(i);
			for (int j=0; j<sentence.charArray.size();j++)
			{
				// only NP chunks are kept, everything else is tagged O
				if (sentence.chunkArray.get(j).contains("-NP"))
				{
					bw.write(sentence.charArray.get(j)+" "+sentence.chunkArray.get(j)+"\n");
				}
				else
				{
					bw.write(sentence.charArray.get(j)+" "+"O"+"\n");
				}
						
			}
			bw.write("\n");
		}

     	bw.close();
	}
	
	public static void main(String args[]) throws Exception
	{

	     CrfFormatForWSJNPChunk cff = new CrfFormatForWSJNPChunk();

	     
	    
	     
	      String goldfile1= "wsj/train.txt";
	      String goldfile2= "wsj/dev.txt";
	      String goldfile3= "wsj/test.txt";
	      String tofile1 = "wsjNPchunk.train";
	      String tofile2 = "wsjNPchunk.dev";
	      String tofile3 = "wsjNPchunk.test";


	       cff.getCrfFile(tofile1, goldfile1);
	       cff.getCrfFile(tofile2, goldfile2);
	       cff.getCrfFile(tofile3, goldfile3);

	     

	}
}
