/*
 * Wraps a WSDL operation and creates JMessage wrappers for its input and output, tagging each with
 * its direction constant and passing on the shared symbol table.
 */
package hu.dorrolia.jessi.wsdl;

import javax.wsdl.Operation;
import javax.wsdl.OperationType;

import org.apache.axis.wsdl.symbolTable.SymbolTable;

public class JOperation {
	
	private SymbolTable symTable;
	private Operation operation;
	
	public JOperation( Operation operation, SymbolTable symTable ) {
		this.operation = operation;
		this.symTable  = symTable;
	}
	
	public OperationType getType() {
		return operation.getStyle();
	}
	
	public Operation getOperation() {
		return operation;
	}
	
	public JMessage getInputMessage() throws Exception {
		// Notification operations have only an output, so asking for their input throws.
		if( getType() != OperationType.NOTIFICATION ) {
			return new JMessage( operation.getInput().getMessage(), Constants.IN_MESSAGE, symTable );
		}
		
		throw new Exception( "A NOTIFICATION operation does not have input message" );
	}
	
	public JMessage getOutputMessage() throws Exception {
		// One-way operations have only an input, so asking for their output throws.
		if( getType() != OperationType.ONE_WAY ) {
			return new JMessage( operation.getOutput().getMessage(), Constants.OUT_MESSAGE, symTable );
		}
		
		throw new Exception( "A ONE_WAY operation does not have output message" );
	}
	
	public String getName() {
		return operation.getName();
	}

}
