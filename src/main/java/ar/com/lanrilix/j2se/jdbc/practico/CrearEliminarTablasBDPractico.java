package ar.com.lanrilix.j2se.jdbc.practico;

import ar.com.lanrilix.j2se.jdbc.EjecutarScript;
import ar.com.lanrilix.j2se.jdbc.ScriptException;
import ar.com.lanrilix.j2se.utiles.TuboDeDatos;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connects to the database and runs the drop, create and DW scripts. Script file names are chosen
 * by engine.
 */
public class CrearEliminarTablasBDPractico {

	private TuboDeDatos salida;

	private String driver = null;

	private String dsnName = null;

	private String motor = null;

	private String ubicacionScripts;

	private String urlDB = null;

	private String userName = null;

	private String password = null;

	private boolean eliminar = false;

	private boolean crearDW = false;

	boolean scriptPoblarDW = false;

	/**
	 * The engine name is used as the suffix of each script file name, e.g. "MySQL" gives
	 * "ScriptBDPracticoMySQL.sql".
	 */
	private static String[] motoresDisponibles = { "DB2", "MySQL" };

	/**
	 * @param salida Tubo de datos de salida.
	 * @param driver Driver JDBC.
	 * @param dsnName Nombre del DSN para conectar.
	 * @param motor Motor de la BD.
	 * @param ubicacionScripts Ubicación de los scripts de creación y eliminación de tablas.
	 * @param eliminar Indicador de eliminación de tablas.
	 * @param urlDB Dirección de conexión. Jdbc api.
	 * @param userName Usuario de la conexión.
	 * @param password Password de la conexión.
	 * @param crearDW indicador de creación de las tablas del modelo DW.
	 * @param scriptPoblarDW True para poblar DW, false para eliminar y crear las tablas.
	 */
	public CrearEliminarTablasBDPractico(TuboDeDatos salida, String driver, String dsnName, String motor,
			String ubicacionScripts, boolean eliminar, String urlDB, String userName, String password, boolean crearDW,
			boolean scriptPoblarDW) {
		this.driver = driver;
		this.salida = salida;
		this.dsnName = dsnName;
		this.motor = motor;
		this.ubicacionScripts = ubicacionScripts;
		this.eliminar = eliminar;
		this.urlDB = urlDB;
		this.userName = userName;
		this.password = password;
		this.crearDW = crearDW;
		this.scriptPoblarDW = scriptPoblarDW;
	}

