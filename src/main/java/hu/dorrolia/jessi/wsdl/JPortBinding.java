/*
 * Adapts an Axis binding entry: it gives the binding's port type as a JInterface and reports the
 * style and per-operation use that JMessage needs to choose how to read parameters.
 */
package hu.dorrolia.jessi.wsdl;

import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.wsdl.symbolTable.BindingEntry;
import org.apache.axis.wsdl.symbolTable.SymbolTable;

public class JPortBinding {
	
	private BindingEntry bindingEntry;
	private SymbolTable  symTable;
	
	public JPortBinding( BindingEntry be, SymbolTable st ) {
		bindingEntry = be;
		symTable     = st;
	}
	
	public JInterface getInterface() {
		return new JInterface( bindingEntry.getBinding().getPortType(), 
				symTable );
	}
	
	public Style getBindingStyle() {
		return bindingEntry.getBindingStyle();
	}
	
	/**
	 * Use is taken per operation from the binding's input body; getOutputUse does the same for the
	 * output body.
	 */
	public Use getInputUse( JOperation op ) {
		return bindingEntry.getInputBodyType( op.getOperation() );
	}
	
	public Use getOutputUse( JOperation op ) {
		return bindingEntry.getOutputBodyType( op.getOperation() );
	}
	
	public boolean isSOAPBinding() {
		// True only when the entry's binding type is SOAP.
		return bindingEntry.getBindingType() == BindingEntry.TYPE_SOAP;
	}
}
