/*
 * Checks the model built from the catalog.wsdl test resource. It covers walking from services to
 * ports, bindings, operations and message parameters, and the exact error text for unknown names
 * and unsupported cases. It also covers mapping schema types to simulator types. All tests share
 * one model loaded once before the class, and two helpers shorten port lookups and render
 * parameter lists. The type tests compare with == to prove that mapped types are stored in the
 * model and the same instance is handed out again.
 */
package hu.dorrolia.jessi.wsdl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import info.frantzen.testing.ssmsimulator.types.ComplexType;
import info.frantzen.testing.ssmsimulator.types.Enumeration;
import info.frantzen.testing.ssmsimulator.types.ModelDouble;
import info.frantzen.testing.ssmsimulator.types.ModelInteger;
import info.frantzen.testing.ssmsimulator.types.ModelString;

import java.util.List;

import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.junit.BeforeClass;
import org.junit.Test;

public class WSDLModelTest {
	
	private static final String NS = "urn:catalog";
	
	/**
	 * Every test reads this single instance, so a test that changed it could disturb others, since
	 * JUnit does not fix the order of tests.
	 */
	private static WSDLModel wsdl;
	
	@BeforeClass
	public static void load() throws Exception {
		// getResource returns null when the resource is missing, so class setup fails with a
		// NullPointerException before any test runs.
		wsdl = WSDLModelFactory.newWSDLModel( 
				WSDLModelTest.class.getResource( "/catalog.wsdl" ).toString() );
	}
	
	/**
	 * Follows the service, then the port, then its binding; a port name that does not exist
	 * throws, as unknownNamesThrow shows.
	 */
	private static JPortBinding binding( String portName ) throws Exception {
		return wsdl.getService( "CatalogService" ).getPort( portName ).getBinding();
	}
	
	/**
	 * Renders each parameter as name:type joined by spaces, and trim drops the trailing space; for
	 * example one string parameter called name gives "name:string", and an empty list gives "".
	 */
	private static String names( List<JParameter> parameters ) {
		StringBuilder sb = new StringBuilder();
		for( JParameter p: parameters ) {
			sb.append( p.getName() ).append( ':' ).append( p.getTypeName() ).append( ' ' );
		}
		return sb.toString().trim();
	}
	
	@Test
	public void navigatesServicesPortsAndOperations() throws Exception {
		QName serviceName = new QName( NS, "CatalogService" );
		// Only the first key of the services map is compared.
		assertEquals( serviceName, wsdl.getServices().keySet().iterator().next() );
		JService service = wsdl.getService( "CatalogService" );
		assertEquals( serviceName, service.getQName() );
		assertEquals( 2, service.getPorts().size() );
		
		JPortBinding doc = service.getPorts().get( "CatalogDocPort" ).getBinding();
		assertTrue( doc.isSOAPBinding() );
		assertEquals( Style.DOCUMENT, doc.getBindingStyle() );
		assertEquals( new QName( NS, "CatalogDoc" ), doc.getInterface().getQName() );
		
		JPortBinding rpc = binding( "CatalogRpcPort" );
		assertEquals( Style.RPC, rpc.getBindingStyle() );
		JInterface rpcInterface = rpc.getInterface();
		assertEquals( 2, rpcInterface.getOperations().size() );
		JOperation getItem = rpcInterface.getOperation( "getItem" );
		assertEquals( OperationType.REQUEST_RESPONSE, getItem.getType() );
		// Use is asked of the binding per operation and direction; the RPC port is encoded both
		// ways.
		assertEquals( Use.ENCODED, rpc.getInputUse( getItem ) );
		assertEquals( Use.ENCODED, rpc.getOutputUse( getItem ) );
		// messageParameterErrors relies on logItem being one-way.
		assertEquals( OperationType.ONE_WAY, rpcInterface.getOperation( "logItem" ).getType() );
	}
	
	@Test
	public void unknownNamesThrow() throws Exception {
		// The exact message text is asserted, so rewording these errors breaks the test; the
		// qualified names appear in QName's {namespace}local form.
		assertEquals( "No service named Nowhere was found", 
				assertThrows( Exception.class, () -> wsdl.getService( "Nowhere" ) ).getMessage() );
		assertEquals( "Port 'NoPort' not found for service {urn:catalog}CatalogService", 
				assertThrows( Exception.class, 
						() -> wsdl.getService( "CatalogService" ).getPort( "NoPort" ) ).getMessage() );
		assertEquals( "Operation 'noOp' not found in port type {urn:catalog}CatalogDoc", 
				assertThrows( Exception.class, 
						() -> binding( "CatalogDocPort" ).getInterface().getOperation( "noOp" ) ).getMessage() );
	}
	
