package com.example.theviper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.FileInputStream;
import java.util.Vector;

public class VistaJuego extends View {
	//Etiqueta para depuracion
	private static final String TAG = "VistaJuego:";
    //Tiempo ciclo de actualizacion
    private static int PERIODO_PROCESO = 50; //40<+velociad<50
    //Hilo del juego
    private ThreadJuego thread = new ThreadJuego();
    //Instante de la última actualización de los objetos
    private long ultimoProceso = 0;
    //Ancho y alto de la cámara, pantalla y casillas de juego
    private int resolucion_camaraX = 1280;
    private int resolucion_camaraY = 720;
    private int resolucion_pantallaX;
    private int resolucion_pantallaY;
    private int resolucionCasilla = 5;
    //Numero de casillas totales en el mapa (pantalla)
    private int casillasX;
    private int casillasY;
    private int offsetX = 0;
    private int offsetY = 0;
    // direccion en la que se desplaza la serpiente (0 Derecha ; 1 Abajo ; 2 Izquierda ; 3 Arriba)
    private int[] direccion={0,1,2,3};//derecha,abajo,izquierda,arriba
    public int currentDirection=0;
    //va indicar si se ha cambiado la direccion de la serpiente
    public boolean change_direction=false;
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Parametros seleccionados en opciones
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Variable con el tipo de mapa (1 solo salida, 2 borde pantalla, 3 mapa de la cámara, 4 mapa de la cámara con obstáculos)
    private int mapa;
    //Variable con el moviento de la serpiente=velocidad, es el desplazamiento por pasada
    private int velocidad_snake;
    //Variable booleana que detecta la musica
    private boolean musica;
    //Vairable que detecta los trasnformadores de crecimiento de la serpiente
    private int crecimiento;
    //Variable que indica el numero de partes en los que está dividida la cola
    private int long_cola;
    //Variable que permitirá desplazar la cola
    int[] pos_cabeza_anterior = new int[4];
    //variable boolean que indica si se ha comido un mil (para crecer la serpiente)
    private boolean addcola=false;
    //Variable con el numero de componentes completos a ocultar al principio del juego por la longitud de la cola
    private int ocultos;
    //Largo de la cola inicial
    private int long_cola_inicial=500;
    //Variable que mete un retraso en el crecimiento de la cola(se repetirá la misma posición en la primera parte 
    //y el resto se ira desplazando)
    public int cont_retardo_cola=0;
    //Variables con el maximo de mil que va a visualizarse
    private int contadorMil=1000;
    private int milMax=5;
    //Variable con la puntuacion
    private int puntuacion = 0;
    //variable tipo recurso para imagenes
    private Drawable drawableCola;
    private Drawable drawableSnake;
    private Drawable drawableMil;
    private Drawable drawableObstaculo;
    private Drawable drawableBorde;
    //variables/vectores graficos de objetos del juego
    private Vector<Grafico> snake_cola;
    //vector en el que se almacenan las posiciones en las que se ha movido la serpiente
    private Vector<int[]> snake_cola_pos;
    private Grafico snake;
    private Vector<Grafico> mil;
    private Grafico milg;
    //Vector de gráficos de obstaculos
    private Vector<Grafico> Obstaculos;
    //Variable con la posicion actual de la serpiente
    private int snakePosX;
    private int snakePosY;
    //Mapa de la cámara
    private int[][] mapa_camara;
    //Sonidos del juego
    SoundPool soundPool;
	int idObstaculo; //Id sonido golpe con borde
	int idComer; 	//Id sonido mil engullida
	//Variable con el gráfico del borde que se representará en el caso de seleccionar el mapa 2
	private Grafico graficoBorde;
	//Variable con el nombre del fichero y el mapa
	private static String FICHERO=Environment.getExternalStorageDirectory()+"/TheViper/mapa.txt";
    ////////////////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////////////////
	public ThreadJuego getThread() {
		return thread;
	}
	//Cunstructor de la clase
	public VistaJuego(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    setup(context);
	    // setup must run first because it reads mapa and sets the grid size that leerFichero uses.
	    // Map 3 draws the obstacles but only wraps at the edges; map 4 also collides with them.
	    if( mapa == 2 )
	    	dibujarBorde();
	    else if( (mapa == 3) || (mapa == 4) ){
	    	leerFichero();
	    	dibujarMapa();
	    }
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void setup(Context context) {
	    drawableObstaculo = context.getResources().getDrawable(R.drawable.obstaculo_5x5);
        drawableSnake = context.getResources().getDrawable(R.drawable.cabezabig);
        drawableMil = context.getResources().getDrawable(R.drawable.mil);
        drawableCola = context.getResources().getDrawable(R.drawable.mitadbig);
        snake = new Grafico(this, drawableSnake);

        mil = new Vector<Grafico>();
        milg = new Grafico(this, drawableMil);
        milg.setIncY(Math.random() * 4 - 2);
        milg.setIncX(Math.random() * 4 - 2);
        mil.add(milg);

        snake_cola = new Vector<Grafico>();
        Obstaculos = new Vector<Grafico>();
        puntuacion = 0;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE); //para obtener el tamaño de la pantalla
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // A map cell is half the head's width, so casillasX and casillasY depend on the screen and
        // the head image.
        resolucionCasilla=snake.getAncho()/2;
        Log.d(TAG, "ResolucionCasilla= "+resolucionCasilla);
        resolucion_pantallaX=size.x;
        resolucion_pantallaY=size.y;
        // The camera resolution is replaced by the screen size, so the map grid covers the screen.
        resolucion_camaraX=resolucion_pantallaX;
        resolucion_camaraY=resolucion_pantallaY;
        offsetX=0;
        casillasX=resolucion_camaraX/resolucionCasilla;
        casillasY=resolucion_camaraY/resolucionCasilla;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences( context );
        // Preferences are stored as strings. A non-numeric value makes parseInt throw
        // NumberFormatException.
        velocidad_snake=Integer.parseInt(pref.getString("velocidad", "10"));
        // All 500 segments always exist, and ocultos of them at the end are hidden. With colainit
        // 1 that leaves 499 hidden and 1 shown; eating with crecimiento 6 shows 7.
        ocultos=long_cola_inicial-Integer.parseInt(pref.getString("colainit", "1"));
        crecimiento=Integer.parseInt(pref.getString("crecimiento", "6"));
        mapa=Integer.parseInt(pref.getString("mapa", "1"));
        musica=pref.getBoolean("musica",true);
        if (musica){
	        // soundPool exists only when musica is true, and every play call checks musica first.
	        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
			idObstaculo = soundPool.load(context, R.raw.sonido_obstaculo, 0);
			idComer = soundPool.load(context, R.raw.sonido_mil, 0);
        }
    }

