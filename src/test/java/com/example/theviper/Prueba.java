package com.example.theviper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Base de las pruebas: el almacenamiento externo en una carpeta fija (las rutas del mapa son
 * estáticas, como en un móvil), las opciones, los campos privados y las esperas al hilo del juego.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Prueba {
	@Before
	public void almacenamientoFijo() {
		File dir = new File("target/almacenamiento").getAbsoluteFile();
		dir.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(dir.toPath());
	}

	static SharedPreferences.Editor opciones() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	static MainActivity menu() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	//Pulsa el botón del menú principal y devuelve la actividad que lanza
	static Intent pulsarEnMenu(MainActivity main, int boton) {
		main.findViewById(boton).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	static Object campo(Object objeto, String nombre) {
		try {
			Field f = objeto.getClass().getDeclaredField(nombre);
			f.setAccessible(true);
			return f.get(objeto);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void esperar(BooleanSupplier condicion) throws InterruptedException {
		long fin = System.currentTimeMillis() + 5000;
		while (!condicion.getAsBoolean()) {
			assertTrue("tiempo agotado", System.currentTimeMillis() < fin);
			Thread.sleep(10);
		}
	}
}
