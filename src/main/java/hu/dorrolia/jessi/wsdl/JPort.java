/*
 * Wraps a WSDL port and keeps its JService so the port's binding can be resolved.
 */
package hu.dorrolia.jessi.wsdl;

import javax.wsdl.Binding;
import javax.wsdl.Port;

import org.apache.axis.wsdl.symbolTable.BindingEntry;

public class JPort {
	
	private Port port;
	private JService service;
	
	public JPort( JService s, Port p ) {
		service = s;
		port    = p;
	}
	
	public String getName() {
		return port.getName();
	}
	
	/**
	 * Finds the Axis binding entry by the binding's QName in the service's symbol table; it
	 * carries the style and use.
	 */
	public JPortBinding getBinding() {
		Binding binding = port.getBinding();
		BindingEntry bindingEntry = service.getSymbolTable().getBindingEntry( binding.getQName() );
		return new JPortBinding( bindingEntry, service.getSymbolTable() );
	}
}
