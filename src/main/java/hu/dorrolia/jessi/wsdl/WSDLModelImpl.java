package hu.dorrolia.jessi.wsdl;

import hu.dorrolia.jessi.ssm.SSMHelper;

import info.frantzen.testing.ssmsimulator.types.ComplexType;
import info.frantzen.testing.ssmsimulator.types.Enumeration;
import info.frantzen.testing.ssmsimulator.types.Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Logger;

import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.apache.axis.wsdl.gen.Parser;
import org.apache.axis.wsdl.symbolTable.DefinedType;
import org.apache.axis.wsdl.symbolTable.SymbolTable;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.apache.xerces.xs.StringList;
import org.apache.xerces.xs.XSModel;
import org.apache.xerces.xs.XSSimpleTypeDefinition;
import org.apache.xerces.xs.XSTypeDefinition;
import org.w3c.dom.Document;

public class WSDLModelImpl implements WSDLModel {
	
	private static Logger log = Logger.getLogger( WSDLModelImpl.class.getName() );
	
	private String          wsdlUri;
	private SymbolTable     symbolTable;
	private Document        document;
	private XSModel[]       schemaList;
	
	private Map<QName, Type> ssmTypes = new HashMap<QName, Type>();
	
	/**
	 * Parsing happens here, so an unreadable or malformed WSDL makes construction throw.
	 */
	WSDLModelImpl( String wsdlUri ) throws Exception {
		Parser p = new Parser();
		
		log.info( "Reading WSDL document from '" + wsdlUri + "' ..." );
		
		p.run( wsdlUri );
		
		this.wsdlUri = wsdlUri;
		
		// We use the symbol table from the Axis Parser, which is full
		// of helpful information. Access to it can be difficult sometimes,
		// but it is very useful
		this.symbolTable = p.getSymbolTable(); 
	}
	
	public SymbolTable getSymbolTable() {
		return symbolTable;
	}
	
	public JService getService( String serviceName ) throws Exception {
		// The name is qualified with the document's target namespace, so services declared under
		// another namespace are not found here.
		QName serviceQName = new QName( getTargetNamespace(), serviceName );
		Service s = getSymbolTable().getDefinition().getService( serviceQName );
		
		if( s == null ) {
			throw new Exception( "No service named " + serviceName + " was found" );
		}
		
		return new JService( this, s );
	}
	@SuppressWarnings("unchecked")
	public Map<QName,JService> getServices() {
		// Keyed by the full service QName, with a fresh wrapper for each service.
		Map<QName, Service> svcs = getSymbolTable().getDefinition().getAllServices();
		Map<QName, JService> msvcs = new HashMap<QName, JService>();
		for( QName s: svcs.keySet() ) {
			Service svc = svcs.get(s);
			msvcs.put( s, new JService(this, svc) );
		}
		return msvcs;
	}
	
	@SuppressWarnings("unchecked")
	public Map<QName, DefinedType> getAllDefinedTypes() {
		Map<QName, DefinedType> definedTypes = new HashMap<QName, DefinedType>();
		HashMap symTab = symbolTable.getHashMap();

		for( QName qName: (Set<QName>)symTab.keySet() ) {
			// Each symbol table value is a vector of entries for that QName; only the first is
			// looked at, and it must be a defined type.
			Vector vector = (Vector)symTab.get( qName );
			
			if( vector.size() == 0 ) {
				continue;
			}
					
			Object o = vector.get(0);
			if( !(o instanceof DefinedType) ) {
				continue;
			}

			DefinedType te = (DefinedType)o;
			
			String localName = te.getQName().getLocalPart();
			
			// It seems there are names in the symbol table that start with ">".
			// I have not got the slightest idea why, but they are certainly not
			// defined types
			// _TODO_ discover their origin!!
			if( localName.startsWith( ">" ) ) {
				continue;
			}

			definedTypes.put( qName, te );
		}
		
		return definedTypes;
	}
	
	public XSModel[] getSchemaModels() throws Exception {
		// Schema models and the DOM are built on first use and then reused; if building throws,
		// nothing is stored and the next call tries again.
		if( schemaList == null ) {
			schemaList = SchemaHelper.getSchemaModels( getDOMDocument(), wsdlUri );
		}
		
		return schemaList;
	}
	
	private Document getDOMDocument() throws Exception {
		if( document == null ) {
			document = SchemaHelper.getDOMDocument( wsdlUri );
		}
		
		return document;
	}
	
	public String getTargetNamespace() throws Exception {
		return getSymbolTable().getDefinition().getTargetNamespace();
	}
	
