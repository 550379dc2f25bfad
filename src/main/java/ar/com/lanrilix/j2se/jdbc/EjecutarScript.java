package ar.com.lanrilix.j2se.jdbc;

import ar.com.lanrilix.j2se.utiles.TuboDeDatos;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Ejecuta sentencias de un script (archivo de texto plano), en una base de datos.
 * <p>
 * Las sentencias deben separarse con punto y coma.
 * </p>
 */
public class EjecutarScript {

	private FileReader archivoScript = null;

	private TuboDeDatos salida;

	private Connection conexion;

	/**
	 * @param fir Objeto con los datos del archivo Script.
	 * @param salida Tubo de datos para salida de información.
	 * @param conexion Conexión a la base de datos.
	 */
	public EjecutarScript(FileReader fir, TuboDeDatos salida, Connection conexion) {
		super();
		this.archivoScript = fir;
		this.salida = salida;
		this.conexion = conexion;
	}

	/**
	 * Resetea el archivo Script, para poder utilizarlo nuevamente
	 * @param fir Archivo Script.
	 */
	public void setScript(FileReader fir) {
		this.archivoScript = fir;
	}

	/**
	 * Ejecuta el script.
	 * @param pararAnteError Si está en falso, en caso de error sigue procesando. Si es verdadero, si hay error returna
	 *            con exception
	 * @throws ScriptException En caso que occurra un error y el parametro este marcado en true.
	 */
	public void ejecutar(boolean pararAnteError) throws ScriptException {
		if (this.conexion == null)
			throw new ScriptException("Conexión no establecida");
		if (this.archivoScript == null)
			throw new ScriptException("Problemas leyendo el archivo Script");

		// The whole reader is consumed here, so running the same executor again needs a fresh
		// reader through setScript.
		BufferedReader br = new BufferedReader(this.archivoScript);
		StringBuffer sb = new StringBuffer(200);
		String linea = null;

		try {
			while ((linea = br.readLine()) != null) {
				// Only lines that begin exactly with "//" are dropped; an indented "//" line stays
				// in the SQL text.
				if (!linea.startsWith("//"))
					sb.append(linea + "\n");
			}
			br.close();
		} catch (IOException ioe) {
			if (pararAnteError)
				throw new ScriptException("Problemas leyendo el archivo Script");
			else
				return;
		}

		linea = sb.toString();
		if (linea.length() == 0) // nada a procesar.
			if (pararAnteError)
				throw new ScriptException("El archivo Script está vacio");
			else
				return;

		// Splits on every ';'. For example, "a;\nb;\n" gives "a", "\nb" and "\n", and that last
		// piece is why "\n" is skipped below.
		String[] instrucciones = linea.split(";");

		for (int t = 0; t < instrucciones.length; t++) {
			if (!instrucciones[t].equals("") && !instrucciones[t].equals("\n"))
				System.out.println(instrucciones[t] + ";");
		}

		Statement stm = null;

		boolean transacConfig = false;
		try {
			// The current auto-commit setting is kept so it can be restored, and all statements
			// run in one transaction.
			transacConfig = this.conexion.getAutoCommit();
			stm = this.conexion.createStatement();
			this.conexion.setAutoCommit(false);
		} catch (SQLException e) {
			if (pararAnteError)
				throw new ScriptException("Problemas con la conexión");
			else 
				return;
		}

		String instruc;
		for (int t = 0; t < instrucciones.length; t++) {
			instruc = instrucciones[t].trim();

			try {
				if (!instruc.equals("") && !instruc.equals("\n")) {
					stm.execute(instruc);

					// Progress is reported as the piece's position among all the pieces.
					say(instruc + ";", t + 1, instrucciones.length, "");
				}
			} catch (SQLException e) {
				// When not stopping, the failed statement is skipped and the rest are still
				// committed at the end.
				if (pararAnteError) {
					try {
						this.conexion.rollback();
						stm.close();
					} catch (SQLException e2) {
					}
					throw new ScriptException("Error ejecutando:\n" + instruc);
				}
			}
		}

		try {
			// If commit fails, auto-commit is not restored, and the error is only reported when
			// stopping on errors.
			this.conexion.commit();
			this.conexion.setAutoCommit(transacConfig);
			stm.close();
		} catch (SQLException e1) {
			if (pararAnteError)
				throw new ScriptException("Error confirmando los cambios del script");
		}
	}

	/**
	 * Despliega un mensaje.
	 * @param msg Mensaje a mostrar.
	 */
	private void say(String msg, int actual, int total, String cartel) {
		if (this.salida != null)
			this.salida.putDato(msg, actual, total, cartel);

	}

}
