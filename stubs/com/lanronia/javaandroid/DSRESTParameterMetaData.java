package com.lanronia.javaandroid;

/**
 * Stand-in for the DataSnap client library (see README): a parameter's name, direction (1 in,
 * 2 out, 4 return value), DBX type code and type name, as the generated proxy declares them.
 */
public class DSRESTParameterMetaData {
	final int direction;

	public DSRESTParameterMetaData(String name, int direction, int dbxType, String typeName) {
		this.direction = direction;
	}
}
