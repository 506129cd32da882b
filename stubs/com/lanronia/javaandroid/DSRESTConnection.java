package com.lanronia.javaandroid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the DataSnap client library (see README): runs a command on the server at
 * host:port as GET /datasnap/rest/Class/Method/in-params..., or as a POST to
 * /datasnap/rest/Class/Method with the body {"_parameters":[in-params...]}, and reads the reply
 * {"result":[out-params..., return value]} back into the command's parameters.
 */
public class DSRESTConnection {
	private String host;
	private int port;

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public DSRESTCommand CreateCommand() {
		return new DSRESTCommand();
	}

	public void execute(DSRESTCommand command) throws DBXException {
		// The URL is always plain http under the fixed datasnap/rest path. Unlike the DataSnap
		// client, whose connection also takes a protocol, URL path and user credentials, this stub
		// offers only the host and port.
		StringBuilder url = new StringBuilder("http://" + host + ":" + port + "/datasnap/rest/" + command.text.replace('.', '/'));
		JSONArray parametros = new JSONArray();
		for (DSRESTParameter parametro : command.parameters) {
			if (parametro.metaData.direction != 1) {
				continue;
			}
			if (command.requestType == DSHTTPRequestType.POST) {
				parametros.put(parametro.getValue().toString());
			} else {
				url.append('/').append(URLEncoder.encode(parametro.getValue().toString(), StandardCharsets.UTF_8).replace("+", "%20"));
			}
		}
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(url.toString()).openConnection();
			http.setRequestMethod(command.requestType.name());
			if (command.requestType == DSHTTPRequestType.POST) {
				http.setDoOutput(true);
				http.getOutputStream().write(new JSONObject().put("_parameters", parametros).toString().getBytes(StandardCharsets.UTF_8));
			}
			boolean ok = http.getResponseCode() == HttpURLConnection.HTTP_OK;
			InputStream corpo = ok ? http.getInputStream() : http.getErrorStream();
			JSONObject resposta = new JSONObject(new String(corpo.readAllBytes(), StandardCharsets.UTF_8));
			if (!ok) {
				throw new DBXException(resposta.getString("error"));
			}
			JSONArray result = resposta.getJSONArray("result");
			int k = 0;
			for (DSRESTParameter parametro : command.parameters) {
				if (parametro.metaData.direction != 1) {
					Object valor = result.get(k++);
					parametro.getValue().set(valor instanceof JSONObject ? new TDataSet((JSONObject) valor) : valor);
				}
			}
		} catch (IOException | JSONException e) {
			throw new DBXException(e.toString());
		}
	}
}
