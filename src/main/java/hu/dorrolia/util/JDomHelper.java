/*
 * Returns the first direct child element of base with the given name, or throws an exception
 * naming both elements when no child matches.
 */
package hu.dorrolia.util;

import java.util.List;

import org.jdom.Element;

public class JDomHelper {
	public static Element getChild(Element base, String name) throws Exception {
		Element found = null;

		for (Object  e : base.getChildren()) {
			Element elem = (Element)e;
			if (elem.getName().equals(name)) {
				found = elem;
				break;
			}
		}
		if (found != null) {
			return found;
		} else {
			throw new Exception("Child element '" + name + "' not found for " + base.getName());
		}
	}

}
