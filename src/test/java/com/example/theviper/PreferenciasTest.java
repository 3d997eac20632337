/*
 * Checks that a map chosen on the preferences screen reaches the next game through the shared
 * preferences.
 */
package com.example.theviper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PreferenciasTest extends Prueba {

	//El mapa 2 elegido en las opciones hace que la siguiente partida acabe en el borde
	@SuppressWarnings("deprecation")
	@Test
	public void elMapaElegidoLlegaALaPartida() throws Exception {
		Intent intent = pulsarEnMenu(menu(), R.id.botonPreferencias);
		Preferencias preferencias = Robolectric.buildActivity(Preferencias.class, intent).setup().get();
		((ListPreference) preferencias.findPreference("mapa")).setValue("2");
		// Juego is built on its own, without the menu, so the map can only come from the saved
		// option.
		ActivityController<Juego> juego = Robolectric.buildActivity(Juego.class).setup();
		// Map 2 ends the game at the border, so the activity finishing with RESULT_OK shows the
		// option was read.
		esperar(() -> juego.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(juego.get()).getResultCode());
		juego.pause().stop().destroy();
	}
}
