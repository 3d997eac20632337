package com.example.theviper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CrearMapaTest extends Prueba {
	private CrearMapa crearMapa;
	private CameraBridgeViewBase camara;

	private static File fichero() {
		return new File(Environment.getExternalStorageDirectory(), "TheViper/mapa.txt");
	}

	//Abre Crear mapa desde el menú, da a la cámara un frame blanco con un rectángulo oscuro
	//(fila, columna, alto, ancho) y toca para capturar
	private byte[] capturar(int fila, int columna, int alto, int ancho) throws Exception {
		crearMapa = Robolectric.buildActivity(CrearMapa.class, pulsarEnMenu(menu(), R.id.botonCrearMapa)).setup().get();
		camara = crearMapa.findViewById(R.id.TheViper_activity_java_surface_view);
		Mat frame = new Mat(480, 640, CvType.CV_8UC4, new Scalar(255, 255, 255, 255));
		frame.submat(fila, fila + alto, columna, columna + ancho).setTo(new Scalar(0, 0, 0, 255));
		camara.deliverFrame(frame);
		crearMapa.findViewById(R.id.textViewCapturar).performClick();
		return Files.readAllBytes(fichero().toPath());
	}

	//Una línea oscura vertical: la casilla de la línea es 1 en cada fila, lejos de ella 0, se
	//pinta de rojo en la vista previa y el toque vuelve al menú principal
	@Test
	public void capturaUnaLinea() throws Exception {
		byte[] mapa = capturar(0, 204, 480, 3);
		assertEquals(128 * 96, mapa.length);
		for (int i = 0; i < 96; i++) {
			assertEquals('1', mapa[i * 128 + 41]);
			assertEquals('0', mapa[i * 128 + 100]);
		}
		assertArrayEquals(new double[] {200, 0, 0, 255}, camara.getShownFrame().get(240, 205), 0);
		assertEquals(MainActivity.class.getName(),
			shadowOf(crearMapa).getNextStartedActivity().getComponent().getClassName());
	}

	//Junto a una línea fina de una fila, la casilla con 10 de sus 25 píxeles blancos no es
	//obstáculo y la de 15 sí
	@Test
	public void umbralDeMasDeLaMitad() throws Exception {
		byte[] mapa = capturar(100, 0, 1, 640);
		assertEquals('0', mapa[19 * 128 + 60]);
		assertEquals('1', mapa[20 * 128 + 60]);
	}

	private ActivityController<Juego> jugarMapa(String tipo) {
		opciones().putString("mapa", tipo).commit();
		ActivityController<Juego> juego = Robolectric.buildActivity(Juego.class).setup();
		//La columna 41 de cada fila de 128 casillas cae en las filas pares de la rejilla de 64 x 94
		assertEquals(47, ((Vector<?>) campo(juego.get().findViewById(R.id.VistaJuego), "Obstaculos")).size());
		return juego;
	}

	//Sobre un mapa con una columna de obstáculos, el mapa 3 los dibuja y la cabeza los atraviesa;
	//en el mapa 4 la cabeza que choca con uno acaba la partida
	@Test
	public void mapas3y4ConObstaculos() throws Exception {
		byte[] mapa = new byte[128 * 96];
		Arrays.fill(mapa, (byte) '0');
		for (int i = 0; i < 96; i++)
			mapa[i * 128 + 41] = '1';
		fichero().getParentFile().mkdirs();
		Files.write(fichero().toPath(), mapa);

		ActivityController<Juego> juego = jugarMapa("3");
		Grafico cabeza = (Grafico) campo(juego.get().findViewById(R.id.VistaJuego), "snake");
		double x0 = cabeza.getPosX();
		esperar(() -> cabeza.getPosX() < x0);
		assertFalse(juego.get().isFinishing());
		juego.pause().stop().destroy();

		ActivityController<Juego> juego4 = jugarMapa("4");
		esperar(() -> juego4.get().isFinishing());
		juego4.pause().stop().destroy();
	}
}
