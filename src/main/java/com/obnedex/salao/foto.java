package com.obnedex.salao;

import android.app.Activity;

/**
 * The "Publicar Foto" screen that menuprincipal routes to; no menu entry opens it yet.
 */
public class foto extends Activity {
}
