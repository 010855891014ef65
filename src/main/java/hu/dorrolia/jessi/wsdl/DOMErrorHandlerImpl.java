/*
 * Logs each DOM error as severe, then returns true only for warnings, so the parser or schema
 * loader goes on after a warning and stops on errors and fatal errors.
 */
package hu.dorrolia.jessi.wsdl;

import java.util.logging.Logger;

import org.w3c.dom.DOMError;
import org.w3c.dom.DOMErrorHandler;

public class DOMErrorHandlerImpl implements DOMErrorHandler {
	
	private static Logger log = Logger.getLogger( DOMErrorHandlerImpl.class.getName() );

	public boolean handleError(DOMError error) {
		log.severe( "DOM Error: " + error.getMessage() );
		if( error.getSeverity() == DOMError.SEVERITY_WARNING ) {
			return true;
		}
		return false;
	}
}
