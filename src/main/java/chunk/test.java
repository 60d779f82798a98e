/*
 * Reads lines of two space-separated numbers and prints how many have the first number larger,
 * then how many do not; ties count toward the second total.
 */
package chunk;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class test {
	public test(){
		
	}
	
	public static void check(String file) throws Exception{
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(file),"utf-8"));
		String line = null; 
		int l = 0;
		int r = 0;
		while ((line = reader.readLine()) != null) {
			String[] parts = line.split(" ");
			if(Double.parseDouble(parts[0])>Double.parseDouble(parts[1])){
				l++;
			}else{
				r++;
			}
		}
		reader.close();
		System.out.println(l);
		System.out.println(r);
	}
	
	public static void main(String[] args) throws Exception {
	String file = "predict_score";
	check(file);
	}
}
