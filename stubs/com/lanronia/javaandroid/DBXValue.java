package com.lanronia.javaandroid;

import org.json.JSONObject;

/**
 * Stand-in for the DataSnap client library (see README): the value of a parameter or column, as
 * the server's JSON reply typed it (text, boolean, number or table).
 */
public class DBXValue {
	private Object valor;

	void set(Object valor) {
		this.valor = valor == JSONObject.NULL ? null : valor;
	}

	public void SetAsString(String value) {
		valor = value;
	}

	public String GetAsString() {
		return valor == null ? null : valor.toString();
	}

	public String GetAsAnsiString() {
		return GetAsString();
	}

	public void SetAsBoolean(boolean value) {
		valor = value;
	}

	public boolean GetAsBoolean() {
		return (Boolean) valor;
	}

	public void SetAsInt32(int value) {
		valor = value;
	}

	public int GetAsInt32() {
		return ((Number) valor).intValue();
	}

	public TDataSet GetAsTable() {
		return (TDataSet) valor;
	}

	@Override
	public String toString() {
		return String.valueOf(valor);
	}
}
