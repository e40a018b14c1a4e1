/*
 * matchSegment(buffer, offset, length) returns the node's segment when that span equals it and
 * null otherwise. An empty segment matches a zero-length span.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TrieNodeTest {
    @Test
    public void aSegmentMatchesOnlyTheSameCharactersAndAnEmptyOneMatchesEmptyText() {
        char[] buffer = "xab".toCharArray();
        assertEquals("ab", new TrieNode("ab", null).matchSegment(buffer, 1, 2));
        assertNull(new TrieNode("ax", null).matchSegment(buffer, 1, 2));
        assertEquals("", new TrieNode("", null).matchSegment(buffer, 3, 0));
    }
}
