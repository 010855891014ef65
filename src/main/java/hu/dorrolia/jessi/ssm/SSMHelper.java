package hu.dorrolia.jessi.ssm;

import hu.dorrolia.jessi.wsdl.Constants;

public class SSMHelper {
	
	/**
	 * Maps the local name of an XML Schema built-in type to the SSM basic 
	 * type class that implements it
	 * @param xsdTypeName local name of the XML Schema type
	 * @return fully qualified name of the SSM class
	 * @throws Exception if the SSM has no class for the type
	 */
	public static String getSSMClassName( String xsdTypeName ) throws Exception {
		String className;
		
		// A null name throws NullPointerException here, before the default branch can report the
		// missing type.
		switch( xsdTypeName ) {
			case "string":
				className = "ModelString";
				break;
			case "boolean":
				className = "ModelBoolean";
				break;
			// All integer widths share one SSM class, so byte and long map to the same result.
			case "int":
			case "integer":
			case "long":
			case "short":
			case "byte":
				className = "ModelInteger";
				break;
			case "float":
			case "double":
			case "decimal":
				className = "ModelDouble";
				break;
			default:
				throw new Exception( "No SSM type for XML Schema type " + xsdTypeName );
		}
		
		// For example, "string" yields the SSM types package, a dot, then "ModelString".
		return Constants.SSM_TYPES_PACKAGE + "." + className;
	}
}
