package com.lanronia.javaandroid;

/**
 * Stand-in for the DataSnap client library (see README): a command's parameter, or a column of a
 * table row, holding its value.
 */
public class DSRESTParameter {
	final DSRESTParameterMetaData metaData;
	private final DBXValue value = new DBXValue();

	DSRESTParameter(DSRESTParameterMetaData metaData) {
		this.metaData = metaData;
	}

	public DBXValue getValue() {
		return value;
	}
}
