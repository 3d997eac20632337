package com.example.theviper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Menú principal: jugar, configurar, ver las puntuaciones y crear un mapa con la cámara.
 */
public class MainActivity extends Activity {
	//Código con el que se lanza el juego para recoger su puntuación
	private static final int JUEGO = 1234;
	//Número de puntuaciones que se muestran
	private static final int MAX_MOSTRAR = 10;
	//Almacén donde se guardan las puntuaciones
	private AlmacenPuntuaciones almacen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		almacen = new AlmacenPuntuacionesSQLite(this);
	}

	public void lanzarJuego(View view) {
		startActivityForResult(new Intent(this, Juego.class), JUEGO);
	}

	public void lanzarPreferencias(View view) {
		startActivity(new Intent(this, Preferencias.class));
	}

	public void lanzarPuntuaciones(View view) {
		new AlertDialog.Builder(this).setTitle(R.string.puntuaciones)
			.setItems(almacen.listaPuntuaciones(MAX_MOSTRAR).toArray(new String[0]), null).show();
	}

	public void lanzarCrearMapa(View view) {
		startActivity(new Intent(this, CrearMapa.class));
	}

	//Al acabar la partida se guarda su puntuación con el tipo de mapa y el nombre de las opciones
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == JUEGO && resultCode == RESULT_OK) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			almacen.guardarPuntuacion(Integer.parseInt(pref.getString("mapa", "1")),
				pref.getString("nombre", getString(R.string.jugador)),
				data.getExtras().getInt("puntuacion"));
		}
	}
}
