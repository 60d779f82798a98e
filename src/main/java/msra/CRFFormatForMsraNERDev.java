/*
 * Prepares character-level CRF files from named-entity data whose lines are sentences of
 * space-separated word/TYPE tokens. getCrfFileforTrain splits each word into characters and writes
 * three columns per character: the character, a BMES segmentation tag and a BIOES-style entity
 * tag. getTwoCrfFile reads such a converted file back, shuffles its sentences and divides them
 * into train and dev files. main converts the train and test data, then splits the converted train
 * file, so the conversion must run first; finally it prints puList.
 */
package msra;

import gene.Sentence;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class CRFFormatForMsraNERDev {
	
	/**
	 * main prints each entry quoted and followed by a comma, all on one line with no trailing
	 * newline.
	 */
	public static HashSet<String> puList=new HashSet<String>();
	
	
	public void getCrfFileforTrain(String tofile, String goldfile) throws Exception
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(goldfile),"UTF-8"));   
        String line = null;
        List<Sentence> goldlist=new ArrayList<Sentence>();

        Sentence sent=new Sentence();
       
        // Each input line is one sentence; an empty line yields an empty Sentence that is still
        // stored and written as a lone blank line.
        while((line = reader.readLine()) != null)  
        {
        		    // each line is one sentence of "word/TYPE" tokens
        		    String[] wordList = line.split(" ");
        		    for(int p =0; p < wordList.length; p++)
        		    {
        		    	if (wordList[p].equals(""))
        		    		continue;
        		    	// Splits only at the last slash, so "a/b/nr" gives word "a/b" and type
        		    	// "nr"; a token without a slash leaves one element, and wordpos[1] throws.
        		    	String[] wordpos = wordList[p].split("/(?=[^/]*$)");
        		    	// The second column marks word boundaries only: a three-character word
        		    	// gets B-seg M-seg E-seg, and a one-character word gets S-seg.
        		    	String pos = "seg";
        		    	
        		    	 String type=wordpos[1];
        		    	 for (int i=0; i<wordpos[0].length(); i++)
        		    	 {
        		    		 sent.charArray.add(wordpos[0].charAt(i)+"");
        		    		 if (wordpos[0].length()==1)
        	   		    	 {
        	   		    		 sent.posArray.add("S-"+pos);
        	   		    	 }
        	   		    	 else
        	   		    	 {
        	   		    		 if (i==0)
        	   		    		 {
        	   		    			 sent.posArray.add("B-"+pos);
        	   		    		 }
        	   		    		 else
        	   		    		 {
        	   		    			 if (i==wordpos[0].length()-1)
        	   		    			 {
        	   		    				 sent.posArray.add("E-"+pos);
        	   		    			 }
        	   		    			 else
        	   		    			 {
        	   		    				 sent.posArray.add("M-"+pos);
        	   		    			 }
        	   		    		 }
        	   		    	 }
        		    		 
        		    		 // Each word is its own entity span: a three-character nr word gives
        		    		 // B-nr I-nr E-nr, and two adjacent words of the same type become two
        		    		 // separate chunks. A type of O in either case gives O on every
        		    		 // character.
        		    		 if (type.equalsIgnoreCase("O"))
        		    		 {
        		    			 sent.chunkArray.add("O");
        		    		 }
        		    		 else
        		    		 {
        		    			 if (wordpos[0].length()==1 )
        		    			 {
        		    				 sent.chunkArray.add("S-"+type);
        		    			 }
        		    			 else
        		    			 {
        		    				 if (i==0)
        		    				 {
        		    					 sent.chunkArray.add("B-"+type);
        		    				 }
        		    				 else
        		    				 {
        		    					 if (i==wordpos[0].length()-1)
        		    					 {
        		    						 sent.chunkArray.add("E-"+type);
        		    					 }
        		    					 else
        		    					 {
        		    						 sent.chunkArray.add("I-"+type);
        		    					 }
        		    						 
        		    				 }
        		    			 }
        		    		 }
        		    		 
        		    	 }
        		    	 
        		    }
       	
        		    if (sent.charArray.size()>300)
        		    {
        		    	System.out.println("**"+sent.charArray.size()+line);
        		    }
        		    // Each character adds one entry to all three lists, so a mismatch stops the
        		    // method before any output is written.
        		    if(sent.charArray.size()!=sent.posArray.size()||sent.posArray.size()!=sent.chunkArray.size())
        		    {
        		    	System.err.println("sentence generated error");
        		    	return;
        		    }
        		    goldlist.add(sent);
        		    sent=new Sentence();
        }
        
        

        reader.close();
        System.out.println(goldlist.size()+" sentences");
        
		BufferedWriter bw =new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tofile),"UTF-8"));       
		for (int i=0; i<goldlist.size(); i++)
		{
			Sentence sentence=goldlist.get(i);
			for (int j=0; j<sentence.charArray.size();j++)
			{
				bw.write(sentence.charArray.get(j)+" "+sentence.posArray.get(j)+" "+sentence.chunkArray.get(j)+"\n");
			}
			bw.write("\n");
		}

     	bw.close();
	}
	
	public  void getTwoCrfFile(String trainFile, String devFile,String originfile) throws Exception
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(originfile),"UTF-8"));   
        String line = null;
        List<Sentence> goldlist=new ArrayList<Sentence>();

        Sentence sent=new Sentence();
       
        while((line = reader.readLine()) != null)  
        {
        	// Expects the three space-separated columns written by getCrfFileforTrain; blank lines
        	// end sentences, and two blank lines in a row store an empty Sentence.
        	String[] temp=line.split(" ");
        	if(!line.equals(""))
        	{
        		    String tag=temp[1];
        		    String word=temp[0];
        		    sent.charArray.add(temp[0]);
        		    sent.posArray.add(temp[1]);
        		    sent.chunkArray.add(temp[2]);
        		    if (temp[0].contains(" "))
        		    {
        		    	System.out.println("error");
        		    }
       	}
        	else
        	{
        		    if (sent.charArray.size()>300)
        		    {
        		    	System.out.println("**"+sent.charArray.size());
        		    }
        		    if(sent.charArray.size()!=sent.chunkArray.size())
        		    {
        		    	System.err.println("sentence generated error");
        		    	return;
        		    }
        		    goldlist.add(sent);
        		    sent=new Sentence();
        	}
        }
        
        

        reader.close();
        System.out.println(goldlist.size()+" sentences");
        
		BufferedWriter bw =new BufferedWriter(new OutputStreamWriter(new FileOutputStream(trainFile),"UTF-8"));  
		BufferedWriter bw2 =new BufferedWriter(new OutputStreamWriter(new FileOutputStream(devFile),"UTF-8")); 
		// fixed seed, so the 90/10 train/dev split is reproducible
		Random r = new Random(1000);
		// The train size is the floor of 90 percent: 1001 sentences give n1 = 900, leaving 101 for
		// dev, the count later printed from p1.
		int n1 = (int)(goldlist.size()*0.9);
		System.out.println(n1);
		int p1 = 0;
		// Shuffling before the cut mixes sentences from the whole file into both parts instead of
		// taking the file's tail as dev.
		Collections.shuffle(goldlist, r);
		for (int i=0; i<goldlist.size(); i++)
		{
			if (i>=0&&i<n1)
			{
				Sentence sentence=goldlist.get(i);
				for (int j=0; j<sentence.charArray.size();j++)
				{
					bw.write(sentence.charArray.get(j)+" "+sentence.posArray.get(j)+" "+sentence.chunkArray.get(j)+"\n");
				}
				bw.write("\n");
			}
			else
			{
				p1++;
				Sentence sentence=goldlist.get(i);
				for (int j=0; j<sentence.charArray.size();j++)
				{
					bw2.write(sentence.charArray.get(j)+" "+sentence.posArray.get(j)+" "+sentence.chunkArray.get(j)+"\n");
				}
				bw2.write("\n");
			}
		}
		System.out.println(p1);

     	bw.close();
     	bw2.close();
	}
	
	public static void main(String args[]) throws Exception
	{

	     CRFFormatForMsraNERDev cff = new CRFFormatForMsraNERDev();

	     
	    
	     
	      String goldfile1= "utf8/traindata";
	      String goldfile2= "utf8/testdata";
	      String tofile1= "utf8/msraner.train";
	      String tofile2= "utf8/msraner.test";
	      
	      String trainfile= "msraner.train";
	      String devfile= "msraner.dev";

	       // Both conversions write into utf8/; getTwoCrfFile below reads tofile1 back, so it must
	       // follow the first conversion.
	       cff.getCrfFileforTrain(tofile1, goldfile1);
	       cff.getCrfFileforTrain(tofile2, goldfile2);

	       cff.getTwoCrfFile(trainfile, devfile, tofile1);
	     
	      for (String pu:puList)
	      {
	    	  System.out.print("\'");
	    	  System.out.print(pu);
	    	  System.out.print("\'");
	    	  System.out.print(",");
	      }
	     

	}
}
