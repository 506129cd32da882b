package com.lanronia.javaandroid;

/**
 * Stand-in for the DataSnap client library (see README): the HTTP method of a command.
 */
public enum DSHTTPRequestType {
	GET, POST
}
