/*
 * Contract for a parsed WSDL document: the Axis symbol table, services by name or all together,
 * the defined types, the XML Schema models of embedded schemas, and conversion of WSDL types into
 * SSM Type objects, one at a time or as the map collected so far.
 */
package hu.dorrolia.jessi.wsdl;

import info.frantzen.testing.ssmsimulator.types.Type;

import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.wsdl.symbolTable.DefinedType;
import org.apache.axis.wsdl.symbolTable.SymbolTable;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.apache.xerces.xs.XSModel;

public interface WSDLModel {
	public SymbolTable getSymbolTable();
	public JService getService( String serviceName ) throws Exception;
	public Map<QName, JService> getServices(); 
	public Map<QName, DefinedType> getAllDefinedTypes();
	public XSModel[] getSchemaModels() throws Exception;
	
	public Type getSSMType( QName qName ) throws Exception;
	public Type getSSMType( TypeEntry te ) throws Exception;
	public Map<QName, Type> getSSMTypes();
	
	public String getTargetNamespace() throws Exception;
}