	@Test
	public void readsMessageParameters() throws Exception {
		JPortBinding doc = binding( "CatalogDocPort" );
		JOperation findItem = doc.getInterface().getOperation( "findItem" );
		// The message needs the binding, operation and direction to resolve its parameters.
		assertEquals( "name:string", names( findItem.getInputMessage().getParameters( 
				doc, findItem, Constants.IN_MESSAGE ) ) );
		assertEquals( "item:Item", names( findItem.getOutputMessage().getParameters( 
				doc, findItem, Constants.OUT_MESSAGE ) ) );
		
		JPortBinding rpc = binding( "CatalogRpcPort" );
		JOperation getItem = rpc.getInterface().getOperation( "getItem" );
		assertEquals( "name:string", names( getItem.getInputMessage().getParameters( 
				rpc, getItem, Constants.IN_MESSAGE ) ) );
		// For the RPC output, the full QName of the parameter's type is checked rather than its
		// local name.
		List<JParameter> out = getItem.getOutputMessage().getParameters( rpc, getItem, Constants.OUT_MESSAGE );
		assertEquals( new QName( NS, "Item" ), out.get( 0 ).getTypeQName() );
	}
	
	@Test
	public void messageParameterErrors() throws Exception {
		JOperation logItem = binding( "CatalogRpcPort" ).getInterface().getOperation( "logItem" );
		JMessage in = logItem.getInputMessage();
		// Calling getParameters with an explicit use and style: literal/document needs a part
		// named parameters, which logItem's input lacks; literal/rpc is rejected outright.
		assertEquals( "Message has no part called 'parameters'", 
				assertThrows( Exception.class, () -> in.getParameters( Use.LITERAL, Style.DOCUMENT ) ).getMessage() );
		assertEquals( "This use and style combination is not supported yet", 
				assertThrows( Exception.class, () -> in.getParameters( Use.LITERAL, Style.RPC ) ).getMessage() );
		assertEquals( "A ONE_WAY operation does not have output message", 
				assertThrows( Exception.class, logItem::getOutputMessage ).getMessage() );
	}
	
	@Test
	public void mapsComplexTypeToSSMTypes() throws Exception {
		ComplexType item = (ComplexType)wsdl.getSSMType( new QName( NS, "Item" ) );
		// Each row holds a field name at index 0 and its SSM type at index 1.
		Object[][] fields = item.getFields();
		assertEquals( 4, fields.length );
		assertEquals( "name", fields[0][0] );
		assertTrue( fields[0][1] instanceof ModelString );
		assertTrue( fields[1][1] instanceof ModelDouble );
		assertEquals( "category", fields[2][0] );
		// Enumeration values come back in declared order.
		assertArrayEquals( new String[] { "BOOK", "MUSIC" }, ((Enumeration)fields[2][1]).getValues() );
		Object[][] size = ((ComplexType)fields[3][1]).getFields();
		assertEquals( "width", size[0][0] );
		assertTrue( size[0][1] instanceof ModelInteger );
		
		// Identity checks prove that nested types are registered in the map and reused as the very
		// objects inside Item's fields.
		assertTrue( wsdl.getSSMTypes().get( new QName( NS, "Item" ) ) == item );
		assertTrue( wsdl.getSSMTypes().get( new QName( NS, "Size" ) ) == fields[3][1] );
		assertTrue( wsdl.getSSMType( new QName( NS, "Category" ) ) == fields[2][1] );
		assertTrue( wsdl.getSSMType( new QName( NS, "Sku" ) ) instanceof ModelString );
	}
	
	@Test
	public void unmappedTypesThrow() throws Exception {
		Exception e = assertThrows( Exception.class, () -> wsdl.getSSMType( new QName( NS, "Order" ) ) );
		// The message must name the unmapped dateTime type, and it is also passed as the failure
		// text to show what was thrown.
		assertTrue( e.getMessage(), e.getMessage().contains( "dateTime" ) );
		// A second call must throw again, so a failed mapping is not kept as a result.
		assertThrows( Exception.class, () -> wsdl.getSSMType( new QName( NS, "Order" ) ) );
	}
}
