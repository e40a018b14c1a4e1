/*
 * One node in a chain of text segments linked to its parent. It records its depth and checks
 * whether a range of chars equals its text.
 */
package unnamed;

public final class TrieNode {

  public final String text;
  /** Nullable */
  public final TrieNode parent;
  /** Level in the chain. A node without parent is level 1. */
  public final int depth;

  public TrieNode(final String text, final TrieNode parent) {
    this.text = text;
    this.parent = parent;
    depth = parent == null ? 1 : parent.depth + 1;
  }

  /**
   * Returns text when the size chars starting at offset equal it, else null; for example text ab
   * against buffer xaby, offset 1, size 2 returns ab.
   */
  public final String matchSegment(final char[] buffer, final int offset, final int size) {
    final String segment;
    // A length mismatch returns null before any char is compared.
    if (text.length() == size) {
      String t = text;
      for (int i = 0; i < size; i++) {
        if (t.charAt(i) != buffer[offset + i]) {
          t = null;
          break;
        }
      }
      segment = t;
    } else {
      segment = null;
    }
    return segment;
  }
}
