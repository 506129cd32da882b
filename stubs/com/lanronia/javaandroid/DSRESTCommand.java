package com.lanronia.javaandroid;

/**
 * Stand-in for the DataSnap client library (see README): one call of a server method, with its
 * parameters in the order of the proxy's metadata.
 */
public class DSRESTCommand {
	DSHTTPRequestType requestType;
	String text;
	DSRESTParameter[] parameters;

	public void setRequestType(DSHTTPRequestType requestType) {
		this.requestType = requestType;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void prepare(DSRESTParameterMetaData[] metaData) {
		parameters = new DSRESTParameter[metaData.length];
		for (int i = 0; i < metaData.length; i++) {
			parameters[i] = new DSRESTParameter(metaData[i]);
		}
	}

	public DSRESTParameter getParameter(int index) {
		return parameters[index];
	}
}
