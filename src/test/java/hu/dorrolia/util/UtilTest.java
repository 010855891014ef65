/*
 * Exercises JDomHelper.getChild, the Sequence counter and two StringUtil helpers in one test.
 */
package hu.dorrolia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.jdom.Element;
import org.junit.Test;

public class UtilTest {

    @Test
    public void helpers() throws Exception {
        Element root = new Element("root");
        Element b = new Element("b");
        root.addContent(new Element("a")).addContent(b);
        assertSame(b, JDomHelper.getChild(root, "b"));
        assertEquals("Child element 'c' not found for root",
                assertThrows(Exception.class, () -> JDomHelper.getChild(root, "c")).getMessage());

        // Sequence keeps static state, so reset is needed first; it restarts at "0".
        Sequence.reset();
        assertEquals("0", Sequence.nextStringValue());
        assertEquals("1", Sequence.nextStringValue());
        Sequence.reset();
        assertEquals("0", Sequence.nextStringValue());

        // Only whole words are replaced: aref, refD, ErefG and ref2 stay, while ref after ".", ";"
        // or a space changes.
        assertEquals("mop==1 && A.mop<=2 B aref, C;mop refD ErefG ref2",
                StringUtil.replaceWord("ref==1 && A.ref<=2 B aref, C;ref refD ErefG ref2", "ref", "mop"));
        // Each element is appended after a tab and followed by two newlines; a null array leaves
        // the buffer unchanged.
        assertEquals("x\t1\n\n\t2\n\n", StringUtil.arrayToString(new StringBuffer("x"), new Object[] { 1, 2 }));
        assertEquals("x", StringUtil.arrayToString(new StringBuffer("x"), null));
    }
}
