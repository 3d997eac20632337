package com.example.theviper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class JuegoTest extends Prueba {
	private ActivityController<Juego> juego;
	private VistaJuego vista;

	private void empezar(Intent intent) {
		juego = Robolectric.buildActivity(Juego.class, intent).setup();
		vista = juego.get().findViewById(R.id.VistaJuego);
	}

	@After
	public void acabar() {
		juego.pause().stop().destroy();
	}

	private Grafico cabeza() {
		return (Grafico) campo(vista, "snake");
	}

	private void tocar(float x) {
		vista.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 100, 0));
	}

	private void pausar() throws InterruptedException {
		vista.getThread().pausar();
		esperar(() -> vista.getThread().getState() == Thread.State.WAITING);
	}

	//La partida lanzada desde el menú acaba al chocar la cabeza con la cola y su puntuación vuelve
	//al menú, que la guarda
	@Test
	public void partidaDesdeElMenuAcabaEnLaCola() throws Exception {
		opciones().putString("colainit", "20").commit();
		MainActivity main = menu();
		Intent intent = pulsarEnMenu(main, R.id.botonJugar);
		assertEquals(Juego.class.getName(), intent.getComponent().getClassName());
		empezar(intent);
		tocar(300);
		tocar(300); //media vuelta, contra la cola
		esperar(() -> juego.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(juego.get()).getResultCode());
		assertEquals(0, shadowOf(juego.get()).getResultIntent().getIntExtra("puntuacion", -1));
		shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(juego.get()).getResultIntent());
		assertEquals("[Mapa 1 - Jugador: 0]", new AlmacenPuntuacionesSQLite(main).listaPuntuaciones(10).toString());
	}

	//Un toque a la derecha gira en sentido horario, a la izquierda en antihorario, entre 0 y 3
	@Test
	public void giros() {
		empezar(null);
		tocar(300);
		assertEquals(1, vista.currentDirection);
		tocar(10);
		tocar(10);
		assertEquals(3, vista.currentDirection);
		tocar(300);
		assertEquals(0, vista.currentDirection);
	}

	//Comer un mil suma velocidad + crecimiento, enseña crecimiento trozos más de cola, lo aparta y suena
	@SuppressWarnings("unchecked")
	@Test
	public void comerPuntuaYCrece() throws Exception {
		empezar(null);
		Grafico mil = ((Vector<Grafico>) campo(vista, "mil")).get(0);
		mil.setPosY(cabeza().getPosY());
		mil.setPosX(cabeza().getPosX() + 30);
		esperar(() -> (int) campo(vista, "puntuacion") == 16);
		esperar(() -> (int) campo(vista, "ocultos") == 500 - 1 - 6);
		Thread.sleep(300);
		assertEquals(16, campo(vista, "puntuacion"));
		assertTrue(shadowOf((SoundPool) campo(vista, "soundPool")).wasResourcePlayed(R.raw.sonido_mil));
	}

	//La cabeza avanza y la vista se redibuja; en el mapa 1 la que sale por un borde entra por el
	//contrario y se sigue jugando
	@Test
	public void mapa1Envuelve() throws Exception {
		empezar(null);
		shadowOf(vista).clearWasInvalidated();
		double x0 = cabeza().getPosX();
		esperar(() -> cabeza().getPosX() < x0);
		assertFalse(juego.get().isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(vista).wasInvalidated());
	}

	//Con toda la cola a la vista, comer más mil ya no la alarga y se sigue jugando y dibujando
	@SuppressWarnings("unchecked")
	@Test
	public void comerConLaColaEntera() throws Exception {
		opciones().putString("crecimiento", "10").commit();
		empezar(null);
		Grafico mil = ((Vector<Grafico>) campo(vista, "mil")).get(0);
		for (int comidos = 0; comidos < 51; comidos++) {
			int puntos = (int) campo(vista, "puntuacion");
			esperar(() -> {
				mil.setPosY(cabeza().getPosY());
				mil.setPosX(cabeza().getPosX() + 10); //un paso por delante
				return (int) campo(vista, "puntuacion") > puntos;
			});
			esperar(() -> !(boolean) campo(vista, "addcola"));
		}
		assertEquals(0, campo(vista, "ocultos"));
		vista.draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
	}

	//Si la vista cambia otra vez de tamaño (otra ventana), la partida sigue
	@Test
	public void segundoCambioDeTamanyo() throws Exception {
		empezar(null);
		vista.layout(0, 0, 200, 300);
		double x0 = cabeza().getPosX();
		esperar(() -> cabeza().getPosX() != x0);
	}

	//Un tick que llega tarde mueve más la cabeza, en su misma dirección
	@Test
	public void tickTardioMantieneLaDireccion() throws Exception {
		empezar(null);
		tocar(300); //hacia abajo
		esperar(() -> cabeza().getAngulo() == 90);
		pausar();
		double x0 = cabeza().getPosX(), y0 = cabeza().getPosY();
		Thread.sleep(120);
		vista.getThread().reanudar();
		esperar(() -> cabeza().getPosY() != y0);
		pausar();
		assertEquals(x0, cabeza().getPosX(), 0.001);
		assertTrue(cabeza().getPosY() - y0 >= 20);
	}
}
