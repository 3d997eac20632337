package com.example.theviper;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Objeto del juego: una imagen con su posición (esquina superior izquierda), incremento,
 * ángulo y rotación, dibujada en la vista que la contiene.
 */
public class Grafico {
	//Imagen del gráfico y vista en la que se dibuja
	private Drawable drawable;
	private View view;
	//Posición de la esquina superior izquierda y desplazamiento por pasada
	private double posX, posY;
	private double incX, incY;
	//Ángulo con el que se dibuja y rotación
	private int angulo, rotacion;
	//Tamaño de la imagen
	private int ancho, alto;

	public Grafico(View view, Drawable drawable){
		this.view = view;
		this.drawable = drawable;
		ancho = drawable.getIntrinsicWidth();
		alto = drawable.getIntrinsicHeight();
	}

	//Dibuja la imagen en su posición, girada su ángulo sobre su centro
	public void dibujaGrafico(Canvas canvas){
		canvas.save();
		canvas.rotate(angulo, (float) (posX + ancho / 2.0), (float) (posY + alto / 2.0));
		drawable.setBounds((int) posX, (int) posY, (int) posX + ancho, (int) posY + alto);
		drawable.draw(canvas);
		canvas.restore();
	}

	//Desplaza el gráfico sus incrementos multiplicados por el factor; el hilo del juego lo
	//llama, así que se pide a la vista que se redibuje con postInvalidate
	public void incrementaPos(double factor){
		posX += incX * factor;
		posY += incY * factor;
		view.postInvalidate();
	}

	//Lleva el gráfico de su sitio a otro dentro de la vista, a media vista en cada eje,
	//para que no lo vuelva a tocar lo que lo tocaba
	public void variarPos(double factor){
		posX = (posX + view.getWidth() / 2) % (view.getWidth() - ancho);
		posY = (posY + view.getHeight() / 2) % (view.getHeight() - alto);
		view.postInvalidate();
	}

	public int getAncho(){ return ancho; }
	public int getAlto(){ return alto; }
	public double getPosX(){ return posX; }
	public void setPosX(double posX){ this.posX = posX; }
	public double getPosY(){ return posY; }
	public void setPosY(double posY){ this.posY = posY; }
	public void setIncX(double incX){ this.incX = incX; }
	public void setIncY(double incY){ this.incY = incY; }
	public int getAngulo(){ return angulo; }
	public void setAngulo(int angulo){ this.angulo = angulo; }
	public int getRotacion(){ return rotacion; }
	public void setRotacion(int rotacion){ this.rotacion = rotacion; }
}
