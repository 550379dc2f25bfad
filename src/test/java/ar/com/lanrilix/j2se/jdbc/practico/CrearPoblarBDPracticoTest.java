/*
 * Drives the program's main window through Ventana as a user would: picking engine and driver
 * type, moving sliders, typing into the DSN field and pressing buttons. It then checks the console
 * text and the rows written to MySQL or DB2. The tests need both servers on localhost, an ODBC
 * data source named practicomysql, and the img folder with the diagrams. Sliders and text
 * components are found by position in the content pane, so the assertions depend on the order in
 * which the window adds them.
 */
package ar.com.lanrilix.j2se.jdbc.practico;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class CrearPoblarBDPracticoTest {

	/**
	 * Fixed URLs of the practico database, used only to read back what the window wrote.
	 */
	static final String MYSQL = "jdbc:mysql://localhost:3306/practico";

	static final String DB2 = "jdbc:db2://localhost:50000/practico";

	/**
	 * Returns the first column of the first row. It is meant for single-value queries such as
	 * COUNT(*).
	 */
	static long contar(Connection cn, String sql) throws SQLException {
		try (Statement st = cn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			return rs.getLong(1);
		}
	}

	/**
	 * Each expected line may appear anywhere in the console. On failure, the whole console text is
	 * shown.
	 */
	static void assertMuestra(String consola, String... lineas) {
		for (String linea : lineas)
			assertTrue(consola.contains(linea), consola);
	}

	/** Checks that each operational table holds as many rows as its slider says. */
	static void assertTablasSegunSliders(Ventana v, Connection cn, String esquema) throws Exception {
		// The slider at index 0 counts invoices, and indices 5, 7, 8, 10, 11 and 14 match the
		// other tables' row counts. Moving a slider in the layout would pair a table with the
		// wrong value.
		List<JSlider> s = v.todos(JSlider.class);
		assertEquals(s.get(0).getValue(), contar(cn, "SELECT COUNT(*) FROM " + esquema + "FacturaCabecera"));
		assertEquals(s.get(5).getValue(), contar(cn, "SELECT COUNT(*) FROM " + esquema + "Clientes"));
		assertEquals(s.get(7).getValue(), contar(cn, "SELECT COUNT(*) FROM " + esquema + "Zonas"));
		assertEquals(s.get(8).getValue(), contar(cn, "SELECT COUNT(*) FROM " + esquema + "Vendedores"));
		assertEquals(s.get(10).getValue(), contar(cn, "SELECT COUNT(*) FROM " + esquema + "Proveedores"));
		assertEquals(s.get(11).getValue(), contar(cn, "SELECT COUNT(*) FROM " + esquema + "Productos"));
		assertEquals(s.get(14).getValue(), contar(cn, "SELECT COUNT(*) FROM " + esquema + "Rubros"));
		// Detail rows only need to be at least as many as invoices, so each invoice has at least
		// one line.
		assertTrue(contar(cn, "SELECT COUNT(*) FROM " + esquema + "FacturaDetalle") >= s.get(0).getValue());
	}

	@Test
	void mysqlTipo4CreaPoblaYArmaElDW() throws Exception {
		try (Ventana v = new Ventana(); Connection cn = DriverManager.getConnection(MYSQL, "root", "root")) {
			v.motor("MySQL");
			v.click("Tipo 4");
			// Slider changes run on the event thread, as does every other Swing access here.
			Ventana.edt(() -> {
				v.todos(JSlider.class).get(0).setValue(120);
				return null;
			});
			String consola = v.iniciar();

			// "Dimesión" is spelled exactly as the console prints it.
			assertMuestra(consola, "Creación de tablas satisfactorio.", "120 Facturas creadas",
					"Dimesión tiempo creada.", "Población de datos DW satisfactorio.");
			assertTablasSegunSliders(v, cn, "");

			try (Statement st = cn.createStatement();
					ResultSet rs = st.executeQuery("SELECT MIN(fecha), MAX(fecha) FROM FacturaCabecera")) {
				rs.next();
				// The time dimension covers whole years: from 1 January of the earliest invoice
				// year to 1 January after the latest. For example, invoices dated in 2019 and 2020
				// give 365 + 366 = 731 rows.
				LocalDate desde = LocalDate.of(rs.getDate(1).toLocalDate().getYear(), 1, 1);
				LocalDate hasta = LocalDate.of(rs.getDate(2).toLocalDate().getYear() + 1, 1, 1);
				assertEquals(ChronoUnit.DAYS.between(desde, hasta), contar(cn, "SELECT COUNT(*) FROM DW_TiemposLookup"));
			}
			// DW_Ventas holds one row per invoice detail line.
			assertEquals(contar(cn, "SELECT COUNT(*) FROM FacturaDetalle"), contar(cn, "SELECT COUNT(*) FROM DW_Ventas"));
		}
	}

	@Test
	void db2Tipo4ContraElServidorDB2() throws Exception {
		try (Ventana v = new Ventana(); Connection cn = DriverManager.getConnection(DB2, "db2admin", "db2admin")) {
			// No engine is chosen here, so the test relies on the window starting on DB2 with 300
			// invoices on the first slider.
			v.click("Tipo 4");
			String consola = v.iniciar();

			assertMuestra(consola, "Creación de tablas satisfactorio.", "300 Facturas creadas",
					"Creación de tablas DW satisfactorio.", "Población de datos DW satisfactorio.");
			// On DB2 the tables live in schema DB2ADMIN, so every count is qualified with it.
			assertTablasSegunSliders(v, cn, "DB2ADMIN.");
			assertTrue(contar(cn, "SELECT COUNT(*) FROM DB2ADMIN.DW_Ventas") > 0);
		}
	}

	@Test
	void jdbcOdbcConectaPorElDSN() throws Exception {
		try (Ventana v = new Ventana(); Connection cn = DriverManager.getConnection(MYSQL, "root", "root")) {
			v.motor("MySQL");
			Ventana.edt(() -> {
				// Tipo 4 is not clicked, so the run connects through the Jdbc-Odbc path with the
				// data source name typed here.
				v.frame.dsnName.setText("practicomysql");
				v.todos(JSlider.class).get(0).setValue(40);
				return null;
			});
			String consola = v.iniciar();

			assertMuestra(consola, "Creación de tablas satisfactorio.", "40 Facturas creadas");
			assertTablasSegunSliders(v, cn, "");

			Ventana.edt(() -> {
				// An unknown name makes the connection fail, and the driver's message reaches the
				// console.
				v.frame.dsnName.setText("noexiste");
				return null;
			});
			consola = v.iniciar();
			assertMuestra(consola, "Problemas con la conexion", "Data source name not found: noexiste");
		}
	}

	@Test
	void motorYTipoLlenanUrlUsuarioYPassword() throws Exception {
		try (Ventana v = new Ventana()) {
			// The second text field holds the URL, and the first two text areas hold user and
			// password.
			JTextField url = v.todos(JTextField.class).get(1);
			List<JTextArea> usuario = v.todos(JTextArea.class);

			v.motor("MySQL");
			// With MySQL and the type 1 driver, the URL is only the odbc prefix.
			assertEquals("jdbc:odbc:", url.getText());
			assertEquals("root", usuario.get(0).getText());
			assertEquals("root", usuario.get(1).getText());
			v.click("Tipo 4");
			assertEquals("jdbc:mysql://localhost:3306/", url.getText());
			// Hovering over either type button must not refill the URL, so the edited host
			// survives.
			Ventana.edt(() -> {
				url.setText("jdbc:mysql://127.0.0.1:3306/");
				v.boton("Tipo 4").getModel().setRollover(true);
				v.boton("Jdbc-Odbc (Tipo 1)").getModel().setRollover(true);
				return null;
			});
			assertEquals("jdbc:mysql://127.0.0.1:3306/", url.getText());
			// Changing engine refills URL and credentials for the type now selected, here type 4.
			v.motor("DB2");
			assertEquals("jdbc:db2://localhost:50000/", url.getText());
			assertEquals("db2admin", usuario.get(0).getText());
			assertEquals("db2admin", usuario.get(1).getText());
			v.click("Jdbc-Odbc (Tipo 1)");
			assertEquals("jdbc:odbc:", url.getText());
		}
	}

	/** Clicks the button and checks the image window it shows: its title, and its size, the image's plus 8x33. */
	static void assertMuestraImagen(Ventana v, String boton, String titulo, String imagen) throws Exception {
		v.click(boton);
		// The lookup fails if no ViewDer window is visible after the click.
		Frame f = Ventana.edt(() -> Arrays.stream(Frame.getFrames()).filter(x -> x instanceof ViewDer && x.isVisible())
				.findFirst().get());
		Ventana.edt(() -> {
			// The window is disposed before any assertion, so a failing check does not leave it
			// open.
			f.dispose();
			return null;
		});
		BufferedImage img = ImageIO.read(new File("img", imagen));
		assertEquals(titulo, f.getTitle());
		// For example, an 800x600 image gives a window of 808x633.
		assertEquals(new Dimension(img.getWidth() + 8, img.getHeight() + 33), f.getSize());
	}

	@Test
	void verDerEsquemaEstrellaYClasspath() throws Exception {
		try (Ventana v = new Ventana()) {
			assertMuestraImagen(v, "Ver DER", "DER de la Base de Datos Práctico", "der.jpg");
			assertMuestraImagen(v, "Ver Esquema Estrella", "Esquema Estrella DW de la Base de Datos Práctico", "star.jpg");

			// A modal dialog would block a click made inside invokeAndWait, so dialogo clicks
			// later and polls for the window.
			JDialog d = v.dialogo("Ver CLASSPATH");
			String texto = Ventana.edt(() -> Ventana.todos(d, JTextArea.class).get(0).getText());
			Ventana.edt(() -> {
				d.dispose();
				return null;
			});
			assertEquals("CLASSPATH", d.getTitle());
			// An unset CLASSPATH is expected to show as empty text.
			assertEquals(Objects.toString(System.getenv("CLASSPATH"), ""), texto);
		}
	}

	@Test
	void dsnEnBlancoYEliminarTablas() throws Exception {
		try (Ventana v = new Ventana()) {
			AbstractButton iniciar = v.boton("Iniciar!"), crear = v.boton("Crear Tablas");
			// The field is cleared directly, then filled through key events. Only typed keys reach
			// the listener that enables Iniciar!, and blanks alone leave it disabled.
			Ventana.edt(() -> {
				v.frame.dsnName.setText("");
				return null;
			});
			Ventana.teclear(v.frame.dsnName, "  ");
			assertFalse(iniciar.isEnabled());
			Ventana.teclear(v.frame.dsnName, "practico");
			assertTrue(iniciar.isEnabled());

			// One click on Eliminar tablas leaves Crear Tablas checked and enabled. After
			// unclicking Crear Tablas and clicking Eliminar again, it is checked but locked.
			v.click("Eliminar tablas");
			assertTrue(crear.isSelected() && crear.isEnabled());
			v.click("Crear Tablas");
			v.click("Eliminar tablas");
			assertTrue(crear.isSelected());
			assertFalse(crear.isEnabled());
		}
	}
}
