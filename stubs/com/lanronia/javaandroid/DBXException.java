package com.lanronia.javaandroid;

/**
 * Stand-in for the DataSnap client library (see README): a refused connection, a reply that
 * cannot be read, or an error sent by the server.
 */
public class DBXException extends Exception {
	public DBXException(String message) {
		super(message);
	}
}
