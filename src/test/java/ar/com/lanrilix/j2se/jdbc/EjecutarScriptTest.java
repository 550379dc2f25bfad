/*
 * Tests EjecutarScript against a live MySQL database. Each test starts from a freshly recreated
 * one-column table, runs SQL scripts written to temporary files, and reads back the stored ids to
 * see what stayed committed. The tests expect ejecutar(true) to stop at the first failing
 * statement and keep nothing, and ejecutar(false) to go past failures. They also check that lines
 * starting with // are dropped, and the messages for an empty script, a null connection and a
 * failing commit.
 */
package ar.com.lanrilix.j2se.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EjecutarScriptTest {

	private Connection cn;

	@BeforeEach
	void crearTabla() throws Exception {
		// A new connection is opened for every test and closed in cerrar.
		cn = DriverManager.getConnection("jdbc:mysql://localhost:3306/practico", "root", "root");
		try (Statement st = cn.createStatement()) {
			// Dropping first lets every test start on an empty table, even if an earlier run left
			// rows behind or stopped halfway.
			st.execute("DROP TABLE IF EXISTS PruebaScript");
			st.execute("CREATE TABLE PruebaScript (id INTEGER NOT NULL PRIMARY KEY)");
		}
	}

	@AfterEach
	void cerrar() throws Exception {
		cn.close();
	}

	private static FileReader script(String texto) throws Exception {
		// The text goes into a new temporary file, removed when the JVM exits. A fresh reader is
		// needed per run, since a reader is used up once read.
		File f = File.createTempFile("prueba", ".sql");
		f.deleteOnExit();
		Files.writeString(f.toPath(), texto);
		return new FileReader(f);
	}

	private String ids() throws Exception {
		StringBuilder sb = new StringBuilder();
		try (Statement st = cn.createStatement(); ResultSet rs = st.executeQuery("SELECT id FROM PruebaScript ORDER BY id")) {
			while (rs.next())
				sb.append(rs.getInt(1)).append(' ');
		}
		// Ids are joined with single spaces and the trailing one is trimmed. For example, rows 1
		// and 3 give "1 3", and an empty table gives "".
		return sb.toString().trim();
	}

	@Test
	void pararAnteErrorDeshaceTodoYSinPararSigueConElResto() throws Exception {
		// Only the middle statement fails, because it names a table that is not created.
		String texto = "INSERT INTO PruebaScript VALUES (1);\nINSERT INTO NoExiste VALUES (2);\nINSERT INTO PruebaScript VALUES (3);\n";
		EjecutarScript ejecutor = new EjecutarScript(script(texto), null, cn);

		// The message quotes the failing statement without its semicolon. The empty table
		// afterwards shows that the first insert was undone too.
		ScriptException e = assertThrows(ScriptException.class, () -> ejecutor.ejecutar(true));
		assertEquals("Error ejecutando:\nINSERT INTO NoExiste VALUES (2)", e.getMessage());
		assertEquals("", ids());

		// The first reader was consumed, so a new one is set. Without stopping, the bad insert is
		// skipped and rows 1 and 3 are kept.
		ejecutor.setScript(script(texto));
		ejecutor.ejecutar(false);
		assertEquals("1 3", ids());
	}

	@Test
	void lasLineasQueEmpiezanConBarrasSeDescartan() throws Exception {
		// The comment line holds a semicolon, yet only row 5 appears and nothing throws, so the
		// whole line is dropped before statements are split.
		new EjecutarScript(script("// comentario; con punto y coma\nINSERT INTO PruebaScript VALUES (5);\n"), null, cn)
				.ejecutar(true);
		assertEquals("5", ids());
	}

	@Test
	void scriptVacioConexionFaltanteYCommitFallido() throws Exception {
		String soloComentarios = "// nada que hacer\n";
		ScriptException vacio = assertThrows(ScriptException.class,
				() -> new EjecutarScript(script(soloComentarios), null, cn).ejecutar(true));
		assertEquals("El archivo Script está vacio", vacio.getMessage());
		// The same empty script raises nothing when not stopping on errors.
		new EjecutarScript(script(soloComentarios), null, cn).ejecutar(false);

		ScriptException sinConexion = assertThrows(ScriptException.class,
				() -> new EjecutarScript(script("INSERT INTO PruebaScript VALUES (1);"), null, null).ejecutar(false));
		assertEquals("Conexión no establecida", sinConexion.getMessage());

		// The proxy forwards every call to the real connection except commit, which throws. The
		// statements therefore run, and only confirming them fails.
		Connection sinCommit = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
				new Class<?>[] { Connection.class }, (p, m, a) -> {
					if (m.getName().equals("commit"))
						throw new SQLException("commit");
					return m.invoke(cn, a);
				});
		ScriptException commit = assertThrows(ScriptException.class,
				() -> new EjecutarScript(script("INSERT INTO PruebaScript VALUES (1);"), null, sinCommit).ejecutar(true));
		assertEquals("Error confirmando los cambios del script", commit.getMessage());
	}
}
