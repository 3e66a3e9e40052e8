/*
 * Builds a character trie in which each node stores the prefix spelled by its path, and gathers
 * every inserted string at or below a node.
 */
package app.keyboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrieNode {
    public final Map<Character, TrieNode> children;
    public boolean isWord = false;
    public String word = null;

    public TrieNode() {
        this.children = new HashMap<>();
    }

    public TrieNode(String word) {
        this.word = word;
        this.children = new HashMap<>();
    }

    /**
     * Walks depth-first; HashMap iteration makes the result order unspecified.
     */
    public Collection<String> collectWords() {
        List<String> words = new ArrayList<>();
        if (isWord) {
            words.add(word);
        }
        for (Map.Entry<Character, TrieNode> entry : children.entrySet()) {
            words.addAll(entry.getValue().collectWords());
        }
        return words;
    }

    public void insert(String str) {
        if (str != null) {
            TrieNode node = this;
            for (char c : str.toCharArray()) {
                if (!node.children.containsKey(c)) {
                    // Each child stores its full prefix: inserting "ab" from a no-arg root creates
                    // nodes "a", then "ab".
                    String newWord = node.word == null ? Character.toString(c) : node.word + c;
                    node.children.put(c, new TrieNode(newWord));
                }
                node = node.children.get(c);
            }
            // Only the last node is marked, so a bare prefix is never collected.
            node.isWord = true;
            return;
        }
        throw new IllegalArgumentException("Cannot add null to a Trie");
    }
}
