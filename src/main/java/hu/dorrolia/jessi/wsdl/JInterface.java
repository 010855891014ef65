/*
 * Wraps a WSDL port type and hands out JOperation wrappers for its operations, each given the same
 * Axis symbol table so later message and type lookups resolve against the same parsed WSDL.
 */
package hu.dorrolia.jessi.wsdl;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

import org.apache.axis.wsdl.symbolTable.SymbolTable;

public class JInterface {
	
	private SymbolTable symTable;
	private PortType portType;
	
	public JInterface( PortType portType, SymbolTable symTable ) {
		this.portType = portType;
		this.symTable = symTable;
	}
	
	/**
	 * Linear search by exact name that returns the first match; an unknown name throws rather than
	 * returning null.
	 */
	public JOperation getOperation( String name ) throws Exception {
		for( Operation o: (List<Operation>)portType.getOperations() ) {
			if( o.getName().equals( name ) ) {
				return new JOperation( o, this.symTable );
			}
		}
		
		throw new Exception( "Operation '" + name + "' not found in port type " + 
				getQName() );
	}
	
	/**
	 * Builds new wrappers on each call, in the port type's list order; an empty port type gives an
	 * empty list.
	 */
	public List<JOperation> getOperations() {
		List<Operation> operationList = portType.getOperations();
		List<JOperation> jOperationList = new ArrayList<JOperation>();
		for( Operation o: operationList ) {
			jOperationList.add( new JOperation( o, this.symTable ) );
		}
		return jOperationList;
	}
	
	public QName getQName() {
		return portType.getQName();
	}
	public String getLocalName() {
		return portType.getQName().getLocalPart();
	}
}