	//Método que sirve para dibujar el borde para el mapa 2
	private void dibujarBorde(){
		//creo el borde
		Path wallpath = new Path();
		// Outline rectangle from (.3,.3) to (95.7,71.7), drawn as a red stroke only.
		wallpath.moveTo(.3f, .3f);
		wallpath.lineTo(.3f, 71.7f);
		wallpath.lineTo(95.7f, 71.7f);
		wallpath.lineTo(95.7f, .3f);
		wallpath.lineTo(.3f, .3f);
		
		ShapeDrawable dBorde=new ShapeDrawable(new PathShape(wallpath, 1f, 1f));
    	dBorde.getPaint().setColor(Color.RED);
    	dBorde.getPaint().setStyle(Paint.Style.STROKE);
    	dBorde.setIntrinsicWidth(20); //VER ANCHO Y ALTO MAGICOS
    	dBorde.setIntrinsicHeight(15);
    	drawableBorde=dBorde;
    	graficoBorde=new Grafico(this, drawableBorde);
	}
	
	//Método que sirve para leer el fichero para el mapa 3 y 4
	private void leerFichero(){
		// Indexed [x][y]. Bytes are consumed row by row in file order, so rows line up with
		// CrearMapa's rows only when casillasX equals the column count used there.
		mapa_camara=new int[casillasX][casillasY];
		try{
			FileInputStream f= new FileInputStream(FICHERO);
			for(int y=0;y<casillasY;y++){
				for(int x=0;x<casillasX;x++){
					// At end of file read() returns -1, which becomes char 0xFFFF and never
					// matches '1'. Any exception leaves the remaining cells at 0, meaning no
					// obstacle.
					char p=(char)f.read();
					mapa_camara[x][y]=p; //RESULTADO
				}
			}
			f.close();
		}catch(Exception e){
			
		}
	}
	
