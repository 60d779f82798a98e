/*
 * Holds one sentence as parallel per-token lists (tokens, features and boundary labels) that share
 * the same index, plus an id that readers set after the tokens are collected.
 */
package gene;

import java.util.ArrayList;
import java.util.List;

public class Sentence {
	// 字符
	public List<String> charArray;
	// 字符特征
	public List<String> posArray;
	// 实体抽取边界
	public List<String> chunkArray;
	// 句子编号	
	public String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * All three lists start empty so readers can add to them directly, and each setter swaps in
	 * the given list reference.
	 */
	public Sentence() {
		charArray = new ArrayList<String>();
		posArray = new ArrayList<String>();
		chunkArray = new ArrayList<String>();
	}

	public List<String> getCharArray() {
		return charArray;
	}

	public void setCharArray(List<String> charArray) {
		this.charArray = charArray;
	}

	public List<String> getPosArray() {
		return posArray;
	}

	public void setPosArray(List<String> posArray) {
		this.posArray = posArray;
	}

	public List<String> getChunkArray() {
		return chunkArray;
	}

	public void setChunkArray(List<String> chunkArray) {
		this.chunkArray = chunkArray;
	}

}
