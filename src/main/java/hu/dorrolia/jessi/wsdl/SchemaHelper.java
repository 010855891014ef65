package hu.dorrolia.jessi.wsdl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.apache.xerces.xs.XSImplementation;
import org.apache.xerces.xs.XSLoader;
import org.apache.xerces.xs.XSModel;
import org.apache.xerces.xs.XSTypeDefinition;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSParser;
import org.w3c.dom.ls.LSSerializer;

public class SchemaHelper {
	
	private static Logger log = Logger.getLogger( SchemaHelper.class.getName() );
	
	/**
	 * Loads the given document and builds an XSModel[] of the schemas 
	 * contained in the document.
	 * @param documentLocation
	 * @return an XSModel[] consisting of the schemas contained in the document
	 * @throws Exception
	 */
	public static XSModel[] getSchemaModels( String documentLocation ) throws Exception {
		Document doc = getDOMDocument( documentLocation );
		
		return getSchemaModels( doc, documentLocation );
	}
	
	/**
	 * Builds an XSModel array for the schemas contained in the given document.
	 * @param doc
	 * @return an an XSModel array for the schemas contained in the document
	 * @throws Exception
	 */
	public static XSModel[] getSchemaModels( Document doc, String location ) 
		throws Exception {
		
		// Every xs:schema element anywhere in the document becomes one model, in document order; a
		// document without schemas gives an empty array.
		NodeList nl = doc.getElementsByTagNameNS( Constants.XML_SCHEMA, "schema");
		
		XSModel[] xsModels = new XSModel[nl.getLength()];
		for( int i = 0; i < nl.getLength(); i++ ) {
			xsModels[i] = getXSModel( doc, (Element)nl.item(i) );
		}
		
		return xsModels;
	}
	
	/**
	 * Builds an in-memory DOM representation for the document.
	 * @param location
	 * @return an in-memory DOM representation for the specified document
	 * @throws Exception
	 */
	public static Document getDOMDocument( String location ) throws Exception {
		
		// Parses with XML Schema as the schema language; the error handler stops parsing on
		// anything worse than a warning.
		LSParser parser = getDOMImplementationLS().createLSParser( 
				DOMImplementationLS.MODE_SYNCHRONOUS, 
				Constants.XML_SCHEMA );
		
		DOMConfiguration config = parser.getDomConfig();
		config.setParameter( "error-handler", new DOMErrorHandlerImpl() );
		config.setParameter( "validate", Boolean.TRUE );
		// The DOM Level 3 parameters validate and validate-if-schema exclude each other, so this
		// later setting is the one in force: a document is validated only if it names a schema.
		config.setParameter( "validate-if-schema", Boolean.TRUE );
		config.setParameter( "schema-type", Constants.XML_SCHEMA );
		
		return parser.parseURI( location );
	}
	
	/**
	 * Gives a DOMImplementationLS for the Xerces implementation of the LS part
	 * of the DOM
	 * @return a DOMImplementationLS
	 * @throws Exception
	 */
	public static DOMImplementationLS getDOMImplementationLS() throws Exception {
		
		// The registry reads this system property to find implementation sources; it is JVM-wide,
		// and getXSLoader sets it to another value, so it is set again right before each lookup.
		System.setProperty( "org.w3c.dom.DOMImplementationSourceList", 
			"org.apache.xerces.dom.DOMImplementationSourceImpl" );
		
		// Get the implementation 
		return (DOMImplementationLS)DOMImplementationRegistry.
			newInstance().getDOMImplementation("LS 3.0");
	}
	
	/**
	 * Serialises one schema element to bytes and loads them as a standalone schema, so the element
	 * must carry every namespace declaration it depends on.
	 */
	private static XSModel getXSModel( Document doc, Element schemaElement ) 
		throws Exception {
		
		// TODO: This is not a very robust way to do it, but sometimes
		// we need to append the _namespace definitions_ of the root
		// element, because the schema may contain references to
		// types in the root element
		// Let's hope the namespace prefixes are not commbined (eg.: xmlns:soap:enc="..." )
		NamedNodeMap nnm = doc.getDocumentElement().getAttributes();
		
		// Copy the root element's xmlns declarations, including a default xmlns, onto the schema
		// element, except one bound to the XML Schema namespace; a declaration the schema already
		// has keeps its own value.
		for( int i = 0; i < nnm.getLength(); i++ ) {
			Node n = nnm.item(i);
			String mName = n.getNodeName();
			String mValue = n.getNodeValue();  
			
			if( mName.startsWith("xmlns") && !mValue.equals(Constants.XML_SCHEMA) ) {
					
				Attr localAttr = schemaElement.getAttributeNode( mName );
				
				if( localAttr == null ) {
					// The attribute has not been defined for the schema element
					// so we can append it safely
					schemaElement.setAttribute( mName, mValue );
				}
			}
		}
		
		DOMImplementationLS domImpl = getDOMImplementationLS();
		
		LSOutput lso = domImpl.createLSOutput();
		lso.setByteStream( new ByteArrayOutputStream() );
		lso.setEncoding( "UTF-8" );
		
		LSSerializer lss = domImpl.createLSSerializer();
		lss.write( schemaElement, lso );
		
		// The serialised schema is handed to the loader as a byte array; both ends use UTF-8, so
		// the bytes are read the way they were written.
		byte[] bytes = ((ByteArrayOutputStream)lso.getByteStream()).toByteArray();		
		
		LSInput lsi = domImpl.createLSInput();
		lsi.setByteStream( new ByteArrayInputStream( bytes ) );
		lsi.setEncoding( "UTF-8" );		
			
		XSLoader xsLoader = getXSLoader();
		
		return xsLoader.load( lsi );
	}
	
	private static XSLoader getXSLoader() throws Exception {
		// Switch the source list to the schema-loader implementation before asking the registry
		// for "XS-Loader".
		System.setProperty( "org.w3c.dom.DOMImplementationSourceList", 
		"org.apache.xerces.dom.DOMXSImplementationSourceImpl" );
		
		XSImplementation xsImpl = (XSImplementation)DOMImplementationRegistry.newInstance().
			getDOMImplementation("XS-Loader");
		
		XSLoader xsLoader = xsImpl.createXSLoader( null );
		
		DOMConfiguration config = xsLoader.getConfig();
		config.setParameter( "error-handler", new DOMErrorHandlerImpl() );
		config.setParameter( "validate", Boolean.TRUE );
		
		return xsLoader;
	}
	
	/**
	 * Searches the models in order and returns the first match; a miss is logged and gives null,
	 * which callers must check.
	 */
	public static XSTypeDefinition getTypeDefinition( XSModel[] xsModels, QName typeName ) {
		for( int i = 0; i < xsModels.length; i++ ) {
			XSTypeDefinition xsTypeDefinition = 
				xsModels[i].getTypeDefinition( typeName.getLocalPart(), typeName.getNamespaceURI()	);
			if( xsTypeDefinition != null ) {
				return xsTypeDefinition;
			}
		}
		log.warning( "Type " + typeName + " was not found in the schema models" );
		return null;
	}
}
