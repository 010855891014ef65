/*
 * Creates a WSDLModelImpl, which parses the WSDL at the given URI while it is constructed.
 */
package hu.dorrolia.jessi.wsdl;

public class WSDLModelFactory {
	public static WSDLModel newWSDLModel( String wsdlUri ) throws Exception {
		return new WSDLModelImpl( wsdlUri );
	}
}
