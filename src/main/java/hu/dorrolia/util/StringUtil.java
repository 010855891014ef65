/*
 * Static string helpers for whole-word regex replacement and for a tab-indented dump of an array
 * into a buffer.
 */
package hu.dorrolia.util;

public class StringUtil {

    // Replaces whole-word occurrences of word with replacement
    public static String replaceWord(final String input, final String word, final String replacement) {
        // $1 and $2 restore the matched boundaries; with word "ref", "A.ref<=2" becomes
        // "A.mop<=2", but "ref1" and "aref" stay, lacking a word boundary.
        return input.replaceAll("(^|\\b)" + word + "(\\b|$)", "$1" + replacement + "$2");
    }

    /**
     * Returns the buffer's whole contents, including any earlier text.
     */
    public static String arrayToString(StringBuffer buffer, final Object[] objects) {

        if (objects != null) {
            for (int i = 0; i < objects.length; i ++) {
                buffer.append("\t" + objects[i] + "\n\n");
            }
        }
        return buffer.toString();
    }

    public static void main(String[] args) {
        String s = "ref1==1 && A.ref<=2 B aref, C;ref refD ErefG ref2";
        s = replaceWord(s, "ref", "mop");
    }
}
