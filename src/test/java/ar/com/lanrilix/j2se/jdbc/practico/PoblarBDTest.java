/*
 * Runs the table-creation and population classes directly against local MySQL, with no window.
 * Their messages go through a TuboDeDatos into an in-memory stream that the tests read as text.
 * Each test creates the tables before populating them. The tests check the season names in the
 * time dimension, a run asking for more products per invoice than exist, and the messages for a
 * missing driver, a wrong password and an empty scripts folder.
 */
package ar.com.lanrilix.j2se.jdbc.practico;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ar.com.lanrilix.j2se.utiles.TuboDeDatos;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class PoblarBDTest {

	private static final String DRIVER = "com.mysql.jdbc.Driver";

	private static final String URL = "jdbc:mysql://localhost:3306/";

	/**
	 * The PrintStream flushes automatically, so written text is already in salida when a test
	 * reads it.
	 */
	private final ByteArrayOutputStream salida = new ByteArrayOutputStream();

	private final TuboDeDatos tubo = new TuboDeDatos(new PrintStream(salida, true));

	/**
	 * Only the driver, the password and whether the warehouse is populated change between calls.
	 */
	private void crear(String driver, String password, boolean poblarDW) {
		new CrearEliminarTablasBDPractico(tubo, driver, "practico", "MySQL", "scripts", true, URL, "root", password,
				true, poblarDW).crear();
	}

	private void poblar(String driver, String password) {
		// This is a fixed set of sizes that keeps runs small.
		new PoblarBD(20, 3, 6, 3, 10, 10, 6, 3, 5, 15, 5, 20, 1, 100, 4, tubo, driver, "practico", "MySQL", "scripts",
				URL, "root", password, true).poblar();
	}

	@Test
	void estacionesDeLaDimensionTiempo() throws Exception {
		crear(DRIVER, "root", false);
		poblar(DRIVER, "root");
		assertTrue(salida.toString().contains("Dimesión tiempo creada."), salida.toString());

		// The dates checked fall in the current year, so the time dimension must cover it.
		int anio = LocalDate.now().getYear();
		// Seasons change between the 20th and 21st of March, June, September and December. For
		// example, 20 March is still Verano and 21 March is Otoño.
		Object[][] esperadas = { { 3, 20, "Verano" }, { 3, 21, "Otoño" }, { 6, 20, "Otoño" }, { 6, 21, "Invierno" },
				{ 9, 20, "Invierno" }, { 9, 21, "Primavera" }, { 12, 20, "Primavera" }, { 12, 21, "Verano" } };
		try (Connection cn = DriverManager.getConnection(URL + "practico", "root", "root");
				PreparedStatement ps = cn.prepareStatement("SELECT estacion FROM DW_TiemposLookup WHERE fecha = ?")) {
			for (Object[] e : esperadas) {
				ps.setDate(1, Date.valueOf(LocalDate.of(anio, (Integer) e[0], (Integer) e[1])));
				try (ResultSet rs = ps.executeQuery()) {
					assertTrue(rs.next());
					assertEquals(e[2], rs.getString(1), e[0] + "/" + e[1]);
				}
			}
		}
	}

	@Test
	void masProductosPorFacturaQueProductos() {
		crear(DRIVER, "root", false);
		// Compared with poblar, the fourth argument is 10 instead of 3 and the twelfth is 2
		// instead of 20. The preemptive timeout turns a run that never ends into a failure instead
		// of a hang.
		assertTimeoutPreemptively(Duration.ofSeconds(60), () -> new PoblarBD(20, 3, 6, 10, 10, 10, 6, 3, 5, 15, 5, 2, 1,
				100, 4, tubo, DRIVER, "practico", "MySQL", "scripts", URL, "root", "root", false).poblar());
		assertTrue(salida.toString().contains("20 Facturas creadas"), salida.toString());
	}

	@Test
	void driverFaltanteConexionFallidaYScriptsFaltantes() throws Exception {
		crear("no.existe.Driver", "root", false);
		poblar("no.existe.Driver", "root");
		String texto = salida.toString();
		assertTrue(texto.contains("Intentando crear tablas...MySQL\nDebe instalar el driver Jdbc de MySQL"), texto);
		assertTrue(texto.contains("Intentando poblar...MySQL\nDebe instalar el driver Jdbc de MySQL"), texto);
		// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts
		// occurrences. The driver name is expected twice, once from creating and once from
		// populating.
		assertEquals(2, texto.split("no.existe.Driver", -1).length - 1, texto);

		salida.reset();
		crear(DRIVER, "equivocada", false);
		poblar(DRIVER, "equivocada");
		String aviso = "Problemas con la conexion\nSi utiliza Jdbc-Odbc debe crear una conexión ODBC de MySQL, llamada practico\n"
				+ "Access denied";
		// The same counting expects the connection warning once from each of the two classes.
		assertEquals(2, salida.toString().split(aviso, -1).length - 1, salida.toString());

		salida.reset();
		// An empty folder stands where the scripts should be, so reading the DW creation script
		// fails.
		File vacia = Files.createTempDirectory("scripts").toFile();
		vacia.deleteOnExit();
		new CrearEliminarTablasBDPractico(tubo, DRIVER, "practico", "MySQL", vacia.getPath(), true, URL, "root", "root",
				true, false).crear();
		assertTrue(salida.toString().contains("Problemas al procesar el script de creación de tablas DW.\n"
				+ "Error al ejecutar el script de creación de tablas DW\nProblemas leyendo el archivo Script"), salida.toString());
	}
}
