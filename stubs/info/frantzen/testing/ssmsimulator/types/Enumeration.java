/*
 * Stand-in for the SSM simulator's types (info.frantzen.testing.ssmsimulator.types),
 * an outside library that no registry serves: only what jessi calls.
 */
package info.frantzen.testing.ssmsimulator.types;

import javax.xml.namespace.QName;

public class Enumeration implements Type {
	
	private QName name;
	private String[] values;
	
	public Enumeration( QName name, String[] values ) {
		this.name = name;
		this.values = values;
	}
	
	public String[] getValues() {
		return values;
	}
}