	public Type getSSMType( QName qName ) throws Exception {
		return getSSMType( getTypeEntry( qName ) );
	}
	
	private TypeEntry getTypeEntry( QName qName ) throws Exception {
		TypeEntry ret = symbolTable.getType( qName );
		if( ret != null ) {
			return ret;
		}
		
		throw new Exception( "Could not get type entry for " + qName );
	}
	
	public Type getSSMType( TypeEntry te ) throws Exception {
		// Work on a copy, so that a type that fails half-way does not stay cached
		Map<QName, Type> types = new HashMap<QName, Type>( ssmTypes );
		Type ret = getSSMType( te, types );
		ssmTypes.putAll( types );
		return ret;
	}
	
	/**
	 * types holds both finished types and complex types whose fields are still being filled.
	 */
	private Type getSSMType( TypeEntry te, Map<QName, Type> types ) throws Exception {
		QName qName = te.getQName();

		if( types.containsKey(qName) ) {
			return types.get(qName);
		}
						
		if( te.isBaseType() || te.isSimpleType() ) {
			// This must be an XML Schema Simple Type
			Type ret = getSSMSimpleType( te );
			types.put( qName, ret );
			return ret;
		}
					
		ComplexType ct = new ComplexType( qName );
		// Registered before its fields are resolved, so a type that refers back to itself gets
		// this same instance instead of recursing forever.
		types.put( qName, ct );
		
		List<JParameter> fields = WSDLUtil.getContainedParameters( te );

		// One row per field as {name, type}, in declaration order; e.g. two fields give a 2x2
		// array.
		Object parts[][] = new Object[fields.size()][2];
		int i = 0;
			
		for( JParameter f: fields ) {
			String fieldName  = f.getName();
			Type   fieldType  = getSSMType( getTypeEntry( f.getTypeQName() ), types );
				
			parts[i][0] = fieldName;
			parts[i][1] = fieldType;
			i++;
		}
	
		ct.setFields( parts );
		return ct;
	}
	
	/**
	 * XML Schema built-ins map to SSM classes by local name; other simple types map to an
	 * enumeration if they list values, else to their nearest built-in ancestor.
	 */
	private Type getSSMSimpleType( TypeEntry te ) throws Exception {
		QName qName = te.getQName();
		
		// Basic XSD types are implemented in the SSM as subclasses of the
		// ModelBasicType class
		// One way could be used here to get them is to find out their names,
		// Class.forName() them and do Class.newInstance() on them
		if( te.getQName().getNamespaceURI().equals( 
				Constants.XML_SCHEMA ) ) {
		
			// The SSM class needs a public no-argument constructor; an unknown class name throws
			// ClassNotFoundException.
			Class clazz = Class.forName( 
					SSMHelper.getSSMClassName(te.getQName().getLocalPart()) );
			return (Type)clazz.newInstance();
		}
		else {
			XSTypeDefinition typeDefinition = SchemaHelper.getTypeDefinition( getSchemaModels(), qName );
			
			if( typeDefinition == null ) {
				throw new Exception( "Type " + qName + " was not found" );
			}
			
			if( typeDefinition.getTypeCategory() == XSTypeDefinition.SIMPLE_TYPE ) {
				// We only care about enumerations here, the rest can be mapped to
				// basic XML Schema types
				StringList sl = ((XSSimpleTypeDefinition)typeDefinition).getLexicalEnumeration();
				
				if( sl != null && sl.getLength() > 0 ) {
					return getEnumeration( qName, sl );
				}
				
				XSTypeDefinition base = typeDefinition;
				// Walk up the derivation chain to the first built-in type; e.g. a restriction of a
				// restriction of xs:string maps to the string class.
				while( !Constants.XML_SCHEMA.equals( base.getNamespace() ) ) {
					base = base.getBaseType();
				}
				return (Type)Class.forName( SSMHelper.getSSMClassName( base.getName() ) ).newInstance();
					
			}
			else {
				// Reached when the schema models define this name as a complex type although Axis
				// reported it as simple.
				throw new Exception( "Simple type expected" );
			}
		}
			
	}
	
	/**
	 * Copies the lexical values in schema order.
	 */
	private Type getEnumeration( QName enumTypeName, StringList sl ) {
		int size = sl.getLength();
		
		String s[] = new String[size];
		
		for( int i = 0; i < size; i++ ) {
			s[i] = sl.item(i);
		}
		
		return new Enumeration( enumTypeName, s );
	}
	
	/**
	 * Returns the live cache rather than a copy; it holds every type resolved so far, including
	 * nested field types.
	 */
	public Map<QName, Type> getSSMTypes() {
		return ssmTypes;
	}
	
}
