/*
 * Stand-in for the SSM simulator's types (info.frantzen.testing.ssmsimulator.types),
 * an outside library that no registry serves: only what jessi calls.
 */
package info.frantzen.testing.ssmsimulator.types;

import javax.xml.namespace.QName;

public class ComplexType implements Type {
	
	private QName name;
	private Object[][] fields;
	
	public ComplexType( QName name ) {
		this.name = name;
	}
	
	/**
	 * @param fields rows of field name and field Type
	 */
	public void setFields( Object[][] fields ) {
		this.fields = fields;
	}
	
	public Object[][] getFields() {
		return fields;
	}
}