	//Método que sirve para dibujar el mapa para el mapa 3 y 4
	private void dibujarMapa(){
		for(int y=0;y<casillasY;y++){
			for(int x=0;x<casillasX;x++){
				// CrearMapa writes cells as the characters '0' and '1', so obstacles are the byte
				// 49.
				if(mapa_camara[x][y]==49){//  (int 49 en ascii es el 1)
					Grafico obstaculo = new Grafico(this, drawableObstaculo);
					obstaculo.setPosX(resolucionCasilla*x+offsetX);
					obstaculo.setPosY(resolucionCasilla*y+offsetY);
					Obstaculos.add(obstaculo);
				}
			}
		}
	}
	//--------------------------------------------------------------------------------------------------
	//PROCESO DEL JUEGO
	//--------------------------------------------------------------------------------------------------
	/*
	 * Hilo mediante el cual se actualiza la física del juego
	*/
	class ThreadJuego extends Thread{
		private boolean pausa, corriendo;
		public synchronized void pausar(){pausa=true;}
		public synchronized void reanudar(){pausa=false;notify();}
		/**
		 * A paused thread is woken up, otherwise it would stay in wait() and never see corriendo
		 * set to false.
		 */
		public void detener(){corriendo=false;if(pausa)reanudar();}
		@Override
		public void run(){
			corriendo=true;
			while(corriendo){
				actualizaFisica();
				synchronized(this){
					// The pause is checked after each physics step while holding the thread's
					// lock, which pausar and reanudar also take.
					while(pausa){
			            try{
			                wait();
			            }catch(Exception e){}
			        }
				}
			}
		}
	}
	//Método que se encargará de recalcular las físicas una vez hechos todos los gráficos
	protected synchronized void actualizaFisica() {
        long ahora = System.currentTimeMillis();
        //si es hora de actualizar las figuras
        if (ultimoProceso + PERIODO_PROCESO <= ahora) {
          // This is long division, so it truncates before becoming a double: 120 ms elapsed gives
          // 2, not 2.4. The outer test keeps it at 1 or more.
          double retardo = (ahora - ultimoProceso) / PERIODO_PROCESO;
          ultimoProceso = ahora;
          //Variar la posicion de la cabeza
          if (change_direction == true) {
            // Cleared first, so a turn that comes while the angle is set is applied next tick.
            change_direction = false;
			// Angles are direction*90 degrees. Screen y grows downward, so 0 moves right, 90 down,
			// 180 left and 270 up.
			snake.setAngulo(direccion[currentDirection] * 90);
          }

          // With retardo 1 and speed 10, angle 90 gives an increment of about (0, 10) px per tick.
          // retardo is applied once, by incrementaPos.
          double nIncX = velocidad_snake * Math.cos(Math.toRadians(snake.getAngulo()));
          double nIncY = velocidad_snake * Math.sin(Math.toRadians(snake.getAngulo()));
          snake.setIncX(nIncX);
          snake.setIncY(nIncY);
          
		  //Creo un mil para supervisar
		  milg = new Grafico(this, drawableMil);
		  milg.setIncX(nIncX);
		  milg.setIncY(nIncY);
		  milg.setPosX(Math.random() * (resolucion_pantallaX - milg.getAncho()));
		  milg.setPosY(Math.random() * (resolucion_pantallaY - milg.getAlto()));
		  // contadorMil is only reset here, after a mil has been added.
		  if(contadorMil>=10000){
			contadorMil=0;
			mil.add(milg);
		  }
		  if(mil.size()<milMax)
			contadorMil++;
          
          //Comprobar obstáculos
          actualizarPosicion(retardo);
          comprobarObstaculo();
          //comprobar que se ha comido la cola
          comprobarCola();
          //comprobar que se ha comido mil para añadir cola
          comprobarComida(retardo);
          //Cambiar posición
          actualizarColas();
        } //End process
    }
	//Actualiza los valores de las cabezeras
	private void actualizarPosicion(double retardo) {
        snakePosX=(int)snake.getPosX();
        snakePosY=(int)snake.getPosY();

        // Every direction stores the same values: the head position before this tick's move.
        switch (currentDirection) {
          case 0: //right
			pos_cabeza_anterior[0]=snakePosX;
			pos_cabeza_anterior[1]=snakePosY;
            break;
          case 1: //down
            pos_cabeza_anterior[0]=snakePosX;
            pos_cabeza_anterior[1]=snakePosY;
            break;
          case 2: //left
            pos_cabeza_anterior[0]=snakePosX;
            pos_cabeza_anterior[1]=snakePosY;
            break;
          case 3: //up
            pos_cabeza_anterior[0]=snakePosX;
            pos_cabeza_anterior[1]=snakePosY;
            break;
        }//end switch
        // Angle and rotation are kept too, so segment 0 turns exactly where the head turned.
        pos_cabeza_anterior[2]=snake.getAngulo();   // variable para girar la imagen si es necesario
        pos_cabeza_anterior[3]=snake.getRotacion(); // variable para girar la imagen si es necesario
        snake.incrementaPos(retardo);
    }
	//Actualiza los valores de las demas partes del cuerpo
	private void actualizarColas() {
        //recorro la cola desde el primero hasta el ultimo para pasar la posicion actual al anterior 
        //(empezando por la cabeza en el numero 0)
		snake_cola.get(0).setPosX(pos_cabeza_anterior[0]);
		snake_cola.get(0).setPosY(pos_cabeza_anterior[1]);
  	    snake_cola.get(0).setAngulo(pos_cabeza_anterior[2]);
  	    snake_cola.get(0).setRotacion(pos_cabeza_anterior[3]);
  	    cont_retardo_cola++;
  		// Integer division: with speed 10 the body shifts every 2 ticks, and above 20 it shifts
  		// every tick. velocidad_snake must not be 0.
  		if(cont_retardo_cola>=20/velocidad_snake){
  		    cont_retardo_cola=0;
            // Walks from tail to head so each segment copies the one ahead before that one is
            // overwritten.
            for (int i = long_cola - 1; i > 0; i--) {
            	    // A pending growth uses up the tail's shift for this pass and reveals
            	    // crecimiento more hidden segments, until all 500 show.
            	    if(addcola==true){
            	    	ocultos=Math.max(ocultos-crecimiento,0);
            	    	addcola=false;
            	    }else{
	                snake_cola.get(i).setPosX((int) snake_cola.get(i - 1).getPosX());
	                snake_cola.get(i).setPosY((int) snake_cola.get(i - 1).getPosY());
	                snake_cola.get(i).setAngulo(snake_cola.get(i - 1).getAngulo());
	                snake_cola.get(i).setRotacion(snake_cola.get(i - 1).getRotacion());
            	    }
            }
		}
	}
	//Método que comprubea si la cabeza choca contra la cola
	private void comprobarCola() {
		int a=2;
		// Only the 500-ocultos visible segments are tested. Segments 0 and 1 are skipped because
		// they sit on or right behind the head's previous spot.
		while(a<snake_cola.size()-ocultos) {
			if(snake.getPosX()<=(snake_cola.get(a).getPosX() + snake.getAncho()/2) 
				&& snake.getPosX()> (snake_cola.get(a).getPosX() - snake.getAncho()/2) 
				&& snake.getPosY()>=(snake_cola.get(a).getPosY() - snake.getAlto()/2)
				&& snake.getPosY()<=(snake_cola.get(a).getPosY() + snake.getAlto()/2)){
                  salir();
            }
			a++;
		}
	}
	//Método que comprobará la comida.
	private void comprobarComida(double retardo) {
		for( Grafico mill:mil){
			// The hit box is half-open in x, (pos - w/2, pos + w/2], and in y reaches alto/1.8,
			// slightly more than half the mil's height.
			if(snake.getPosX()<=(mill.getPosX() + mill.getAncho()/2) 
				&& snake.getPosX()> (mill.getPosX() - mill.getAncho()/2) 
				&& snake.getPosY()>=(mill.getPosY() - mill.getAlto()/1.8)
				&& snake.getPosY()<=(mill.getPosY() + mill.getAlto()/1.8)){	
				mill.variarPos(retardo);
				// With the defaults, each mil eaten is worth 10 + 6 = 16 points.
				puntuacion=puntuacion+velocidad_snake+crecimiento; //velocidad_snake y crecimiento dan puntos
				addcola=true;
		        if(musica)
		        	soundPool.play(idComer, 1, 1, 1, 0, 1f);
			}
		}
		//Ahora comprobar si el mil ha chocado contra un obstaculo 
		if(mapa==4){
			// Only milg, the candidate created this tick, is tested against obstacles.
			for( Grafico obs:Obstaculos){
		        if(milg.getPosX()<=(obs.getPosX() + obs.getAncho()/2) 
					&& milg.getPosX()> (obs.getPosX() - obs.getAncho()/2) 
					&& milg.getPosY()>=(obs.getPosY() - obs.getAlto()/1.8)
					&& milg.getPosY()<=(obs.getPosY() + obs.getAlto()/1.8)){	
		        	milg.variarPos(retardo);
		        }
			}
		}
	}
	//Método que comprobará los obstáculos con la cabeza
	private void comprobarObstaculo() {
		//ver según el tipo:
		if(mapa==1)
			comprobarSalida();
		else if(mapa==2){
			//si choca con los limites del dibujo del borde chocar
			if( ( snake.getPosX() >= resolucion_pantallaX-10 ) || ( snake.getPosX() <=10 ) || ( snake.getPosY() >= resolucion_pantallaY-10 ) || ( snake.getPosY() <=10 ) )
				salir();
        }
		else if(mapa==3){
			//comprobar las salidas de la pantalla
			comprobarSalida();
		}else{
			for(Grafico obs:Obstaculos){
				if(snake.getPosX()<=(obs.getPosX() + obs.getAncho()/2) 
					&& snake.getPosX()> (obs.getPosX() - obs.getAncho()/2) 
					&& snake.getPosY()>=(obs.getPosY() - obs.getAlto()/2)
					&& snake.getPosY()<=(obs.getPosY() + obs.getAlto()/2)){
	                  salir();
	            }
			}
			//Acto seguido comprobar tambien la salida de pantalla
            comprobarSalida();
		}
  }
	//Método que comprueba la salida de pantalla y hace aparecer la serpiente por el lado contrario
	private void comprobarSalida(){
		// Wraps the head to the opposite side. Because of the else-if chain, only one edge is
		// handled per tick, and a wrap also plays the obstacle sound.
		if (snake.getPosX()>= resolucion_pantallaX - snake.getAncho()/2) {
          snake.setPosX(0 + snake.getAncho() );
           if(musica)
        	  soundPool.play(idObstaculo, 1, 1, 1, 0, 1f);
        }else if (snake.getPosX() <= snake.getAncho()/2) {
          snake.setPosX(0 + resolucion_pantallaX-snake.getAncho());  //ESTA SE VISUALIZA BASTANTE
           if(musica)
        	  soundPool.play(idObstaculo, 1, 1, 1, 0, 1f);
        }
        else if (snake.getPosY() >= resolucion_pantallaY - snake.getAlto()/2) {
          snake.setPosY(0 + snake.getAlto() );
           if(musica)
        	  soundPool.play(idObstaculo, 1, 1, 1, 0, 1f);
        }
        else if (snake.getPosY() <= snake.getAlto()/2) {
          snake.setPosY(0 + resolucion_pantallaY - snake.getAlto());
           if(musica)
        	  soundPool.play(idObstaculo, 1, 1, 1, 0, 1f);
        }

	}
	//Método que capturará la pulsación por pantalla
	@Override public boolean onTouchEvent(MotionEvent event) { //Lógica para los eventos que se producen al tocar la superficie
		super.onTouchEvent(event);
        float x = event.getX();
        @SuppressWarnings("unused")
		float y = event.getY();
		switch (event.getAction()) {//Que tipo de evento se ha producido
			// Turns only on finger release: the left half of the screen turns anticlockwise and
			// the right half clockwise.
			case MotionEvent.ACTION_UP:
				if (x <= resolucion_pantallaX/2)//toque en la parte izquierda
					giro_sentido_antihorario();
				else//toque en la parte derecha
					giro_sentido_horario();
			break;
			default:
				break;
		}
		// Returning true consumes ACTION_DOWN, which is needed for the matching ACTION_UP to
		// arrive.
		return true;
	}
	//Función que gira en sentido horario
    public void giro_sentido_horario() {
        // Restarts the body-shift count so the tail follows the turn from a fresh count.
        cont_retardo_cola=0;
        // currentDirection stays within 0..3, wrapping 3 to 0 here and 0 to 3 when turning
        // anticlockwise.
        currentDirection = currentDirection < 3 ? currentDirection + 1 : 0;
        change_direction = true;
    }
    //Función que gira en sentido anti-horario
    public void giro_sentido_antihorario() {
        cont_retardo_cola=0;
        currentDirection = currentDirection <= 0 ? 3 : currentDirection - 1;
        change_direction = true;
    }
	/*
	 * Definicion y accion a realizar en el evento de modificacion del tamaño de lienzo,
	 * en su creacion...
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override protected void onSizeChanged(int ancho,int alto,int ancho_anter,int alto_anter) {
		super.onSizeChanged(ancho,alto,ancho_anter,alto_anter);
		snake.setPosX(0.5*(ancho-snake.getAncho()));
		snake.setPosY(0.5*(alto-snake.getAlto()));
		synchronized(mil){ //en un cambio de tamaño posterior el hilo ya corre
		for(Grafico mill:mil){
			mill.setPosX(Math.random()*(ancho-mill.getAncho()));
			mill.setPosY(Math.random()*(alto-mill.getAlto()));
		}
		}
		//inicializo al princioio del juego el vector que almacena las posiciones de la cola
	    long_cola= long_cola_inicial;
	  	snake_cola_pos=new Vector<int[]>();
	  	int[] pos_inicial={(int) snake.getPosX(),(int) snake.getPosY(),0,0};
	  	snake_cola_pos.add(pos_inicial);
		//dibujo el vector con la misma posicion
	  	snake_cola=new Vector<Grafico>();
		// Segments start in a line to the left of the head, one cola width apart.
		for(int i=0;i<long_cola;i++){
			Grafico cola = new Grafico(this,drawableCola);
  		    cola.setPosX(pos_inicial[0]-cola.getAncho()*i);
  		    cola.setPosY(pos_inicial[1]);
  		    cola.setAngulo(pos_inicial[2]);
  		    cola.setRotacion(pos_inicial[3]);
			snake_cola.add(cola);
		}
		// Starting the clock here means the first physics tick waits a full period.
		ultimoProceso = System.currentTimeMillis();
        // The thread starts only after snake_cola is built, because actualizarColas reads
        // snake_cola.get(0) from the first tick on. A later size change finds it running.
        if(thread.getState()==Thread.State.NEW)
        	thread.start();
	}
	/*
	 * Este metodo se encarga del dibujado...
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
	    snake.dibujaGrafico(canvas);
	    synchronized(mil){ //el hilo del juego puede añadir un mil mientras tanto
	    for(Grafico mill:mil)
        	mill.dibujaGrafico(canvas);
	    }
        if (mapa==2)
        	graficoBorde.dibujaGrafico(canvas);
        if( (mapa==3)||(mapa==4) ){
        	for(Grafico obstaculo:Obstaculos)
        		obstaculo.dibujaGrafico(canvas);
        }
        // Drawn from the last visible segment towards the head, so nearer segments paint over
        // farther ones.
        for (int i = snake_cola.size()-ocultos-1; i >=0; i--) {
        	snake_cola.get(i).dibujaGrafico(canvas);
        }
    }
	private Activity padre;
	public void setPadre(Activity padre){
		this.padre=padre;
	}
	/**
	 * setPadre must have been called first. The score goes back to the parent as extra
	 * "puntuacion" with RESULT_OK.
	 */
	private void salir(){
		Bundle bundle = new Bundle();
		bundle.putInt("puntuacion", puntuacion);
		Intent intent=new Intent();
		intent.putExtras(bundle);
		padre.setResult(Activity.RESULT_OK,intent);
		padre.finish();
	}
}