	/**
	 * Crea las tablas según los archivos de script indicados.
	 */
	public void crear() {
		Connection conexion = null;

		try {
			// Loading the class lets the driver register itself with DriverManager before
			// connecting.
			Class.forName(this.driver);
		} catch (ClassNotFoundException e) {
			say("=====================================================");
			say("Intentando crear tablas..." + this.motor);
			say("Debe instalar el driver Jdbc de " + this.motor);
			say("-----------------------------------------------------");
			say(e.getMessage());
			say("-----------------------------------------------------");
			return;
		}

		try {
			// The URL is the two values joined with nothing between them, e.g. "jdbc:odbc:" +
			// "Practico" gives "jdbc:odbc:Practico".
			conexion = DriverManager.getConnection(this.urlDB + this.dsnName, this.userName, this.password);

		} catch (SQLException e1) {
			say("Problemas con la conexion\n" + "Si utiliza Jdbc-Odbc debe crear una conexión ODBC de " + this.motor
					+ ", llamada " + this.dsnName);
			say(e1.getMessage());
			return;
		}

		// Lleno las tablas si corresponde.
		if (this.scriptPoblarDW) {
			// Inserto datos.
			FileReader fr = preProcess(this.ubicacionScripts, "ScriptBDPracticoDWPoblar" + this.motor + ".sql",
					"Problemas al procesar el script de población de datos DW.");

			// In population mode, only the population script runs and the method returns, skipping
			// drop and create.
			EjecutarScript script = new EjecutarScript(fr, this.salida, conexion);

			try {
				script.ejecutar(true);
				say("Población de datos DW satisfactorio.");
			} catch (ScriptException e3) {
				say("Problemas ejecutando script de población de datos DW.");
			}
			doClose(conexion);
			return;
		}

		FileReader fr = preProcess(this.ubicacionScripts, "ScriptBDPracticoDrops" + this.motor + ".sql",
				"Problemas al procesar el script de eliminación de tablas.");
		// Creo un ejecutor para ambos.
		EjecutarScript script = new EjecutarScript(fr, this.salida, conexion);

		// Borro tablas existentes.
		try {
			// Drop errors do not stop the run, so a first run with no tables still goes on to
			// creation.
			script.ejecutar(false);
			say("Elimación de tablas satisfactorio.");
		} catch (ScriptException e3) {
			say("Problemas ejecutando script de elimación de tablas");
		}

		// Creo modelo de tablas.
		script.setScript(preProcess(this.ubicacionScripts, "ScriptBDPractico" + this.motor + ".sql",
				"Problemas al procesar el script de creación de tablas."));
		try {
			script.ejecutar(true);
			say("Creación de tablas satisfactorio.");
		} catch (ScriptException e3) {
			say("Error al ejecutar el script de creación de tablas\n" + e3.getMessage());
		}

		// DW drops stop at the first error, but the DW creation is still attempted afterwards.
		if (this.crearDW) {
			// Borro tablas existentes DW.
			script.setScript(preProcess(this.ubicacionScripts, "ScriptBDPracticoDropsDW" + this.motor + ".sql",
					"Problemas al procesar el script de eliminación de tablas del DW."));
			try {
				script.ejecutar(true);
				say("Eliminación de tablas DW satisfactorio.");
			} catch (ScriptException e3) {
				say("Error al ejecutar el script de eliminación de tablas DW\n" + e3.getMessage());
			}

			// Creo modelo de tablas DW
			script.setScript(preProcess(this.ubicacionScripts, "ScriptBDPracticoDW" + this.motor + ".sql",
					"Problemas al procesar el script de creación de tablas DW."));
			try {
				script.ejecutar(true);
				say("Creación de tablas DW satisfactorio.");
			} catch (ScriptException e3) {
				say("Error al ejecutar el script de creación de tablas DW\n" + e3.getMessage());
			}
		}
		doClose(conexion);
	}

	private void doClose(Connection conexion) {
		try {
			conexion.close();
		} catch (SQLException e) {
		}
	}

	/**
	 * El script original contiene /nombre/ que se tiene que reemplazar por el nombre de usuario real.
	 * @param folder Carpeta donde se encuentra el script.
	 * @param fileName Nombre del archivo de script.
	 * @param txtError Mensaje a mostrar en caso de error.
	 * @return Archivo pre-procesado, o null si hubo error.
	 */
	private FileReader preProcess(String folder, String fileName, String txtError) {

		FileReader result = null;

		try {
			BufferedReader br = new BufferedReader(new FileReader(new File(folder, fileName)));
			// The substitution is written to a temporary copy, so the script file itself is never
			// changed.
			File tempF = File.createTempFile("scriptsProcesados", ".sql");
			tempF.deleteOnExit();
			BufferedWriter bw = new BufferedWriter(new FileWriter(tempF));

			String linea = null;
			String lineaNueva = null;
			while ((linea = br.readLine()) != null) {
				// Both texts are taken literally. For example, "/nombre/.CLIENTE" with user "alumno"
				// becomes "alumno.CLIENTE".
				lineaNueva = linea.replace("/nombre/", this.userName);

				bw.write(lineaNueva + "\n");
			}

			br.close();
			bw.flush();
			bw.close();
			result = new FileReader(tempF);

		} catch (FileNotFoundException e) {
			say(txtError);
		} catch (IOException e) {
			say(txtError);
		}

		// The result is null when the script can't be read or the copy can't be written, and only
		// txtError is reported.
		return result;
	}

	/**
	 * Despliega un mensaje.
	 * @param msg Mensaje a mostrar.
	 */
	private void say(String msg) {
		if (this.salida != null)
			this.salida.putDato(msg);

	}

	/**
	 * @return the motores disponibles
	 */
	public static String[] getMotoresDisponibles() {
		return motoresDisponibles;
	}
}
