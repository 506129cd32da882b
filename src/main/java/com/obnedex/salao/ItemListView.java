package com.obnedex.salao;

/**
 * A main menu entry: its image and label. menuprincipal routes by comparing the label with ==,
 * so getTextItem returns the very string it was given.
 */
public class ItemListView {
	private int imageId;
	private String textItem;

	/**
	 * imageId is a drawable resource id, which the adapter passes to setImageResource.
	 */
	public ItemListView(int imageId, String textItem) {
		this.imageId = imageId;
		this.textItem = textItem;
	}

	public int getImageId() {
		return imageId;
	}

	public String getTextItem() {
		return textItem;
	}
}
