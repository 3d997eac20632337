package com.example.theviper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame;
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

@SuppressLint("NewApi")
public class CrearMapa extends Activity implements CvCameraViewListener2,OnClickListener {
    //Etiqueta para depuracion
    private static final String TAG = "CrearMapa:";
    //Variable con el numero de cámara a usar: 0 trasera 1 delantera
    private int cam_type = 0;
    //Variable con la resolución de la cámara
    private int cam_width = 640;
    private int cam_high = 480;
    private CameraBridgeViewBase mOpenCvCameraView; //Camara
    private Mat iGray, input, output; //Matrices
    //Variable con el tamaño del área que se usará para detectar los obstáculos, cuanto más grande menos falsos positivos
    //si es muy grande no detectará obstáculos pequeños
    private int tamanyo_cuadrado = 5;
    //Variable con el número de pixeles blancos mínimos para considerar obstaculo
    private int umbral = (tamanyo_cuadrado*tamanyo_cuadrado)/2;
    //Fichero donde se guarda el mapa
    private static String FICHERO = Environment.getExternalStorageDirectory()+"/TheViper/mapa.txt";
    //Matriz dónde se almacena el mapa
    private int[] mapa;
    //Mensaje para capturar
    private TextView toma_captura;
    private double[] dataRed={200,0,0,255}; //Color rojo

