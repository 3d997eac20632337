package com.example.theviper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Opciones que lee VistaJuego y el nombre del jugador.
 */
public class Preferencias extends PreferenceActivity {
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferencias);
	}
}
