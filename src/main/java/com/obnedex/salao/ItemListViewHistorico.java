/*
 * Holds one past service of a client, with every value kept as text.
 */
package com.obnedex.salao;

/**
 * A service in a client's history: service, professional, notes and value.
 */
public class ItemListViewHistorico {
	private int imageId;
	/**
	 * A history row shows these four values in constructor order, for example Corte, Ana, Corte em
	 * camadas, 45,00.
	 */
	private String servico, profissional, obs, valor;

	public ItemListViewHistorico(int imageId, String servico, String profissional, String obs, String valor) {
		this.imageId = imageId;
		this.servico = servico;
		this.profissional = profissional;
		this.obs = obs;
		this.valor = valor;
	}

	public int getImageId() {
		return imageId;
	}

	public String getServico() {
		return servico;
	}

	public String getProfissional() {
		return profissional;
	}

	public String getObs() {
		return obs;
	}

	public String getValor() {
		return valor;
	}
}
