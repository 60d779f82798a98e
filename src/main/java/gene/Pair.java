/*
 * Bundles two values of any two types in public, mutable fields that the getters simply return.
 */
package gene;

public class Pair<F, S> {
	// 第一个元素
	public F first;
	// 第二个元素
	public S second;

	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	public F getFirst() {
		return first;
	}

	public S getSecond() {
		return second;
	}

}
