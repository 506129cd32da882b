package com.lanronia.javaandroid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the DataSnap client library (see README): a table returned by the server, read row
 * by row with next(), its columns by position or by name.
 */
public class TDataSet {
	private final JSONArray colunas;
	private final JSONArray linhas;
	private int linha = -1;

	TDataSet(JSONObject tabela) throws JSONException {
		colunas = tabela.getJSONArray("columns");
		linhas = tabela.getJSONArray("rows");
	}

	public boolean next() {
		return ++linha < linhas.length();
	}

	public Columns getColumns() {
		return new Columns();
	}

	public DBXValue getValue(String coluna) {
		for (int i = 0; i < colunas.length(); i++) {
			if (colunas.optString(i).equals(coluna)) {
				return getColumns().getParameter(i).getValue();
			}
		}
		return null;
	}

	/**
	 * The columns of the current row.
	 */
	public class Columns {
		public DSRESTParameter getParameter(int index) {
			DSRESTParameter coluna = new DSRESTParameter(null);
			coluna.getValue().set(linhas.optJSONArray(linha).opt(index));
			return coluna;
		}
	}
}
