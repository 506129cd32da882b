package com.lanronia.javaandroid;

/**
 * Stand-in for the DataSnap client library (see README): the base of the generated proxy, which
 * keeps the connection that every call goes through.
 */
public class DSAdmin {
	private DSRESTConnection connection;

	public DSAdmin(DSRESTConnection connection) {
		this.connection = connection;
	}

	public DSRESTConnection getConnection() {
		return connection;
	}
}
