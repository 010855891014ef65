/*
 * Command-line tool that loads a WSDL document from a URI and prints its services, SOAP ports,
 * operations and message parameters, followed by the types it defines. parseUri stores the parsed
 * model in the wsdl field, and every show method reads that field, so parseUri must run first.
 * Output flows from showWSDL through showService, showPort and showOperation down to
 * showParameters, and then through showTypes to showType or showParameters.
 */
package hu.dorrolia.jessi.wsdl;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.wsdl.symbolTable.DefinedType;
import org.apache.xerces.xs.StringList;
import org.apache.xerces.xs.XSSimpleTypeDefinition;
import org.apache.xerces.xs.XSTypeDefinition;

public class WSHandler {
	private WSDLModel wsdl;

	/**
	 * Exits with status 2 when no URI is given; any exception from parsing or printing is reported
	 * by its stack trace and not rethrown.
	 */
	public static void main(String[] args) {
		if (args.length < 1) {
			System.err.println("usage: java hu.dorrolia.jessi.wsdl.WSHandler <wsdl-uri>");
			System.exit(2);
		}
		String wsdlUri = args[0];

		WSHandler handler = new WSHandler();

		try {
			handler.parseUri(wsdlUri);
			handler.showWSDL();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void parseUri(String wsdlUri) throws Exception {
		wsdl = WSDLModelFactory.newWSDLModel(wsdlUri);
	}

	public void showWSDL() throws Exception {
		Map services = wsdl.getServices();
		// With no services the method returns here, so the types are not printed either.
		if (services.size() == 0) {
			System.out.println("Services not found");
			return;
		}
		Iterator it = services.values().iterator();
		while (it.hasNext()) {
			showService((JService) it.next());
		}
		
		showTypes(wsdl.getAllDefinedTypes());
	}
	
	/**
	 * Base and simple types go to showType, which prints only enumeration values; every other type
	 * has its contained parameters listed through WSDLUtil.
	 */
	private void showTypes(Map<QName, DefinedType> types) throws Exception {
		for (Map.Entry<QName, DefinedType> typeEntry : types.entrySet()) {
			QName typeQName = typeEntry.getKey();
			System.out.println("Type: " + typeQName.getLocalPart());
			
			DefinedType type = types.get(typeQName);
			if (type.isBaseType() || type.isSimpleType()) {
				showType(type.getQName());
			} else {
				showParameters(WSDLUtil.getContainedParameters(type));
			}
		}
	}
	
	/**
	 * Looks the type up in the parsed schema models and prints something only for a simple type
	 * with a non-empty lexical enumeration.
	 */
	private void showType(QName typeQName) throws Exception {
		XSTypeDefinition type = SchemaHelper.getTypeDefinition(wsdl.getSchemaModels(), typeQName);
		if (type != null && type.getTypeCategory() == XSTypeDefinition.SIMPLE_TYPE) {
			XSSimpleTypeDefinition simpleType = (XSSimpleTypeDefinition) type;
			StringList enumList = simpleType.getLexicalEnumeration();
			if (enumList != null && enumList.getLength() > 0) {
				System.out.println("\t\t\tENUMERATION:");
				for (int i = 0; i < enumList.getLength(); ++i) {
					System.out.println("\t\t\t\t" + enumList.item(i));
				}
			}
		}
	}

	private void showService(JService service) throws Exception {
		System.out.println("Service: " + service.getQName().getLocalPart());
		for (JPort port : service.getPorts().values()) {
			showPort(port);
		}
	}

	private void showPort(JPort port) throws Exception {
		JPortBinding binding = port.getBinding();
		// Ports whose binding is not SOAP are skipped and print nothing, not even their name.
		if (!binding.isSOAPBinding()) {
			return;
		}
		JInterface interf = binding.getInterface();
		System.out.println("  Port: " + port.getName() + " (interface " + interf.getLocalName() + ")");
		for (JOperation operation : interf.getOperations()) {
			showOperation(binding, operation);
		}
	}

	private void showOperation(JPortBinding binding, JOperation operation) throws Exception {
		OperationType type = operation.getType();
		System.out.println("     " + operation.getName() + ":");
		Style style = binding.getBindingStyle();
		// A notification has no input message and a one-way operation has no output message, so
		// each side is printed only when the operation type has it; request-response prints both.
		// The use is taken per direction from the binding, while the style is taken from the
		// binding as a whole.
		if (type != OperationType.NOTIFICATION) {
			JMessage inMessage = operation.getInputMessage();
			Use use = binding.getInputUse(operation);
			System.out.println("         in msg: " + inMessage.getQName().getLocalPart());
			showParameters(inMessage.getParameters(use, style));
		}
		if (type != OperationType.ONE_WAY) {
			JMessage outMessage = operation.getOutputMessage();
			Use use = binding.getOutputUse(operation);
			System.out.println("        out msg: " + outMessage.getQName().getLocalPart());
			showParameters(outMessage.getParameters(use, style));
		}
	}

	private void showParameters(List<JParameter> parameters) {
		for (JParameter parameter : parameters) {
			System.out.println("\t\t\t" + parameter.getName() + ": " + parameter.getTypeName());
		}
	}
}
