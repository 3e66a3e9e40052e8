package common.text;

public class CaseUtils {

    // Gives a dictionary word the case of what was typed: "HE" -> "HELLO", "He" -> "Hello", "he" -> "hello".
    public static String matchCase(String typed, String word) {
        if (typed.length() > 1 && typed.equals(typed.toUpperCase())) {
            return word.toUpperCase();
        }
        if (typed.length() > 0 && Character.isUpperCase(typed.charAt(0))) {
            return Character.toUpperCase(word.charAt(0)) + word.substring(1);
        }
        return word;
    }
}
