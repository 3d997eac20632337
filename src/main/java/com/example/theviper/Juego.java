package com.example.theviper;

import android.app.Activity;
import android.os.Bundle;

/**
 * Actividad que muestra la partida y para, sigue o acaba el hilo del juego con ella.
 */
public class Juego extends Activity {
	private VistaJuego vistaJuego;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.juego);
		vistaJuego = findViewById(R.id.VistaJuego);
		vistaJuego.setPadre(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		vistaJuego.getThread().pausar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		vistaJuego.getThread().reanudar();
	}

	@Override
	protected void onDestroy() {
		vistaJuego.getThread().detener();
		super.onDestroy();
	}
}
