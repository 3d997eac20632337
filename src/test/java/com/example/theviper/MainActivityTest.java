/*
 * Checks that the launcher intent resolves to MainActivity, that its menu shows four buttons, and
 * that the Crear mapa button starts CrearMapa.
 */
package com.example.theviper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends Prueba {

	//Arranca la aplicación como el lanzador, muestra el menú y abre Crear mapa desde él
	@Test
	public void arrancaEnElMenuYAbreCrearMapa() {
		Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
			.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Resolving through the package manager tests the manifest's launcher entry rather than
		// only the class.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(lanzador, 0);
		assertEquals(MainActivity.class.getName(), info.activityInfo.name);
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
			lanzador.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
		// The first child of the content frame is the root of the main layout, and each of its
		// children is cast to Button.
		ViewGroup menu = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < menu.getChildCount(); i++)
			System.out.println("Menú: " + ((Button) menu.getChildAt(i)).getText());
		assertEquals(4, menu.getChildCount());
		assertEquals(CrearMapa.class.getName(), pulsarEnMenu(main, R.id.botonCrearMapa).getComponent().getClassName());
	}
}
