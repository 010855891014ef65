/*
 * Turns a WSDL message into a list of named, typed parameters. The first getParameters takes the
 * style from the binding and the input or output use for the operation, then hands both to the
 * second, which picks how to read the parts. For document/literal it follows the part called
 * 'parameters' to its element and lists the elements contained in that element's type through
 * WSDLUtil; for encoded use each part becomes one parameter with the part's type.
 */
package hu.dorrolia.jessi.wsdl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Message;
import javax.wsdl.Part;
import javax.xml.namespace.QName;

import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.wsdl.symbolTable.Element;
import org.apache.axis.wsdl.symbolTable.SymbolTable;

public class JMessage {
	
	private SymbolTable symTable;
	private int direction;
	private Message message;

	
	public JMessage( Message message, int direction, SymbolTable symTable ) {
		this.message = message;
		this.symTable = symTable;
		this.direction = direction;
	}
	
	SymbolTable getSymbolTable() {
		return symTable;
	}
	
	public QName getQName() {
		return message.getQName();
	}
	
	public List<JParameter> getParameters( JPortBinding pb, JOperation op, int inOut ) throws Exception {
		Style   style = pb.getBindingStyle();
		Use     use   = null;
		
		// If inOut is neither IN_MESSAGE nor OUT_MESSAGE, use stays null and the second overload
		// throws the unsupported-combination exception.
		if( inOut == Constants.IN_MESSAGE ) {
			use   = pb.getInputUse( op );
		}
		else if( inOut == Constants.OUT_MESSAGE ) {
			use   = pb.getOutputUse( op );
		}
		
		return getParameters( use, style );
	}
	
	public List<JParameter> getParameters( Use use, Style style ) throws Exception {
		if( use == Use.LITERAL && style == Style.DOCUMENT ) {
			Part parameterPart = message.getPart( Constants.PARAMETERS );

			if( parameterPart == null ) {
				throw new Exception( "Message has no part called 'parameters'" );
			}
			
			QName parameterElementQName = parameterPart.getElementName();
			
			if( parameterElementQName == null ) {
				throw new Exception( "'element' attribute expected for message" );
			}
			
			// getElementType follows the ref chain to the entry that declares the fields;
			// getContainedParameters throws if that entry is a simple or base type.
			Element parameterElement = symTable.getElement( parameterElementQName );
			
			return WSDLUtil.getContainedParameters( 
					WSDLUtil.getElementType(parameterElement) );
		}
		
		else if( use == Use.ENCODED ) {
			List<JParameter> pl = new ArrayList<JParameter>();
			Map parts = message.getParts();
			for( String s: (Set<String>)(parts.keySet()) ) {
				Part part  = (Part)parts.get(s);
				QName type = part.getTypeName();
				// Encoded parts must name a type; a part declared only by element stops the whole
				// list with an exception.
				if( type == null ) {
					throw new Exception( "Could not get type for part " +
							part.getName() );
				}
				pl.add( new JParameter( s, type ) );
			}
			return pl;
		}
		
		// Reached for literal use with any style other than DOCUMENT, or for a null use.
		throw new Exception( "This use and style combination is not supported yet" );
	}

}
