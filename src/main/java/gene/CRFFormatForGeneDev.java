/*
 * Reads sentence ids from the first space-separated field of each line of one file, and token/tag
 * sentences from another file. In that file each non-blank line is "token tag" and a blank line
 * ends a sentence; the nth sentence is paired with the nth id. The sentences are then shuffled
 * with a fixed seed. The first 80% go to one file and the rest to a second file, both in the same
 * two-column format, and the ids of the second group go one per line, in the same order, to a
 * third file.
 */
package gene;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CRFFormatForGeneDev {
  public static void getTwoCrfFile(String tofile1, String tofile3, String idfile, String orifile, String trainfile) throws Exception {
    String encoding = "UTF-8";
    BufferedReader fp2 = new BufferedReader(new InputStreamReader(new FileInputStream(orifile), encoding));
    String line2 = null;
    List<String> idList = new ArrayList<String>();
    while ((line2 = fp2.readLine()) != null) {
      // The nth line's leading field becomes the id of the nth sentence in trainfile, so both
      // files must list their sentences in the same order.
      idList.add(line2.split(" ")[0]);
    }
    fp2.close();

    BufferedReader fp1 = new BufferedReader(new InputStreamReader(new FileInputStream(trainfile), encoding));
    String line1 = null;
    List<Sentence> goldlist = new ArrayList<Sentence>();
    Sentence sent = new Sentence();
    int num = 0;
    while ((line1 = fp1.readLine()) != null) {
      String[] temp = line1.split(" ");


      if (!line1.equals("")) {
        // A non-blank line without a space makes temp[1] throw, and any fields after the second
        // are ignored.
        sent.charArray.add(temp[0]);
        sent.chunkArray.add(temp[1]);

        if (temp[0].contains(" "))
          System.out.println("error");
        continue;
      }
      if (sent.charArray.size() > 300)
        System.out.println("**" + sent.charArray.size());
      if (sent.charArray.size() != sent.chunkArray.size()) {
        System.err.println("sentence generated error");
        return;
      }
      // A sentence is stored only when a blank line follows it, so a final sentence with no
      // trailing blank line is dropped. Having more sentences than ids makes idList.get throw.
      sent.setId(idList.get(num));
      num++;
      goldlist.add(sent);
      sent = new Sentence();
    }
    fp1.close();
    System.out.println(goldlist.size() + " sentences");
    System.out.println(num + " sentences");


    BufferedWriter bw1 = new BufferedWriter(new OutputStreamWriter(
        new FileOutputStream(tofile1), encoding));
    BufferedWriter bw3 = new BufferedWriter(new OutputStreamWriter(
        new FileOutputStream(tofile3), encoding));
    BufferedWriter bw4 = new BufferedWriter(new OutputStreamWriter(
        new FileOutputStream(idfile), encoding));


    // Fixed seed shuffle, then 80% to train file and the rest to dev file with their ids
    Random random = new Random(1000L);
    // The cast truncates toward zero: 1000 sentences give n1 = 800 with 200 held out, and 999 give
    // 799 (from 799.2) with 200 held out.
    int n1 = (int) (goldlist.size() * 0.8);
    System.out.println(n1);
    int p1 = 0;
    Collections.shuffle(goldlist, random);
    for (int i = 0; i < goldlist.size(); i++) {
      if (i >= 0 && i < n1) {

        Sentence sengold = goldlist.get(i);
        for (int j = 0; j < sengold.charArray.size(); j++) {
          bw1.write(sengold.charArray.get(j) + " "
              + sengold.chunkArray.get(j) + "\n");
        }
        bw1.write("\n");
      } else {
        p1++;
        Sentence sengold = goldlist.get(i);
        for (int j = 0; j < sengold.charArray.size(); j++) {
          bw3.write(sengold.charArray.get(j) + " "
              + sengold.chunkArray.get(j) + "\n");
        }
        bw3.write("\n");
        // Line k of idfile names the kth sentence written to tofile3.
        bw4.write(sengold.getId() + "\n");
      }
    }


    System.out.println(p1);
    bw1.close();
    bw3.close();
    bw4.close();
  }


  public static void main(String args[]) throws Exception {

    String crfFile = "gene/train/gene.train";
    String orifile = "gene/train/train.in";


    String devidFile = "gene/test/dev.in";

    String trainfile = "gene/test/gene.train";
    String devfile = "gene/test/gene.dev";
    getTwoCrfFile(trainfile, devfile, devidFile, orifile, crfFile);

  }
}
