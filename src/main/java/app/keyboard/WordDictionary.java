/*
 * Loads a word list into a prefix trie on a background AsyncTask and answers prefix lookups with
 * the words stored under that prefix. The stream is read as UTF-8, one word per line, trimmed.
 * Until loading finishes, lookups run against the empty trie made in the constructor, and
 * onPostExecute then swaps in the loaded one.
 */
package app.keyboard;

import android.os.AsyncTask;
import android.util.Log;

import app.util.MiscUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;

public class WordDictionary {
    public static WordDictionary instance;
    public TrieNode trie;

    public WordDictionary(InputStream dictionaryResource) {
        this.trie = new TrieNode();
        // Until the task finishes, lookups see this empty trie.
        new TrieLoadTask().execute(dictionaryResource);
    }

    public class TrieLoadTask extends AsyncTask<InputStream, Integer, TrieNode> {

        @Override
        public TrieNode doInBackground(InputStream... inputStreams) {
            TrieNode trie;

            // Try-with-resources closes the stream when reading ends or fails.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStreams[0], StandardCharsets.UTF_8))) {
                trie = new TrieNode();
                String line;
                while ((line = reader.readLine()) != null) {
                    trie.insert(line.trim());
                }
            } catch (Exception e) {
                String tag = MiscUtils.concat("pakplagetypelog_", TrieLoadTask.class.getName());
                StringBuilder message = MiscUtils.concatToBuilder("Cannot load auto-complete trie for English", ": ");
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer, true));
                Log.d(tag, message.append(writer.getBuffer().toString()).toString());
                // Any failure is logged with its stack trace and leaves an empty trie, so lookups
                // return no words instead of throwing.
                trie = new TrieNode();
            }

            return trie;
        }

        @Override
        public void onPostExecute(TrieNode newTrie) {
            // Runs on the main thread and replaces the outer instance's trie.
            trie = newTrie;
        }
    }

    public Collection<String> findWords(String prefix) {
        TrieNode node = trie;
        // Walks one child per character; an empty prefix collects every word from the root.
        for (char c : prefix.toCharArray()) {
            if (node.children.containsKey(c)) {
                node = node.children.get(c);
            } else {
                return Collections.emptyList();
            }
        }
        return node.collectWords();
    }
}
