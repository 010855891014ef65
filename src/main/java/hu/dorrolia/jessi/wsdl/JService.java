/*
 * Wraps a WSDL service and creates JPort wrappers for its ports; each port reaches the symbol
 * table back through this object and the owning WSDLModel.
 */
package hu.dorrolia.jessi.wsdl;

import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.apache.axis.wsdl.symbolTable.SymbolTable;

/**
 * This class is an abstraction of the javax.wsdl.Service interface with some 
 * helping features
 *
 */
public class JService {
	private WSDLModel wsdl;
	private Service service;
	
	public JService( WSDLModel w, Service s ) {
		wsdl = w;
		service = s;
	}
	
	/**
	 * Package-private so JPort can resolve its binding without the model being exposed.
	 */
	SymbolTable getSymbolTable() {
		return wsdl.getSymbolTable();
	}
	
	public QName getQName() {
		return service.getQName();
	}
	
	/**
	 * Looks up by local port name; a missing port throws instead of returning null.
	 */
	public JPort getPort( String portName ) throws Exception {
		Port port = service.getPort( portName );
		if( port == null ) {
			throw new Exception( "Port '" + portName + "' not found for service " +
					getQName() );
		}
		return new JPort( this, port );
	}
	
	/**
	 * @return Returns a Map<String, JPort>
	 */
	public Map<String, JPort> getPorts() {
		// A new map is built on each call, keyed by the same port names as the service's own map,
		// so changes to it do not reach the service.
		Map<String, Port> ports  = service.getPorts();
		Map<String, JPort> jports = new HashMap<String, JPort>();
		for( String portName: ports.keySet() ) {
			Port port = ports.get(portName);
			jports.put( portName, new JPort( this, port ) );
		}
		return jports;
	}
}
