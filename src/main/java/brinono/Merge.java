/*
 * Concatenates the text of every file found under a directory tree into one UTF-8 output file,
 * once per data split. mergeRoot gathers paths with FindRawFiles, reads each file through
 * getContent, buffers everything in memory and writes it in a single pass. main applies this to
 * three fixed directories.
 */
package brinono;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class Merge {
	
	// collects the absolute paths of all files below the directory, recursively
	public static void  FindRawFiles(String currentDirUsed, List<String> currentfilepathList)
	{
		File dir = new File(currentDirUsed);
		// A missing root or a plain file yields an empty list, and mergeRoot then still creates an
		// empty output file.
		if (!dir.exists()||!dir.isDirectory())
		{
			return;
		}
		
		// Java leaves the order of listFiles unspecified, so the order of files in the merged
		// output can vary between file systems.
		for (File file:dir.listFiles())
		{
			if (file.isDirectory())
			{
				FindRawFiles(file.getAbsolutePath(),currentfilepathList);
			}
			else
			{
				currentfilepathList.add(file.getAbsolutePath());
			}
		}		
		return ;
	}
	
	public static String getContent(String file) throws Exception
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),"UTF-8"));   
        String line = null;
        StringBuffer buffer=new StringBuffer();
        while((line = reader.readLine()) != null)  
        {
        	// Each line is re-terminated with \n, so CRLF endings become \n and a last line
        	// without a newline gains one.
        	buffer.append(line);
        	buffer.append("\n");
        }
        
         reader.close();
        return buffer.toString();	
		
	}
	
	
	public static void mergeRoot(String tofile, String root) throws Exception
	{
		List<String> fileList=new ArrayList<String>();
		FindRawFiles(root,fileList);
		System.out.println(fileList.size()+" files");
		
		String content=null;
		StringBuffer buffer=new StringBuffer();
		for (int i=0; i<fileList.size(); i++)
		{
			content=getContent(fileList.get(i));
			buffer.append(content);
		}
		
		BufferedWriter bw =new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tofile),"UTF-8")); 
		bw.write(buffer.toString());
		bw.close();
	}
	
	public static void main(String args[]) throws Exception
	{

	     
	    
	     
	      String trainroot= "wsj/train/";
	      String devroot= "wsj/dev";
	      String testroot= "wsj/test";
	      String trainfile = "wsj_0001.mrg";
	      String devfile = "wsj_0002.mrg";
	      String testfile = "wsj_0003.mrg";
	      
	      
	      NumberFormat format=NumberFormat.getInstance();
	      format.setMinimumIntegerDigits(2);

		  mergeRoot(trainfile,trainroot);
		  
		  mergeRoot(devfile,devroot);
		  
		  mergeRoot(testfile,testroot);

	}
}
