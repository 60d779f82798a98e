/*
 * Reads whitespace-separated chunking data, where the token is in the first column and the BIO
 * chunk tag in the third and a blank line ends a sentence. It rewrites each sentence's tags to
 * BIOES and writes "token tag" lines with blank lines between sentences. getCrfFile converts one
 * file whole, while getTwoCrfFile shuffles the sentences with a fixed seed and splits them 90/10
 * into two files. main runs getTwoCrfFile on the training data, then getCrfFile on the test data,
 * and then prints puList.
 */
package ixdazo;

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

public class CrfFormatForChunkDev {

  public static HashSet<String> puList = new HashSet<String>();

  private static class Sentence {
    List<String> charArray = new ArrayList<String>();
    List<String> chunkArray = new ArrayList<String>();

    public Sentence() {
    }

    public List<String> getCharArray() {
      return charArray;
    }

    public void setCharArray(List<String> charArray) {
      this.charArray = charArray;
    }

    public List<String> getChunkArray() {
      return chunkArray;
    }

    public void setChunkArray(List<String> chunkArray) {
      this.chunkArray = chunkArray;
    }

  }


  public void getCrfFile(String tofile, String goldfile) throws Exception {
    String encoding = "UTF-8";
    BufferedReader fp1 = new BufferedReader(new InputStreamReader(new FileInputStream(goldfile), encoding));
    String line1 = null;
    List<Sentence> goldlist = new ArrayList<Sentence>();
    Sentence sent = new Sentence();
    while ((line1 = fp1.readLine()) != null) {
      // Splitting on \\s+ lets tabs or runs of spaces separate fields. Each non-blank line needs
      // at least three fields, with the token first and the BIO chunk tag third.
      String[] temp = line1.split("\\s+");


      if (!line1.equals("")) {
        String tag = temp[2];
        String word = temp[0];
        sent.charArray.add(temp[0]);
        sent.chunkArray.add(temp[2]);

        if (temp[0].contains(" "))
          System.out.println("error");
        continue;
      }
      // Convert BIO tags to BIOES: last token of a chunk gets E, single-token chunk gets S
      List<String> chunkList = sent.getChunkArray();
      String chunk = "";
      String bio = "";
      // Seeding nextbio from the first tag lets a one-token sentence, where the loop below does
      // not run, still be closed after the loop. An empty sentence, produced by two blank lines in
      // a row, makes get(0) throw.
      String nextbio = chunkList.get(0).substring(0, 1);
      // A tag is closed when the next tag starts with B or O, so B-NP I-NP O B-VP becomes B-NP
      // E-NP O S-VP, with the last tag handled after the loop.
      for (int i = 0; i < chunkList.size() - 1; i++) {
        chunk = chunkList.get(i);
        bio = chunkList.get(i).substring(0, 1);
        nextbio = chunkList.get(i + 1).substring(0, 1);
        if (nextbio.equals("B") || nextbio.equals("O")) {
          if (bio.equals("I")) {
            // replaceFirst changes only the leading letter here, because the tag begins with that
            // letter.
            sent.chunkArray.set(i, chunk.replaceFirst("I", "E"));
          } else if (bio.equals("B"))
            sent.chunkArray.set(i, chunk.replaceFirst("B", "S"));
        }
      }
      chunk = chunkList.get(chunkList.size() - 1);
      if (nextbio.equals("I"))
        sent.chunkArray.set(chunkList.size() - 1, chunk.replaceFirst("I", "E"));
      else if (nextbio.equals("B"))
        sent.chunkArray.set(chunkList.size() - 1, chunk.replaceFirst("B", "S"));

      if (sent.charArray.size() > 300) {
        System.out.println("**" + sent.charArray.size());
      }
      if (sent.charArray.size() != sent.chunkArray.size()) {
        System.err.println("sentence generated error");
        return;
      }
      // A final sentence with no trailing blank line is not kept.
      goldlist.add(sent);
      sent = new Sentence();
    }
    fp1.close();
    System.out.println(goldlist.size() + " sentences");


    BufferedWriter bw1 = new BufferedWriter(new OutputStreamWriter(
        new FileOutputStream(tofile), encoding));
    for (int i = 0; i < goldlist.size(); i++) {
      Sentence sengold = goldlist.get(i);
      for (int j = 0; j < sengold.charArray.size(); j++) {
        bw1.write(sengold.charArray.get(j) + " "
            + sengold.chunkArray.get(j) + "\n");
      }
      bw1.write("\n");
    }
    bw1.close();

  }


