/*
 * Shows the package layout with no further behaviour.
 */
package com.obnedex.salao;

import android.app.Activity;
import android.os.Bundle;

public class pacotes extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pacote);
	}
}
