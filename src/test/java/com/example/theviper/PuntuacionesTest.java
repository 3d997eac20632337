package com.example.theviper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class PuntuacionesTest extends Prueba {

	//Las partidas acabadas se guardan con el mapa y el nombre de las opciones y se listan de más a
	//menos puntos; una partida dejada con Atrás no guarda nada
	@Test
	public void partidasGuardadasYListadas() {
		MainActivity main = menu();
		Intent jugar = pulsarEnMenu(main, R.id.botonJugar);
		opciones().putString("nombre", "Ana").putString("mapa", "2").commit();
		shadowOf(main).receiveResult(jugar, Activity.RESULT_OK, new Intent().putExtra("puntuacion", 16));
		opciones().putString("nombre", "Luis").putString("mapa", "4").commit();
		shadowOf(main).receiveResult(jugar, Activity.RESULT_OK, new Intent().putExtra("puntuacion", 32));
		shadowOf(main).receiveResult(jugar, Activity.RESULT_CANCELED, null);
		main.findViewById(R.id.botonPuntuaciones).performClick();
		ListView lista = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(2, lista.getCount());
		assertEquals("Mapa 4 - Luis: 32", lista.getItemAtPosition(0));
		assertEquals("Mapa 2 - Ana: 16", lista.getItemAtPosition(1));
	}

	//Lo guardado sigue al abrir el almacén de nuevo, y se dan como mucho maxMostrar puntuaciones
	@Test
	public void persisteYLimitaLaLista() {
		AlmacenPuntuaciones almacen = new AlmacenPuntuacionesSQLite(RuntimeEnvironment.getApplication());
		for (int i = 1; i <= 3; i++)
			almacen.guardarPuntuacion(1, "J" + i, i * 10);
		assertEquals(Arrays.asList("Mapa 1 - J3: 30", "Mapa 1 - J2: 20"),
			new AlmacenPuntuacionesSQLite(RuntimeEnvironment.getApplication()).listaPuntuaciones(2));
	}
}
