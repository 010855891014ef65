/*
 * Holds a parameter's name and its type QName, as built from message parts or from a type's
 * contained elements.
 */
package hu.dorrolia.jessi.wsdl;

import javax.xml.namespace.QName;

public class JParameter {
	
	private String name;
	private QName typeName;
	
	public JParameter( String s, QName t ) {
		name = s;
		typeName = t;
	}
	
	public String getName() {
		return name;
	}
	
	public String getTypeName() {
		// A null type gives the text "(NULL)" here and in getTypeURI, while getTypeQName still
		// returns null.
		if( typeName == null ) {
			return "(NULL)";
		}
		else {
			return typeName.getLocalPart();
		}
	}
	
	public String getTypeURI() {
		if( typeName == null ) {
			return "(NULL)";
		}
		else {
			return typeName.getNamespaceURI();
		}
	}
	
	public QName getTypeQName() {
		return typeName;
	}
}
