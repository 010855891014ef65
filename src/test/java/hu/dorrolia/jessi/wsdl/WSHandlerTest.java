/*
 * Runs WSHandler.main on the catalog resource with System.out captured into a buffer, then checks
 * fragments of the printed listing of services, ports, operations, parameters and types.
 */
package hu.dorrolia.jessi.wsdl;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WSHandlerTest {
	
	@Test
	public void printsServicesOperationsAndTypes() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut( new PrintStream( printed, true, "UTF-8" ) );
		try {
			WSHandler.main( new String[] { getClass().getResource( "/catalog.wsdl" ).toString() } );
		}
		finally {
			// Restored in finally so later output is not lost even if main throws.
			System.setOut( out );
		}
		// Removing carriage returns lets the newline-only expectations match wherever println
		// writes CRLF.
		String s = printed.toString( "UTF-8" ).replace( "\r", "" );
		
		assertTrue( s, s.contains( "Service: CatalogService\n" ) );
		// Indentation mixes spaces and tabs exactly as printed.
		assertTrue( s, s.contains( "  Port: CatalogDocPort (interface CatalogDoc)\n" +
				"     findItem:\n" +
				"         in msg: FindItemRequest\n" +
				"\t\t\tname: string\n" +
				"        out msg: FindItemResponse\n" +
				"\t\t\titem: Item\n" ) );
		assertTrue( s, s.contains( "     logItem:\n" +
				"         in msg: LogItemRequest\n" +
				"\t\t\tsku: Sku\n" ) );
		assertTrue( s, s.contains( "         in msg: GetItemRequest\n\t\t\tname: string\n" ) );
		assertTrue( s, s.contains( "Type: Size\n\t\t\twidth: int\n\t\t\theight: int\n" ) );
		assertTrue( s, s.contains( "Type: Category\n\t\t\tENUMERATION:\n\t\t\t\tBOOK\n\t\t\t\tMUSIC\n" ) );
	}
}