    //Handler que indica que es todo correcto con la carga de opencv
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS:
                {
                    // The camera index and frame size take effect when the view is enabled again,
                    // so the view is disabled before setting them.
                    mOpenCvCameraView.disableView();
                    mOpenCvCameraView.setCameraIndex(cam_type);
                    mOpenCvCameraView.setMaxFrameSize(cam_width,cam_high);
                    mOpenCvCameraView.enableView();
                    //ZONA DE CÓDIGO DONDE PONER CÓDIGO EXTRA AL ACABAR LA CARGA DE OPEN CV
                    Log.i(TAG, "OpenCV se ha cargado correctamente");
                } break;
                default:
                {
                    super.onManagerConnected(status);
                } break;
            }
        }
    };

    //Metodo que se llama al crear la aplicación
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "metodo onCreate ha sido llamado");
        super.onCreate(savedInstanceState);
        //Crear el segmento de la aplicación para que no se apague la pantalla durante la captura
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Le das la apariencia ya guardada en el xml correspondiente
        setContentView(R.layout.crearmapa);
        //Coges la superficie lógica de la cámara que sobre la que se va a colgar la imágen
        mOpenCvCameraView = findViewById(R.id.TheViper_activity_java_surface_view);
        //Se ve la imágen con visibilidad
        mOpenCvCameraView.setVisibility(SurfaceView.VISIBLE);
        mOpenCvCameraView.setCvCameraViewListener(this);
        //Se dice que se escucha la pulsación por pantalla
        toma_captura = findViewById(R.id.textViewCapturar);
        toma_captura.setOnClickListener(this);
        //Se crea el mapa de la nada
        mapa = new int[ (cam_width/tamanyo_cuadrado)*(cam_high/tamanyo_cuadrado)];
    }

    //En el caso de que se pause la aplicación se desactiva la vista de la cámara
    public void onPause(){
        super.onPause();
        if (mOpenCvCameraView != null)
            mOpenCvCameraView.disableView();
    }

    //En caso de que se resuma la aplicación se llama a la carga asíncrona de OpenCV
    public void onResume(){
        super.onResume();
        // The camera is only enabled inside mLoaderCallback once OpenCV has loaded. onPause
        // disables it, so it is re-enabled here on every resume.
        OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_2_4_3, this,mLoaderCallback); //Con AsyncCallback
    }

    //Si se apaga la aplicación se desactiva la vista de la cámara
    public void onDestroy(){
        super.onDestroy();
        if (mOpenCvCameraView != null)
            mOpenCvCameraView.disableView();
    }

    //----------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------

    //Método que captura o la pulsación TextView
    @Override
    public void onClick(View v) {
        // Stopping the camera first keeps onCameraFrame from changing mapa while it is being
        // written.
        if (mOpenCvCameraView != null)
            mOpenCvCameraView.disableView();
        toma_captura.setText(getResources().getString(R.string.Capturando));
        Intent intent = new Intent(this, MainActivity.class);
        try{
            // mkdir creates only the last directory level.
            File dir=new File(Environment.getExternalStorageDirectory()+"/TheViper//");
            if(!dir.exists()){
              dir.mkdir();
            }
            // Overwrites the previous map. Each cell is written as a single "0" or "1" byte with
            // no separators, in row-major order, which is how VistaJuego reads it back.
            try(FileOutputStream f= new FileOutputStream(FICHERO,false)){ //se cierra aunque falle
            for(int i=0;i<mapa.length;i++){
            	String aux="";
            	aux+=mapa[i];
            	f.write(aux.getBytes());
            }
            }
        }catch(FileNotFoundException e){
        	Log.e("Onclick Captura",e.getMessage(),e);
        }catch(IOException e){
        	Log.e("Onclick Captura",e.getMessage(),e);
        }
        startActivity(intent);
        finish();
    }
    //----------------------------------------------------------------------------------

    //Método que reinicia la cámara, lanzando delantera o trasera dependiendo de la variable
    public void reiniciarCamara(){
        // Same disable, configure, enable order as in mLoaderCallback.
        mOpenCvCameraView.disableView();
        mOpenCvCameraView.setCameraIndex(cam_type);
        mOpenCvCameraView.setMaxFrameSize(cam_width,cam_high);
        mOpenCvCameraView.enableView();
    }

    //Método que inicia las matrices que recogeran las imagenes una vez se haya iniciado la cámara
    public void onCameraViewStarted(int width, int height) {
        Log.i(TAG, "Se ha iniciado la captura ");
        input = new Mat(width, height, CvType.CV_8UC4);
        output = new Mat(width, height, CvType.CV_8UC4);
        iGray = new Mat(cam_width,cam_high,CvType.CV_8UC1);
    }

    //Se llama al detenerse la captura de imagenes
    public void onCameraViewStopped() {
        Log.i(TAG, "Capture has been stopped ");
    }

    //Aquí se recogen los frames y se analiza para el estado de la siguienvte acción
    //El retorno es lo que el usuario verá
    public Mat onCameraFrame(CvCameraViewFrame inputFrame) {
        input = inputFrame.rgba(); //La lee
        Imgproc.cvtColor(input, iGray, Imgproc.COLOR_RGBA2GRAY);	//La pasa a blanco y negro para procesar obstaculos
        Imgproc.blur(iGray, iGray, new Size(5,5)); //La difumina para evitar imperfecciones
        // THRESH_BINARY_INV with a 15x15 mean block and C=4 turns pixels darker than their
        // neighbourhood into 255 and the rest into 0. Drawn dark lines become white, and white
        // pixels are what the loop below counts as obstacle.
        Imgproc.adaptiveThreshold(iGray,iGray,255,Imgproc.ADAPTIVE_THRESH_MEAN_C,Imgproc.THRESH_BINARY_INV,15,4);
        Size inputSize=input.size();
        int cont=0;//para ir comprobando paredes;
        // output and input are the same Mat, so the red squares are painted straight onto the
        // frame that is shown.
        output=input; 		//Muestra lo que se está visualizando
        int x;
        int y;
        for(int i=0;i<(int)inputSize.height/tamanyo_cuadrado;i++){
        	for(int j=0;j<(int)inputSize.width/tamanyo_cuadrado;j++){
        		cont=0;
        		for(x=0;x<tamanyo_cuadrado;x++){
        			for(y=0;y<tamanyo_cuadrado;y++){
        				// After the threshold every pixel is either 0 or 255, so 150 just
        				// separates the two.
        				if(iGray.get(tamanyo_cuadrado*i+x,tamanyo_cuadrado*j+y)[0]>150){
        					cont++;
        				}
        			}
        		}
        		if(cont>umbral){
        			// Row-major cell index: with a 640x480 frame there are 128 columns, so cell
        			// (i=2, j=3) goes to 2*128+3 = 259. setMaxFrameSize keeps frames within
        			// cam_width x cam_high, which keeps the index inside mapa.
        			mapa[((int)(inputSize.width/tamanyo_cuadrado)*i)+j]=1;
        			for(x=0;x<tamanyo_cuadrado;x++){
        				for(y=0;y<tamanyo_cuadrado;y++){
        					if(cont>umbral){
        						// dataRed has four values, matching the four channels of the RGBA
        						// frame.
        						output.put(tamanyo_cuadrado*i+x,tamanyo_cuadrado*j+y,dataRed);
        					}
        				}
        			}
        		}else{
        			mapa[((int)(inputSize.width/tamanyo_cuadrado)*i)+j]=0;
        		}
        	}
        }
        // Scales the preview back to cam_width x cam_high before it is returned for display.
        Imgproc.resize(output,output,new Size(cam_width,cam_high)); //Cambiar tamaño
        return output;
    }	
}
