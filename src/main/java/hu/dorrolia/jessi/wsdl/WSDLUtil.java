package hu.dorrolia.jessi.wsdl;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.wsdl.symbolTable.Element;
import org.apache.axis.wsdl.symbolTable.ElementDecl;
import org.apache.axis.wsdl.symbolTable.TypeEntry;

public class WSDLUtil {
	
	/**
	 * Follows refType links until an entry has none, giving the type at the end of an element
	 * reference chain.
	 */
	public static TypeEntry getElementType( Element element ) {
		TypeEntry te = element;
		
		TypeEntry ref = te.getRefType();
		while( ref != null ) {
			te = ref;
			ref = te.getRefType();
		}
		return te;
	}
	
	/**
	 * Only complex types have fields; a complex type with no contained elements gives an empty
	 * list.
	 */
	public static List<JParameter> getContainedParameters( TypeEntry te ) 
		throws Exception {
		
		if( te.isBaseType() || te.isSimpleType() ) {
			throw new Exception( "Complex type expected for " + te.getQName() );
		}
		
		List<JParameter> pl = new ArrayList<JParameter>();
		String containerName = te.getQName().getLocalPart();
		Vector<ElementDecl> params = te.getContainedElements();
		
		
		if( params != null ) {
			for( ElementDecl e: params ) {						
				String name = correctParameterName( 
						e.getQName().getLocalPart(),
						containerName );
				
				QName typeName = e.getType().getQName();
				
				pl.add( new JParameter( name, typeName ) );
			}
		}
		
		return pl;
	}
	
	private static String correctParameterName( String parameterName, String containerName ) {
		// Reason for this method:
		//
		// Complex types may be contained in other complex types
		// in a WSDL file
		// The localpart of these types is formed like this:
		// the top-level type has a localpart of "Types"
		// members of this type, if they are of complex types
		// (mostly arrays). also have fields, and those fields
		// belong to the member, so they are named as
		// "Types>member>memberField"
		// where:
		// - Types is the name of the top-level type
		// - member is the name of the member in Types
		// - mamberField is the name of the field of the member
		//
		// For us only the lowest level (leaf) field names are
		// of interest, so their names will be stripped of their
		// parent names

		if( parameterName.startsWith( containerName + ">" ) ) {
			// E.g. container "Types" and parameter "Types>item" give "item"; the +1 skips the '>'.
			return parameterName.substring( containerName.length() + 1 );
		}
		
		return parameterName;
	}
	
}