  /**
   * Parses and converts sentences exactly like getCrfFile, then splits them into two files instead
   * of writing one.
   */
  public void getTwoCrfFile(String tofile1, String tofile3, String goldfile) throws Exception {
    String encoding = "UTF-8";
    BufferedReader fp1 = new BufferedReader(new InputStreamReader(new FileInputStream(goldfile), encoding));
    String line1 = null;
    List<Sentence> goldlist = new ArrayList<Sentence>();
    Sentence sent = new Sentence();
    while ((line1 = fp1.readLine()) != null) {
      String[] temp = line1.split("\\s+");

      if (!line1.equals("")) {
        String tag = temp[2];
        String word = temp[0];
        sent.charArray.add(temp[0]);
        sent.chunkArray.add(temp[2]);

        if (temp[0].contains(" "))
          System.out.println("error");
        continue;
      }
      // Convert BIO tags to BIOES: last token of a chunk gets E, single-token chunk gets S
      List<String> chunkList = sent.getChunkArray();
      String chunk = "";
      String bio = "";
      String nextbio = chunkList.get(0).substring(0, 1);
      for (int i = 0; i < chunkList.size() - 1; i++) {
        chunk = chunkList.get(i);
        bio = chunkList.get(i).substring(0, 1);
        nextbio = chunkList.get(i + 1).substring(0, 1);
        if (nextbio.equals("B") || nextbio.equals("O")) {
          if (bio.equals("I")) {
            sent.chunkArray.set(i, chunk.replaceFirst("I", "E"));
          } else if (bio.equals("B"))
            sent.chunkArray.set(i, chunk.replaceFirst("B", "S"));
        }
      }
      chunk = chunkList.get(chunkList.size() - 1);
      if (nextbio.equals("I"))
        sent.chunkArray.set(chunkList.size() - 1, chunk.replaceFirst("I", "E"));
      else if (nextbio.equals("B"))
        sent.chunkArray.set(chunkList.size() - 1, chunk.replaceFirst("B", "S"));

      if (sent.charArray.size() > 300) {
        System.out.println("**" + sent.charArray.size());
      }
      if (sent.charArray.size() != sent.chunkArray.size()) {
        System.err.println("sentence generated error");
        return;
      }
      goldlist.add(sent);
      sent = new Sentence();
    }
    fp1.close();
    System.out.println(goldlist.size() + " sentences");

    BufferedWriter bw1 = new BufferedWriter(new OutputStreamWriter(
        new FileOutputStream(tofile1), encoding));
    BufferedWriter bw3 = new BufferedWriter(new OutputStreamWriter(
        new FileOutputStream(tofile3), encoding));

    // Fixed seed shuffle, then 90% to train file and the rest to dev file
    Random random = new Random(1000L);
    // The cast truncates toward zero: 1000 sentences give 900 train and 100 dev, and 1005 give 904
    // (from 904.5) and 101.
    int n1 = (int) (goldlist.size() * 0.9);
    System.out.println(n1);
    int p1 = 0;
    // The seeded Random makes the shuffle, and so the split, the same on every run over the same
    // input.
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
      }
    }
    System.out.println(p1);
    bw1.close();
    bw3.close();
  }


  public static void main(String[] args) throws Exception {
    CrfFormatForChunkDev formatter = new CrfFormatForChunkDev();
    String goldfile1 = "conll2000/train.txt";
    String goldfile2 = "conll2000/test.txt";
    String tofile1 = "conll2000.train";
    String tofile2 = "conll2000.test";
    String tofile3 = "conll2000.dev";
    // Writes the 90/10 split of conll2000/train.txt to conll2000.train and conll2000.dev, then
    // converts conll2000/test.txt whole into conll2000.test.
    formatter.getTwoCrfFile(tofile1, tofile3, goldfile1);
    formatter.getCrfFile(tofile2, goldfile2);

    // Prints each entry of puList wrapped in single quotes and followed by a comma, all on one
    // line.
    for (String str : puList) {
      System.out.print("\'");
      System.out.print(str);
      System.out.print("\'");
      System.out.print(",");
    }
  }
}
