package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.h2.Driver;
import org.h2.tools.RunScript;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.Arrays;
import java.util.Properties;

/**
 * Stand-in for the salon's DataSnap server TServerMethods1 (see README). It answers the 30 methods
 * of DSProxy.TServerMethods1 on port 8080, as GET /datasnap/rest/TServerMethods1/Method/in-params
 * or as a POST to /datasnap/rest/TServerMethods1/Method with the body
 * {"_parameters":[in-params...]}, with {"result":[out-params..., return value]}, from an in-memory
 * H2 database made from salao.sql at each start. Money travels as text with a decimal comma; a
 * table as columns + rows.
 */
public class ServidorSalao implements HttpHandler {
	private static int bancos = 0;
	private final HttpServer http;
	private final Connection banco;

	public ServidorSalao(String host) throws Exception {
		banco = new Driver().connect("jdbc:h2:mem:salao" + (++bancos), new Properties());
		RunScript.execute(banco, new InputStreamReader(ServidorSalao.class.getResourceAsStream("salao.sql"), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress(host, 8080), 0);
		http.createContext("/datasnap/rest/TServerMethods1/", this);
		http.start();
	}

	public void parar() throws SQLException {
		http.stop(0);
		banco.close();
	}

	public static void main(String[] args) throws Exception {
		new ServidorSalao(args.length > 0 ? args[0] : "0.0.0.0");
		System.out.println("Servidor do salão na porta 8080");
	}

	@Override
	public void handle(HttpExchange troca) throws IOException {
		String[] partes = troca.getRequestURI().getRawPath().split("/", -1);
		String[] p = new String[partes.length - 5];
		for (int i = 0; i < p.length; i++) {
			p[i] = URLDecoder.decode(partes[i + 5], StandardCharsets.UTF_8);
		}
		int status = 200;
		String corpo;
		try {
			if (troca.getRequestMethod().equals("POST")) {
				JSONArray parametros = new JSONObject(new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("_parameters");
				p = new String[parametros.length()];
				for (int i = 0; i < p.length; i++) {
					p[i] = parametros.getString(i);
				}
			}
			corpo = new JSONObject().put("result", new JSONArray(Arrays.asList(chamar(partes[4], p)))).toString();
		} catch (Exception e) {
			status = 500;
			corpo = "{\"error\":" + JSONObject.quote(e.toString()) + "}";
		}
		byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		troca.sendResponseHeaders(status, bytes.length);
		troca.getResponseBody().write(bytes);
		troca.close();
	}

	private Object[] chamar(String metodo, String[] p) throws Exception {
		String[] linha;
		int n;
		switch (metodo) {
		case "Login":
			linha = linha("SELECT SENHA FROM PROFISSIONAL WHERE NOME = ?", p[0]);
			if (linha == null) {
				return new Object[] {"Profissional não encontrado!", false};
			}
			return linha[0].equals(p[1]) ? new Object[] {"", true} : new Object[] {"Senha inválida!", false};
		case "AlterarSenha":
			n = alterar("UPDATE PROFISSIONAL SET SENHA = ? WHERE NOME = ?", p[1], p[0]);
			return new Object[] {n > 0 ? "" : "Profissional não encontrado!", n > 0};
		case "ExecutarSQL":
			try (Statement st = banco.createStatement()) {
				st.execute(p[0]);
				return new Object[] {"", true};
			} catch (SQLException e) {
				return new Object[] {e.getMessage(), false};
			}
		case "EchoString":
			return new Object[] {p[0]};
		case "ReverseString":
			return new Object[] {new StringBuilder(p[0]).reverse().toString()};
		case "GetAgendaTime":
			linha = linha("SELECT INICIAL, FINAL, INTERVALO FROM HORARIO");
			return new Object[] {linha[0], linha[1], linha[2], true};
		case "GetIntervaloAgenda":
			return new Object[] {Integer.parseInt(linha("SELECT INTERVALO FROM HORARIO")[0])};
		case "BuscaHorario":
			return new Object[] {tabela("SELECT HORA FROM AGENDA WHERE DATA = ? ORDER BY HORA", data(p[0]))};
		case "CarregarAgenda":
			return new Object[] {tabela("SELECT A.ID, A.HORA, A.ID_COMANDA, A.ID_CLIENTE, C.NOME AS CLIENTE, A.OBS FROM AGENDA A"
					+ " JOIN CLIENTE C ON C.ID = A.ID_CLIENTE JOIN PROFISSIONAL P ON P.ID = A.ID_PROFISSIONAL"
					+ " WHERE P.NOME = ? AND A.DATA = ? ORDER BY A.HORA", p[0], data(p[1]))};
		case "AbrirAgendamento":
			linha = linha("SELECT ID FROM PROFISSIONAL WHERE NOME = ?", p[0]);
			if (linha == null) {
				return new Object[] {"", "", "", "Profissional não encontrado!", false};
			}
			String[] comanda = abrirComanda(p[1], linha[0]);
			String id_agenda = inserir("INSERT INTO AGENDA (ID_PROFISSIONAL, ID_CLIENTE, ID_COMANDA) VALUES (?, ?, ?)", linha[0], p[1], comanda[0]);
			return new Object[] {comanda[0], id_agenda, comanda[1], "", true};
		case "UpdateAgenda":
			n = alterar("UPDATE AGENDA SET DATA = ?, HORA = ? WHERE ID = ?", data(p[1]), Time.valueOf(p[2]), p[0]);
			return new Object[] {n > 0 ? "Agendamento salvo com sucesso!" : "Agendamento não encontrado!", n > 0};
		case "AbrirComanda":
			comanda = abrirComanda(p[0], null);
			return new Object[] {comanda[0], comanda[1], "", true};
		case "UpdateComanda":
			n = alterar("UPDATE COMANDA SET ID_CLIENTE = ? WHERE ID = ?", p[1], p[0]);
			return new Object[] {n > 0 ? "Comanda salva com sucesso!" : "Comanda não encontrada!", n > 0};
		case "BuscaComanda":
			return new Object[] {tabela("SELECT C.ID AS ID_COMANDA, C.NUMERO, C.DATA, C.ID_CLIENTE, CL.NOME AS CLIENTE,"
					+ " COALESCE(P.NOME, '') AS PROFISSIONAL FROM COMANDA C JOIN CLIENTE CL ON CL.ID = C.ID_CLIENTE"
					+ " LEFT JOIN PROFISSIONAL P ON P.ID = C.ID_PROFISSIONAL WHERE UPPER(CL.NOME) LIKE UPPER(?) ORDER BY C.NUMERO", "%" + p[0] + "%")};
		case "BuscaItensComanda":
			return new Object[] {tabela("SELECT I.ID, S.DESCRICAO AS SERVICO, I.VALOR FROM ITENS_COMANDA I"
					+ " JOIN SERVICO S ON S.ID = I.ID_SERVICO WHERE I.ID_COMANDA = ? ORDER BY I.ID", p[0])};
		case "RemoveItensComanda":
			n = alterar("DELETE FROM ITENS_COMANDA WHERE ID = ?", p[0]);
			return new Object[] {n > 0 ? "" : "Item não encontrado!", n > 0};
		case "BuscaItensVenda":
			return new Object[] {tabela("SELECT I.ID, P.DESCRICAO AS PRODUTO, I.TOTAL FROM ITENS_VENDA I"
					+ " JOIN PRODUTO P ON P.ID = I.ID_PRODUTO WHERE I.ID_COMANDA = ? ORDER BY I.ID", p[0])};
		case "RemoveItensVenda":
			n = alterar("DELETE FROM ITENS_VENDA WHERE ID = ?", p[0]);
			return new Object[] {n > 0 ? "" : "Item não encontrado!", n > 0};
		case "GetServicos":
			return new Object[] {tabela("SELECT S.DESCRICAO FROM SERVICO S JOIN PROFISSIONAL_SERVICO PS ON PS.ID_SERVICO = S.ID"
					+ " JOIN PROFISSIONAL P ON P.ID = PS.ID_PROFISSIONAL WHERE P.NOME = ? ORDER BY S.DESCRICAO", p[0])};
		case "GetProfissionais":
			return new Object[] {tabela("SELECT NOME FROM PROFISSIONAL ORDER BY NOME")};
		case "GetValorServ":
			linha = linha("SELECT VALOR FROM SERVICO WHERE DESCRICAO = ?", p[0]);
			return linha == null ? new Object[] {"", false} : new Object[] {linha[0], true};
		case "RegistraServico":
			linha = linha("SELECT ID, VALOR FROM SERVICO WHERE DESCRICAO = ?", p[2]);
			if (linha == null) {
				return new Object[] {"Serviço não encontrado!", false};
			}
			inserir("INSERT INTO ITENS_COMANDA (ID_COMANDA, ID_SERVICO, ID_PROFISSIONAL, AUXILIAR, VALOR)"
					+ " VALUES (?, ?, (SELECT ID FROM PROFISSIONAL WHERE NOME = ?), ?, ?)",
					p[0], linha[0], p[1], p[4], numero(p[5].isEmpty() ? linha[1] : p[5]));
			return new Object[] {"", true};
		case "BuscaProdutos":
			return new Object[] {tabela("SELECT ID, DESCRICAO, VALOR FROM PRODUTO WHERE UPPER(DESCRICAO) LIKE UPPER(?) ORDER BY DESCRICAO", "%" + p[0] + "%")};
		case "RegistraVenda":
			boolean cortesia = Boolean.parseBoolean(p[6]);
			inserir("INSERT INTO ITENS_VENDA (ID_COMANDA, ID_PROFISSIONAL, ID_PRODUTO, QTDA, TOTAL, CORTESIA)"
					+ " VALUES (?, (SELECT ID FROM PROFISSIONAL WHERE NOME = ?), ?, ?, ?, ?)",
					p[0], p[1], p[3], p[4], cortesia ? BigDecimal.ZERO : numero(p[5]), cortesia);
			return new Object[] {"", true};
		case "BuscaCliente":
			return new Object[] {tabela("SELECT ID AS ID_CLIENTE, NOME FROM CLIENTE WHERE UPPER(NOME) LIKE UPPER(?) ORDER BY NOME", "%" + p[0] + "%")};
		case "SalvaCadastro":
			if (p[1].trim().isEmpty()) {
				return new Object[] {"Informe o nome do cliente!", false};
			}
			inserir("INSERT INTO CLIENTE (DATA_NASC, NOME, TELEFONE, CELULAR, EMAIL, SEXO) VALUES (?, ?, ?, ?, ?, ?)",
					data(p[0]), p[1], p[2], p[3], p[4], p[5]);
			return new Object[] {"", true};
		case "CarregaHistorico":
			return new Object[] {tabela("SELECT I.ID, C.DATA, CL.NOME AS CLIENTE, S.DESCRICAO AS SERVICO, I.OBS,"
					+ " COALESCE(P.NOME, '') AS PROFISSIONAL, I.VALOR FROM ITENS_COMANDA I JOIN COMANDA C ON C.ID = I.ID_COMANDA"
					+ " JOIN CLIENTE CL ON CL.ID = C.ID_CLIENTE JOIN SERVICO S ON S.ID = I.ID_SERVICO"
					+ " LEFT JOIN PROFISSIONAL P ON P.ID = I.ID_PROFISSIONAL WHERE C.ID_CLIENTE = ? ORDER BY C.DATA DESC, I.ID", p[0])};
		case "GetComissoes":
			return new Object[] {tabela("SELECT P.NOME AS PROFISSIONAL,"
					+ " COALESCE((SELECT SUM(I.VALOR) FROM ITENS_COMANDA I WHERE I.ID_PROFISSIONAL = P.ID), 0) * P.COMISSAO / 100 AS COMISSAO,"
					+ " COALESCE((SELECT SUM(L.VALOR) FROM LANCAMENTO L WHERE L.ID_PROFISSIONAL = P.ID AND L.TIPO = 'G'), 0) AS GORJETAS,"
					+ " COALESCE((SELECT SUM(L.VALOR) FROM LANCAMENTO L WHERE L.ID_PROFISSIONAL = P.ID AND L.TIPO = 'V'), 0) AS VALES"
					+ " FROM PROFISSIONAL P WHERE P.NOME = ?", p[0])};
		case "GetSMS":
			return new Object[] {tabela("SELECT ID, CELULAR, TEXTO FROM SMS WHERE STATUS = 0 ORDER BY ID")};
		case "SetStatusSMS":
			return new Object[] {alterar("UPDATE SMS SET STATUS = ? WHERE ID = ?", p[1], p[0]) > 0};
		default:
			throw new IllegalArgumentException("Método desconhecido: " + metodo);
		}
	}

	/**
	 * A new comanda with the next number, dated today: its id and number.
	 */
	private String[] abrirComanda(String id_cliente, String id_profissional) throws Exception {
		String numero = linha("SELECT COALESCE(MAX(NUMERO), 100) + 1 FROM COMANDA")[0];
		String id = inserir("INSERT INTO COMANDA (NUMERO, DATA, ID_CLIENTE, ID_PROFISSIONAL) VALUES (?, CURRENT_DATE, ?, ?)",
				numero, id_cliente, id_profissional);
		return new String[] {id, numero};
	}

	private PreparedStatement preparar(String sql, Object... valores) throws SQLException {
		PreparedStatement st = banco.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
		for (int i = 0; i < valores.length; i++) {
			st.setObject(i + 1, valores[i]);
		}
		return st;
	}

	private int alterar(String sql, Object... valores) throws SQLException {
		try (PreparedStatement st = preparar(sql, valores)) {
			return st.executeUpdate();
		}
	}

	private String inserir(String sql, Object... valores) throws SQLException {
		try (PreparedStatement st = preparar(sql, valores)) {
			st.executeUpdate();
			ResultSet chave = st.getGeneratedKeys();
			chave.next();
			return chave.getString(1);
		}
	}

	/**
	 * The first row as text, money with a decimal comma; null when there is none.
	 */
	private String[] linha(String sql, Object... valores) throws Exception {
		JSONArray linhas = tabela(sql, valores).getJSONArray("rows");
		if (linhas.length() == 0) {
			return null;
		}
		String[] linha = new String[linhas.getJSONArray(0).length()];
		for (int i = 0; i < linha.length; i++) {
			linha[i] = linhas.getJSONArray(0).get(i).toString();
		}
		return linha;
	}

	private JSONObject tabela(String sql, Object... valores) throws Exception {
		try (PreparedStatement st = preparar(sql, valores); ResultSet rs = st.executeQuery()) {
			JSONArray colunas = new JSONArray();
			JSONArray linhas = new JSONArray();
			int total = rs.getMetaData().getColumnCount();
			for (int i = 1; i <= total; i++) {
				colunas.put(rs.getMetaData().getColumnLabel(i));
			}
			while (rs.next()) {
				JSONArray linha = new JSONArray();
				for (int i = 1; i <= total; i++) {
					Object valor = rs.getObject(i);
					if (valor instanceof BigDecimal) {
						valor = ((BigDecimal) valor).setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',');
					} else if (!(valor instanceof Number || valor instanceof Boolean)) {
						valor = String.valueOf(valor);
					}
					linha.put(valor);
				}
				linhas.put(linha);
			}
			return new JSONObject().put("columns", colunas).put("rows", linhas);
		}
	}

	/**
	 * The app's dates: "dd.MM.yyyy" or "d.M.yyyy" (agenda), "dd/MM/yyyy" or "d/M/yyyy" (cadastro).
	 */
	private static java.sql.Date data(String texto) {
		String[] d = texto.split("[./]");
		return java.sql.Date.valueOf(d[2] + "-" + d[1] + "-" + d[0]);
	}

	/**
	 * Money as the app sends it: "25,50", "1.234,50", or "37.50" as a user may type a service's
	 * value.
	 */
	private static BigDecimal numero(String texto) {
		if (texto.lastIndexOf(',') > texto.lastIndexOf('.')) {
			texto = texto.replace(".", "").replace(',', '.');
		}
		return new BigDecimal(texto.replace(",", ""));
	}
}
